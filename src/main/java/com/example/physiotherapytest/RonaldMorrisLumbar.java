/*
 * Shows the entries of test 1 as a list with a checkbox per row and writes a score to tvResultado.
 * calcular takes the score from the adapter's getContador. Nocalcular instead counts ticked boxes
 * in the list's child rows, logging each row's text and state under the tag "jeg". Tapping a row
 * only shows a toast with its position and text.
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

public class RonaldMorrisLumbar extends ListActivity {
	private Button botonCalcular;
	private TextView textoResultado;
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ronald_morris_lumbar);
		
		textoResultado=(TextView) findViewById(R.id.tvResultado);
		Button botonCalcular=(Button) findViewById(R.id.btCalcular);
		
		BaseDatos BD = new BaseDatos(this);        
        // Test number 1 selects which entries listaTest returns; OWESTRYFuncional uses the same
        // adapter class with 2.
        setListAdapter(new AdaptadorRonalMorisLumbar(this,BD.listaTest(1)));
	}
	
	@Override
    protected void onListItemClick(ListView listView, View view, int position,
                                   long id) {
                    super.onListItemClick(listView, view, position, id);                                 
                    Object o = this.getListAdapter().getItem(position);
                    
                    Log.d("jeg","set on click listener");
                        Toast.makeText(this, "Selección: "+Integer.toString(position)+" - " +o.toString(), Toast.LENGTH_LONG).show();
                                  
	}
		

	
	public void Nocalcular(View view){
		//el nº de respuestas marcadas es como la puntuacio final
		
		ListView lista=getListView();
		int contador=0;
		// For each non-null child row, logs its Pregunta text and checkbox state, then adds one if
		// ticked; two ticked rows out of five give "2".
		for(int i=0;i<lista.getCount();i++){
			View T=lista.getChildAt(i);
				if(T!=null){					
	                CheckBox miCheckBox = (CheckBox) T.findViewById(R.id.chkSI_NO);
	                TextView textoPregunta=(TextView) T.findViewById(R.id.Pregunta);
	                Log.d("jeg",textoPregunta.getText().toString());
	                Log.d("jeg",Boolean.toString(miCheckBox.isChecked()));
	      
	                if(miCheckBox.isChecked()){
	                	contador++;
	                }
				}
			}
		
		String cadena=Integer.toString(contador);
		textoResultado.setText(cadena);
	}
	public void calcular(View view){
		// The cast relies on onCreate having set an AdaptadorRonalMorisLumbar.
		int contador=((AdaptadorRonalMorisLumbar) getListView().getAdapter()).getContador();
		textoResultado.setText(Integer.toString(contador));
		
	}
}
