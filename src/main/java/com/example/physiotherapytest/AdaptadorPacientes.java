/*
 * Shows a Vector of strings in a list view, inflating pacientes_elemento for each row and writing
 * the string at that position into its listanombre text view. Count and items come from the
 * vector's size and elements.
 */
package com.example.physiotherapytest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

public class AdaptadorPacientes extends BaseAdapter {


    private final Activity actividad;
    private final Vector<String> lista;

    public AdaptadorPacientes(Activity actividad, Vector<String> lista) {
        super();
        this.actividad = actividad;
        this.lista = lista;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View lista_pacientes_elemento = actividad.getLayoutInflater().inflate(R.layout.pacientes_elemento, null, true);
        TextView Nombre = (TextView) lista_pacientes_elemento.findViewById(R.id.listanombre);
        Nombre.setText(lista.elementAt(position));
        return lista_pacientes_elemento;
    }

    public int getCount() {
        return lista.size();
    }

    public Object getItem(int position) {
        return lista.elementAt(position);
    }

    public long getItemId(int position) {
        // The id is just the row position, so it carries no key taken from the strings themselves.
        return position;
    }

}
