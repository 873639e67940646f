/*
 * Custom view on which finger strokes are drawn in red, yellow or gray, with the current date
 * written near its top right corner. Each touch is added to one of three Paths chosen by
 * colorActual, which setColorActual changes. onDraw paints gray first, then yellow, then red, so
 * red lies on top where strokes cross. The date's position comes from the view size in
 * onSizeChanged.
 */
package com.example.physiotherapytest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VistaCuerpoHumano extends View {

	private String accion = "";
	private float xinicial;
	private float yinicial;	
	private float xfinal;
    private float x = 20,y = 20;
    private Path caminoRojo = new Path();
    private Path caminoAmarillo = new Path();
    private Path caminoGris = new Path();
     private Path caminofecha = new Path();
    private Paint pincelRojo = new Paint();
    private Paint pincelGris = new Paint();
    private Paint pincelAmarillo = new Paint();    
    private Paint pincelNegro = new Paint();
    /**
     * Starts as red, so strokes made before any colour is chosen go into the red path.
     */
    private int colorActual=Color.RED;
     
	public VistaCuerpoHumano(Context context, AttributeSet attrs) {
		super(context, attrs);

		pincelRojo.setStyle(Paint.Style.STROKE);
		pincelRojo.setStrokeWidth(10);
		pincelRojo.setColor(Color.RED);
		// Alpha 200 of 255 leaves strokes slightly see-through, so marks underneath stay faintly
		// visible where paths overlap.
		pincelRojo.setAlpha(200);		
		
		pincelGris.setStyle(Paint.Style.STROKE);
		pincelGris.setStrokeWidth(10);
		pincelGris.setColor(Color.GRAY);
		pincelGris.setAlpha(200);		
		
		pincelAmarillo.setStyle(Paint.Style.STROKE);
		pincelAmarillo.setStrokeWidth(10);
		pincelAmarillo.setColor(Color.YELLOW);
		pincelAmarillo.setAlpha(200);
		
		pincelNegro.setStyle(Paint.Style.FILL);
		pincelNegro.setColor(Color.BLACK);
		pincelNegro.setStrokeWidth(10);
		
		
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
	    canvas.drawPath(caminoGris,pincelGris);
	    canvas.drawPath(caminoAmarillo, pincelAmarillo);
	    canvas.drawPath(caminoRojo, pincelRojo);	    
	    // Rebuilt on each draw as a 100-pixel horizontal line from the stored corner point, which
	    // the date text then follows.
	    caminofecha.reset();
	    caminofecha.moveTo(xinicial, yinicial);
	    caminofecha.lineTo(xinicial+100, yinicial);
	    Date fecha=new Date();
	    // Formatted as day/month/year from the time of each draw, so the date shown is the one
	    // current at the latest redraw.
	    SimpleDateFormat  formateador = new SimpleDateFormat("dd/MM/yyyy");
	    canvas.drawTextOnPath(formateador.format(fecha), caminofecha, 0, 0, pincelNegro);    
	}
	
	// establecemos el lugar de impresión de la fecha.
	@Override
	protected void onSizeChanged(int ancho,int alto,int ancho_anter,int alto_anter){
		
		super.onSizeChanged(ancho, alto, ancho_anter, alto_anter);
		
		// Computed in integers before becoming float: a 400x800 view gives 360 and 16, and width
		// 333 gives 29970 / 100 = 299.
		xinicial= ancho * 90 / 100;
		yinicial= alto * 2 / 100;
	}
	 
	@Override
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);      
		x = event.getX();
		y = event.getY();
		 
		// Any other action leaves accion at the value from the previous event.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				accion = "pulsar";
				break;
			case MotionEvent.ACTION_MOVE:
				accion = "mover";
				break;
			case MotionEvent.ACTION_UP:
				accion = "levantar";
				break;     
		}
		// Each touch point goes into the current colour's path as it comes: a press starts a new
		// subpath, a move adds a line, and a lift adds nothing.
		if (colorActual==Color.RED) {
			if (accion.equals("pulsar"))
			caminoRojo.moveTo(x, y);
			if (accion.equals("mover"))
			caminoRojo.lineTo(x, y);
			}
		if (colorActual==Color.YELLOW) {
			if (accion.equals("pulsar"))
			caminoAmarillo.moveTo(x, y);
			if (accion.equals("mover"))
			caminoAmarillo.lineTo(x, y);
			}
		if (colorActual==Color.GRAY) {
			if (accion.equals("pulsar"))
			caminoGris.moveTo(x, y);
			if (accion.equals("mover"))
			caminoGris.lineTo(x, y);
			}
		// invalidate schedules onDraw to show the new point; returning true keeps the view
		// receiving the move and up events of this gesture.
		invalidate();
		return true; 
	}
	
	public void setColorActual(int color){
		// Only red, yellow and gray are accepted; any other colour leaves colorActual unchanged.
		if (color==Color.RED){
			colorActual=Color.RED;
		}
		if (color==Color.YELLOW){
			colorActual=Color.YELLOW;
		}
		if (color==Color.GRAY){
			colorActual=Color.GRAY;
		}
	}
	


}
