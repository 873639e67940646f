package com.example.physiotherapytest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app the way a user reaches each screen: the launcher entry of the manifest, then the
 * activities that each screen starts, with buttons pressed through their android:onClick.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Context contexto = RuntimeEnvironment.getApplication();
    protected final BaseDatos bd = new BaseDatos(contexto);

    /** Starts the app as Android does, from the manifest's MAIN/LAUNCHER entry. */
    protected ActivityController<Pacientes> lanzarApp() {
        return abrir(contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName()));
    }

    /** Opens the activity that {@code desde} has just started. */
    protected <T extends Activity> T siguiente(Activity desde) {
        return this.<T>abrir(shadowOf(desde).getNextStartedActivity()).get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> abrir(Intent intent) {
        try {
            Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controlador = Robolectric.buildActivity(clase, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controlador;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher, with one patient stored: that patient's list of tests. */
    protected ListaTest abrirListaTest() {
        bd.AltaPaciente("Ana", "Garcia", "Lopez");
        return siguiente(pulsarFila(lanzarApp().get(), 0));
    }

    /** The same patient's test number {@code idTest}. */
    protected <T extends Activity> T abrirTest(int idTest) {
        return siguiente(pulsarFila(abrirListaTest(), idTest - 1));
    }

    /** The view of {@code actividad} that shows the text of the string resource {@code texto}. */
    protected View vista(Activity actividad, int texto) {
        ArrayList<View> vistas = new ArrayList<View>();
        actividad.getWindow().getDecorView().findViewsWithText(vistas, actividad.getString(texto), View.FIND_VIEWS_WITH_TEXT);
        return vistas.get(0);
    }

    /** A tap on row {@code posicion} of the screen's list. */
    protected <T extends ListActivity> T pulsarFila(T actividad, int posicion) {
        ListView lista = actividad.getListView();
        lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, posicion);
        return actividad;
    }
}
