package com.example.physiotherapytest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CuestionariosTest extends AppTest {

    /** Ticks or unticks the check box of row {@code posicion}, which must be on screen. */
    private static void marcar(ListActivity test, int posicion) {
        ListView lista = test.getListView();
        lista.getChildAt(posicion - lista.getFirstVisiblePosition()).findViewById(R.id.chkSI_NO).performClick();
    }

    private static String calcular(ListActivity test) {
        test.findViewById(R.id.btCalcular).performClick();
        return ((TextView) test.findViewById(R.id.tvResultado)).getText().toString();
    }

    private static void verFila(ListActivity test, int posicion) {
        test.getListView().setSelection(posicion);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ticks rows 0 to 2, scrolls them out of view to tick the last row, scrolls back and unticks
     * row 1: the score counts every tick, on screen or not, and each untick.
     */
    private static void puntuar(ListActivity test, int ultimaFila) {
        marcar(test, 0);
        marcar(test, 1);
        marcar(test, 2);
        assertEquals("3", calcular(test));

        verFila(test, ultimaFila);
        assertEquals(ultimaFila, test.getListView().getLastVisiblePosition());
        marcar(test, ultimaFila);
        assertEquals("4", calcular(test));

        verFila(test, 0);
        marcar(test, 1);
        assertEquals("3", calcular(test));
    }

    @Test
    public void theRolandMorrisScoreIsTheNumberOfTickedStatements() {
        RonaldMorrisLumbar test = abrirTest(1);
        assertEquals(24, test.getListAdapter().getCount());
        puntuar(test, 23);
    }

    @Test
    public void theOswestryScoreIsTheNumberOfTickedRows() {
        OWESTRYFuncional test = abrirTest(2);
        assertEquals(70, test.getListAdapter().getCount());
        assertEquals("40. Pain prevents me from standing for more than 30 minutes ", test.getListAdapter().getItem(39));
        puntuar(test, 69);
    }

    @Test
    public void tappingAQuestionRowShowsItsPositionAndText() {
        RonaldMorrisLumbar test = abrirTest(1);
        // A real tap on the row's text, so that a check box that took the row's focus would stop it.
        int[] xy = new int[2];
        test.getListView().getChildAt(2).findViewById(R.id.Pregunta).getLocationInWindow(xy);
        long t = SystemClock.uptimeMillis();
        View ventana = test.getWindow().getDecorView();
        ventana.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0] + 5, xy[1] + 5, 0));
        ventana.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, xy[0] + 5, xy[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Selección: 2 - 3. I walk more slowly than usual because of my back.", ShadowToast.getTextOfLatestToast());
    }
}
