/*
 * Exercises the body-map screen, reached as the third test of the one stored patient, by pressing
 * a colour button, feeding touch strokes to the map view and painting the view into a bitmap whose
 * pixels are compared within a tolerance. Each test must call abrirMapa first, because it sets the
 * two shared fields that every helper uses. The capture and history tests then check the PNG
 * written under PTimagenes/1 in external storage and the image-viewer intent or toast that the
 * history button produces.
 */
package com.example.physiotherapytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CuerpoHumanoTest extends AppTest {

    private CuerpoHumano cuerpo;
    private VistaCuerpoHumano mapa;

    private void abrirMapa() {
        cuerpo = abrirTest(3);
        mapa = cuerpo.findViewById(R.id.VistaCuerpoHumano);
    }

    /** One frame of the map, as the screen draws it: Robolectric lays views out but paints none. */
    private Bitmap pintar() {
        // ARGB_8888 keeps full 8-bit channels, so getPixel returns the colours that parecido
        // compares.
        Bitmap imagen = Bitmap.createBitmap(mapa.getWidth(), mapa.getHeight(), Bitmap.Config.ARGB_8888);
        mapa.draw(new Canvas(imagen));
        return imagen;
    }

    /** One touch on the map; quick touches come in before the screen draws its next frame. */
    private void tocar(int accion, float x, float y) {
        long t = SystemClock.uptimeMillis();
        mapa.dispatchTouchEvent(MotionEvent.obtain(t, t, accion, x, y, 0));
    }

    /** A horizontal stroke at height {@code y}, from x 40 to 160, in the colour of {@code boton}. */
    private void trazar(int boton, float y) {
        // The colour is chosen before ACTION_DOWN, so the whole stroke takes that button's colour.
        cuerpo.findViewById(boton).performClick();
        tocar(MotionEvent.ACTION_DOWN, 40, y);
        // A MOVE lands on x 100, the column every pixel check reads, so the stroke surely covers
        // it.
        tocar(MotionEvent.ACTION_MOVE, 100, y);
        tocar(MotionEvent.ACTION_MOVE, 160, y);
        tocar(MotionEvent.ACTION_UP, 160, y);
    }

    private File[] capturas() {
        // listFiles returns null when the directory does not exist, so callers index it only after
        // a capture.
        return new File(Environment.getExternalStorageDirectory(), "PTimagenes/1").listFiles();
    }

    private static boolean parecido(int color, int esperado) {
        // Each channel must differ by less than 60, so near shades still match: (230, 20, 20)
        // matches RED because 25, 20 and 20 are all under 60.
        return Math.abs(Color.red(color) - Color.red(esperado)) < 60
                && Math.abs(Color.green(color) - Color.green(esperado)) < 60
                && Math.abs(Color.blue(color) - Color.blue(esperado)) < 60;
    }

    @Test
    public void theColourButtonsMarkTheMapWithStrokesAndTheDateIsWritten() {
        abrirMapa();
        assertEquals(Color.RED, ((Button) cuerpo.findViewById(R.id.btDolor)).getCurrentTextColor());
        assertEquals(Color.YELLOW, ((Button) cuerpo.findViewById(R.id.btCalambres)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((Button) cuerpo.findViewById(R.id.btHormigueo)).getCurrentTextColor());

        // Strokes at y 100, 150 and 200 leave y 125 between two strokes, where neither colour may
        // show.
        trazar(R.id.btCalambres, 100);
        trazar(R.id.btHormigueo, 150);
        trazar(R.id.btDolor, 200);
        Bitmap imagen = pintar();

        assertTrue(parecido(imagen.getPixel(100, 100), Color.YELLOW));
        assertTrue(parecido(imagen.getPixel(100, 150), Color.GRAY));
        assertTrue(parecido(imagen.getPixel(100, 200), Color.RED));
        assertTrue(parecido(imagen.getPixel(100, 125), 0xFF2E4A7A));
        boolean fecha = false;
        // Any exactly black pixel in the right tenth and top twentieth counts; at 1000 by 2000
        // that is x 900 to 999 and y 0 to 99.
        for (int x = mapa.getWidth() * 9 / 10; x < mapa.getWidth(); x++) {
            for (int y = 0; y < mapa.getHeight() / 20; y++) {
                fecha |= imagen.getPixel(x, y) == Color.BLACK;
            }
        }
        assertTrue(fecha);
    }

    @Test
    public void theCaptureSavesTheMarkedMapAsAPngForThePatient() {
        abrirMapa();
        trazar(R.id.btDolor, 200);

        vista(cuerpo, R.string.capturar).performClick();

        File[] capturas = capturas();
        assertEquals(1, capturas.length);
        // The name must be exactly twelve digits followed by .png.
        assertTrue(capturas[0].getName().matches("\\d{12}\\.png"));
        Bitmap guardada = BitmapFactory.decodeFile(capturas[0].getPath());
        assertEquals(mapa.getWidth(), guardada.getWidth());
        assertTrue(parecido(guardada.getPixel(100, 200), Color.RED));
        // No stroke was drawn at y 150, so the saved image shows the unmarked colour there.
        assertTrue(parecido(guardada.getPixel(100, 150), 0xFF2E4A7A));
    }

    @Test
    public void theHistoryOpensTheSavedMap() {
        abrirMapa();
        vista(cuerpo, R.string.capturar).performClick();

        vista(cuerpo, R.string.historico).performClick();

        // The history button only sends an intent, which is read here rather than started.
        Intent intent = shadowOf(cuerpo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals(Uri.fromFile(capturas()[0]), intent.getData());
    }

    @Test
    public void withoutASavedMapTheHistoryShowsAMessageInTheDeviceLanguage() {
        abrirMapa();

        vista(cuerpo, R.string.historico).performClick();
        assertEquals("No images in directory ", ShadowToast.getTextOfLatestToast());

        // The activity is not recreated, so the Spanish text shows that the message follows
        // Locale.getDefault at the moment of the tap.
        Locale.setDefault(new Locale("es"));
        vista(cuerpo, R.string.historico).performClick();
        assertEquals("No hay im\u00e1genes guardadas aun.", ShadowToast.getTextOfLatestToast());
        // Neither tap started a viewer, because no image had been saved.
        assertEquals(null, shadowOf(cuerpo).getNextStartedActivity());
    }
}
