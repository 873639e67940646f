/*
 * Lists yes/no questions from a Vector of strings, each row showing an asterisk, the question and
 * a checkbox. chequeados keeps each box's state by position and contador the number checked, which
 * getContador returns; the listener attached in getView is what updates both.
 */
package com.example.physiotherapytest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Vector;

public class AdaptadorRonalMorisLumbar extends BaseAdapter {

    private final Activity actividad;
    private final Vector<String> lista;
    private final Boolean[] chequeados;
    private int contador=0;


    public AdaptadorRonalMorisLumbar(Activity actividad, Vector<String> lista) {
        super();
        this.actividad = actividad;
        this.lista = lista;
        // Sized once from the list, so the list must not grow later; the loop stores false because
        // a new Boolean array holds nulls, which setChecked could not unbox.
        chequeados = new Boolean[lista.size()];
        for (int i = 0; i < lista.size(); i++) {
            chequeados[i] = false;
        }
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View lista_test_elemento = actividad.getLayoutInflater().inflate(R.layout.elemento_lista_si_no, null, true);
        TextView IdPregunta = (TextView) lista_test_elemento.findViewById(R.id.idPregunta);
        IdPregunta.setText("* ");
        TextView Pregunta = (TextView) lista_test_elemento.findViewById(R.id.Pregunta);
        Pregunta.setText(lista.elementAt(position));


        CheckBox check = (CheckBox) lista_test_elemento.findViewById(R.id.chkSI_NO);
        // The state is restored before the listener is set, so redrawing a checked row does not
        // count it again; checking rows 0 and 3 gives contador 2, and unchecking 3 then gives 1.
        check.setChecked(chequeados[position]);
        // Cuenta las respuestas marcadas y recuerda el estado de cada pregunta
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    contador++;
                    chequeados[position] = true;
                } else {
                    contador--;
                    chequeados[position] = false;
                }
            }
        });

        return lista_test_elemento;
    }

    public int getCount() {
        return lista.size();
    }

    public Object getItem(int position) {
        return lista.elementAt(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getContador() {
        return contador;
    }
}
