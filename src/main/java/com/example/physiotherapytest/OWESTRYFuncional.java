/*
 * Shows the entries of test 2 as a list whose rows hold a checkbox, and writes a score to
 * tvResultado. calcular takes the score from the adapter's getContador. Nocalcular instead counts
 * ticked boxes directly in the list's child rows. Tapping a row only shows its position and text
 * in a toast.
 */
package com.example.physiotherapytest;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class OWESTRYFuncional extends ListActivity {
	private Button botonCalcular;
	private TextView textoResultado;
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.owestry_funcional);
		
		textoResultado=(TextView) findViewById(R.id.tvResultado);
		Button botonCalcular=(Button) findViewById(R.id.btCalcular);
		
		BaseDatos BD = new BaseDatos(this);        
        // Test number 2 selects which entries listaTest returns; RonaldMorrisLumbar uses the same
        // adapter class with 1.
        setListAdapter(new AdaptadorRonalMorisLumbar(this,BD.listaTest(2)));        
	}
	
	@Override
    protected void onListItemClick(ListView listView, View view, int position,
                                   long id) {
                    super.onListItemClick(listView, view, position, id);                                 
                    Object o = this.getListAdapter().getItem(position);
                  
                    Log.d("jeg","set on click listener");
                      // Positions count from 0, so the first row shows "Selección: 0 - " followed
                      // by its text.
                      Toast.makeText(this, "Selección: "+Integer.toString(position)+" - " +o.toString(), Toast.LENGTH_LONG).show();
	}
	
	public void calcular(View view){
		// The cast relies on onCreate having set an AdaptadorRonalMorisLumbar; its count is shown
		// unchanged.
		int contador=((AdaptadorRonalMorisLumbar) getListView().getAdapter()).getContador();
		textoResultado.setText(Integer.toString(contador));
		
	}
	public void Nocalcular(View view){
		//el nº de respuestas marcadas es como la puntuacio final
		
		ListView lista=getListView();
		// Adds one for each child row whose chkSI_NO box is ticked and skips rows getChildAt
		// returns as null, so three ticked rows show "3".
		int contador=0;
		for(int i=0;i<lista.getCount();i++){
			View T=lista.getChildAt(i);
				if(T!=null){
	                CheckBox miCheckBox = (CheckBox) T.findViewById(R.id.chkSI_NO);
	                TextView textoPregunta=(TextView) T.findViewById(R.id.Pregunta);
	      
	                if(miCheckBox.isChecked()){
	                	contador++;
	                }
				}
			}
		
		String cadena=Integer.toString(contador);
		textoResultado.setText(cadena);
	}
}
