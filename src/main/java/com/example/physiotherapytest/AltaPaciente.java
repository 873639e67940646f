/*
 * Screen for registering a patient: onCreate binds the three name fields and creates a BaseDatos,
 * and insertar stores the entered values through it and closes the screen, or shows a message when
 * the first name is empty.
 */
package com.example.physiotherapytest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class AltaPaciente extends Activity {

    private EditText txtnombre;
    private EditText txtapellido1;
    private EditText txtapellido2;

    private BaseDatos BD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alta_paciente);

        txtnombre = (EditText) findViewById(R.id.nombre);
        txtapellido1 = (EditText) findViewById(R.id.Apellido1);
        txtapellido2 = (EditText) findViewById(R.id.apellido2);

        BD = new BaseDatos(this);

    }

    public void insertar(View v) {
        // Only the first name is checked; empty surnames are stored as empty strings.
        if (txtnombre.getText().length() > 0) {
            BD.AltaPaciente(txtnombre.getText().toString(), txtapellido1.getText().toString(), txtapellido2.getText().toString());
            finish();
        } else {
            Toast.makeText(this, "El nombre no puede estar vacio", Toast.LENGTH_LONG).show();
        }
    }
}
