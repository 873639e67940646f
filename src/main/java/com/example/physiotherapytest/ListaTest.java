/*
 * Lists the available tests for the patient chosen on the previous screen and starts the screen
 * for the tapped test. The patient id arrives as the "idPaciente" extra and is forwarded, with the
 * test id, to the started activity. Each entry's text must begin with the numeric test id followed
 * by '-', because the click handler parses the id from it. buscarEnLista reloads the list with
 * entries matching the search box text.
 */
package com.example.physiotherapytest;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

public class ListaTest extends ListActivity{

	private EditText txtBusqueda1;
	private int idPaciente=0;//inicializo para el caso en que aun no haya paciente seleccionado
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_test);		
		
		Bundle extras=getIntent().getExtras();		
		
		
		txtBusqueda1=(EditText) findViewById(R.id.editText1);
		
		BaseDatos BD = new BaseDatos(this);        
        setListAdapter(new AdaptadorPacientes(this,BD.getlistaTest()));		
        
        // Read once here and passed on unchanged to every test screen started from this list.
        idPaciente=getIntent().getExtras().getInt("idPaciente");	
		
	}
	
	@Override
    protected void onListItemClick(ListView listView, View view, int position,
                                   long id) {
                    super.onListItemClick(listView, view, position, id);                                 
                    // For an entry "3 - Cuerpo", indexOf finds '-' at 2, substring(0, 2) is "3 "
                    // and trim gives 3; an entry without '-' gives -1 and substring throws.
                    Object o = this.getListAdapter().getItem(position);
                    String idTestString=o.toString();
                    int indice=idTestString.indexOf('-');
                   int idtest=Integer.parseInt(idTestString.substring(0, indice).trim());

                  //aquí seleccionar que test se a pulsado para 
                  //lanzar la actividad correspondiente
                    
                    switch (idtest){
                    case 1://lanzar Ronal Morris desde lumbar
                    	Intent I=new Intent(this,RonaldMorrisLumbar.class);                    	
                    	I.putExtra("idTest",idtest);
                    	I.putExtra("idPaciente", idPaciente);
                    	startActivity(I);
                    	break;
                    case 2://lanzar OWESTY funcional
                    	Intent k=new Intent(this,OWESTRYFuncional.class);
                    	k.putExtra("idTest", idtest);
                    	k.putExtra("idPaciente", idPaciente);
                    	startActivity(k);
                    	break;
                    case 3:// lanzar Cuerpo Humano
                    	Intent J=new Intent(this,CuerpoHumano.class);
                    	J.putExtra("idTest", idtest);
                    	J.putExtra("idPaciente", idPaciente);
                    	startActivity(J);
                    	break;
                    }

                   
	}

	public void buscarEnLista(View v){
		BaseDatos BD = new BaseDatos(this);    
		 // Each search builds a new adapter from a fresh filtered query, so the list reflects the
		 // database at the moment of the search.
		 setListAdapter(new AdaptadorPacientes(this, BD.listaTestWhere(txtBusqueda1.getText().toString())));
	}
	
}
