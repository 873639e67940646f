/*
 * Feeds a Vector of strings to a list view, one row per element: each row inflates
 * lista_test_elemento and puts the string at its position into the nombreTest text view. Count,
 * item and id all come from the vector's size and positions, so the vector alone decides what the
 * list shows.
 */
package com.example.physiotherapytest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

public class AdaptadorListaTest extends BaseAdapter {

    private final Activity actividad;
    private final Vector<String> lista;

    public AdaptadorListaTest(Activity actividad, Vector<String> lista) {
        super();
        this.actividad = actividad;
        this.lista = lista;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row on every call and ignores convertView.
        View lista_test_elemento = actividad.getLayoutInflater().inflate(R.layout.lista_test_elemento, null, true);
        TextView NombreTest = (TextView) lista_test_elemento.findViewById(R.id.nombreTest);
        NombreTest.setText(lista.elementAt(position));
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

}
