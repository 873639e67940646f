/*
 * Tests the patient screen that the launcher opens, with patients stored through bd before launch:
 * rows read "id - surname surname ,name", are sorted by first surname and are filtered by the
 * search box. It also covers adding a patient from the options menu or directly, the empty-name
 * check, and the intents that carry idPaciente and idTest from a patient's row to the test list
 * and from there to each test screen. The last test runs under the es qualifier to check the
 * Spanish texts.
 */
package com.example.physiotherapytest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class PacientesTest extends AppTest {

    private static String[] filas(ListActivity actividad) {
        ListAdapter adaptador = actividad.getListAdapter();
        String[] filas = new String[adaptador.getCount()];
        for (int i = 0; i < filas.length; i++) {
            // The cast assumes every adapter item is a String, which the row format requires.
            filas[i] = (String) adaptador.getItem(i);
        }
        return filas;
    }

    /** Types {@code texto} in the screen's search box and presses its search button. */
    private void buscar(ListActivity actividad, String texto) {
        ((EditText) actividad.findViewById(R.id.editText1)).setText(texto);
        // The search button is found by its text, not by its id.
        vista(actividad, R.string.buscar).performClick();
    }

    @Test
    public void theLauncherShowsThePatientsSortedBySurname() {
        bd.AltaPaciente("Ana", "Zapata", "Ruiz");
        bd.AltaPaciente("Luis", "Alonso", "Gil");

        // Ids follow insertion order, so Alonso, stored second with id 2, comes first only because
        // of the surname sort.
        assertArrayEquals(new String[]{"2 - Alonso Gil ,Luis", "1 - Zapata Ruiz ,Ana"}, filas(lanzarApp().get()));
    }

    @Test
    public void theSearchButtonKeepsThePatientsThatHoldTheText() {
        bd.AltaPaciente("Ana", "Zapata", "Ruiz");
        bd.AltaPaciente("Luis", "Alonso", "Gil");
        bd.AltaPaciente("Eva", "Ruiz", "Alonso");
        Pacientes pacientes = lanzarApp().get();

        // Lower-case "ruiz" matches both "Ruiz" as a first and as a second surname, so the search
        // ignores case and covers both surnames.
        buscar(pacientes, "ruiz");
        assertArrayEquals(new String[]{"3 - Ruiz Alonso ,Eva", "1 - Zapata Ruiz ,Ana"}, filas(pacientes));

        // ",lu" occurs only in the display text "Gil ,Luis", so the filter searches the formatted
        // row.
        buscar(pacientes, ",lu");
        assertArrayEquals(new String[]{"2 - Alonso Gil ,Luis"}, filas(pacientes));

        // An empty search brings back every patient.
        buscar(pacientes, "");
        assertEquals(3, filas(pacientes).length);
    }

    @Test
    public void theMenuAddsAPatientWhoIsListedOnReturn() {
        ActivityController<Pacientes> app = lanzarApp();
        // Chooses the nuevo_paciente options-menu item, as a user would.
        app.get().getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.nuevo_paciente, 0);
        AltaPaciente alta = siguiente(app.get());

        ((EditText) alta.findViewById(R.id.nombre)).setText("Ana");
        ((EditText) alta.findViewById(R.id.Apellido1)).setText("Garcia");
        vista(alta, R.string.guardar).performClick();
        assertTrue(alta.isFinishing());

        // The list shows the new patient only after pause and resume, so it reloads on resume; the
        // empty second surname leaves two spaces.
        app.pause().resume();
        assertArrayEquals(new String[]{"1 - Garcia  ,Ana"}, filas(app.get()));
    }

    @Test
    public void aPatientWithoutNameIsNotStoredAndTheFormStays() {
        ActivityController<Pacientes> app = lanzarApp();
        // Calls the method behind the menu item directly, skipping the menu.
        app.get().lanzarAltaPaciente();
        AltaPaciente alta = siguiente(app.get());

        ((EditText) alta.findViewById(R.id.Apellido1)).setText("Garcia");
        vista(alta, R.string.guardar).performClick();

        assertEquals("El nombre no puede estar vacio", ShadowToast.getTextOfLatestToast());
        // The failed save keeps the form open and stores nothing.
        assertFalse(alta.isFinishing());
        assertEquals(0, bd.listaPacientes().size());
    }

    @Test
    public void aPatientsRowOpensTheirTestsAndEachTestItsScreen() {
        bd.AltaPaciente("Ana", "Zapata", "Ruiz");
        bd.AltaPaciente("Luis", "Alonso", "Gil");
        Pacientes pacientes = lanzarApp().get();

        ListaTest tests = siguiente(pulsarFila(pacientes, 1));
        // Row 1 is Zapata, with id 1, so the extra holds the patient id, not the row position.
        assertEquals(1, tests.getIntent().getIntExtra("idPaciente", 0));
        assertArrayEquals(new String[]{"1 - Ronald Morris low back",
                "2 - Oswestry Low Back Pain Disability Questionnaire", "3 - Human body map"}, filas(tests));

        Class<?>[] pantallas = {RonaldMorrisLumbar.class, OWESTRYFuncional.class, CuerpoHumano.class};
        for (int i = 0; i < 3; i++) {
            // Each tap's intent is consumed here, so every pass of the loop reads its own.
            Intent intent = shadowOf(pulsarFila(tests, i)).getNextStartedActivity();
            assertEquals(pantallas[i].getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("idTest", 0));
            assertEquals(1, intent.getIntExtra("idPaciente", 0));
        }
    }

    @Test
    public void theTestSearchKeepsTheTestsWhoseNameHoldsTheText() {
        ListaTest tests = abrirListaTest();

        // "back" also matches "Back", so the test search ignores case.
        buscar(tests, "back");

        assertArrayEquals(new String[]{"1 - Ronald Morris low back",
                "2 - Oswestry Low Back Pain Disability Questionnaire"}, filas(tests));
    }

    @Test
    @Config(qualifiers = "es")
    public void underSpanishTheTestsAndQuestionsAreInSpanish() {
        // The es qualifier also sets the JVM default locale.
        assertEquals("es", Locale.getDefault().getLanguage());
        ListaTest tests = abrirListaTest();
        // The Spanish name keeps its trailing space.
        assertEquals("3 - Mapa del cuerpo humano ", filas(tests)[2]);

        buscar(tests, "Oswestry");
        assertArrayEquals(new String[]{"2 - Test de evaluación funcional de Oswestry"}, filas(tests));

        // Row 0 of the filtered list is Oswestry, so a row position refers to the filtered rows.
        OWESTRYFuncional owestry = siguiente(pulsarFila(tests, 0));
        assertEquals("1. INTENSIDAD DEL DOLOR", owestry.getListAdapter().getItem(0));
    }
}
