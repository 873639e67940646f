/*
 * Lists patients, filters them by the search box text and opens the test list for the tapped
 * patient. actualizar rebuilds the adapter from a filtered database query. It runs from the search
 * handler and on every onResume, so returning from another screen reloads the list with the
 * current filter. That includes the new-patient screen opened from the options menu. Each entry's
 * text must start with the numeric patient id followed by '-'.
 */
package com.example.physiotherapytest;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

public class Pacientes extends ListActivity{	

	private EditText txtBusqueda;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pacientes);	
		
		// txtBusqueda must be set here because onResume, which reads it, always runs after
		// onCreate.
		txtBusqueda=(EditText) findViewById(R.id.editText1);
		
		BaseDatos BD = new BaseDatos(this);        
        setListAdapter(new AdaptadorPacientes(this,BD.listaPacientes()));		
	}
	
	 
	

	public void actulizarOnClick(View v){
		actualizar(txtBusqueda.getText().toString());
	}
	
	public void actualizar(String cadenaBusqueda){		
		BaseDatos BD = new BaseDatos(this);  
		setListAdapter(new AdaptadorPacientes(this,BD.listaPacienteswhere(cadenaBusqueda)));
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Since onResume also follows onCreate, the list loaded in onCreate is replaced right away
		// by the filtered result.
		actualizar(txtBusqueda.getText().toString());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pacientes_menu, menu);
		return true;
	}
	
	@Override
    protected void onListItemClick(ListView listView, View view, int position,
                                   long id) {
                    super.onListItemClick(listView, view, position, id);                                 
                    Object o = this.getListAdapter().getItem(position);
                    String idPacienteString=o.toString();
                    // Same parsing as the test list: an entry "12 - ..." gives id 12, and an entry
                    // without '-' makes substring throw.
                    int indice=idPacienteString.indexOf('-');
                    int idPaciente=Integer.parseInt(idPacienteString.substring(0, indice).trim());
                  
                    //Lanzar un Intent con ListaTest, pasandole ID de paciente

                    
                    Intent I=new Intent(this,ListaTest.class);
                    // Sent under "idPaciente", the key ListaTest reads and forwards to each test
                    // screen.
                    I.putExtra("idPaciente", idPaciente);
                    startActivity(I);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only the nuevo_paciente item is handled here; any other item goes to the superclass,
	    // whose result is returned.
	    boolean r;
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.nuevo_paciente:
	        	lanzarAltaPaciente();
	            r=true;
	            break;
	        default:
	            r=super.onOptionsItemSelected(item);
	    }
	    return r;
	}
	
	public void lanzarAltaPaciente(){
		Intent I=new Intent(this,AltaPaciente.class);
		startActivity(I);
	}
}
