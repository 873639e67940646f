package com.example.physiotherapytest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;


import java.util.ArrayList;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app the way a user reaches each screen: the launcher entry of the manifest, then the
 * activities that each screen starts, with buttons pressed through their android:onClick.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Starts the app as Android does, from the manifest's MAIN/LAUNCHER entry. */
    protected Pacientes lanzarApp() {
        android.content.Context contexto = RuntimeEnvironment.getApplication();
        Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        return (Pacientes) abrir(lanzador);
    }

    /** Opens the activity that {@code desde} has just started. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T siguiente(Activity desde) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        return (T) abrir(intent);
    }

    private Activity abrir(Intent intent) {
        try {
            Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(clase, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of {@code actividad} that shows the text of the string resource {@code texto}. */
    protected View vista(Activity actividad, int texto) {
        ArrayList<View> vistas = new ArrayList<View>();
        actividad.getWindow().getDecorView().findViewsWithText(vistas, actividad.getString(texto), View.FIND_VIEWS_WITH_TEXT);
        return vistas.get(0);
    }

    /** A tap on row {@code posicion} of the screen's list. */
    protected void pulsarFila(ListActivity actividad, int posicion) {
        ListView lista = actividad.getListView();
        lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, posicion);
    }
}
