package com.example.physiotherapytest;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PacientesTest extends AppTest {

    @Test
    public void theLauncherShowsThePatientsSortedBySurname() {
        BaseDatos bd = new BaseDatos(RuntimeEnvironment.getApplication());
        bd.AltaPaciente("Ana", "Zapata", "Ruiz");
        bd.AltaPaciente("Luis", "Alonso", "Gil");

        ListAdapter filas = lanzarApp().getListAdapter();

        assertEquals(2, filas.getCount());
        assertEquals("2 - Alonso Gil ,Luis", filas.getItem(0));
        assertEquals("1 - Zapata Ruiz ,Ana", filas.getItem(1));
    }
}
