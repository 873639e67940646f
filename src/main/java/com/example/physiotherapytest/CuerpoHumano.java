/*
 * Hosts a drawing view where the user marks strokes in red, yellow or gray, and saves or shows PNG
 * snapshots of it per patient. The patient id arrives as the "idPaciente" intent extra in
 * onCreate. That id builds the folder PTimagenes/<id>/ under external storage, which both
 * capturarPantalla and verHistorico use. capturarPantalla writes a timestamped PNG of the view
 * into that folder. verHistorico opens one file from it in an external image viewer. The three
 * colour handlers only switch which path of the view later touches extend.
 */
package com.example.physiotherapytest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CuerpoHumano extends Activity {	
	
	private Button btdolor;
	private Button btcalambres;
	private Button bthormigueo;
	
	private int idPaciente=0;
	private int idTest;	
	private VistaCuerpoHumano vistaCuerpoHumano=null;
	private String Paciente = "AnaGarcia";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cuerpo_humano);
		
		vistaCuerpoHumano=(VistaCuerpoHumano) findViewById(R.id.VistaCuerpoHumano);
		btdolor=(Button) findViewById(R.id.btDolor);
		btcalambres=(Button) findViewById(R.id.btCalambres);
		bthormigueo=(Button) findViewById(R.id.btHormigueo);
		
		// Each button's text takes the colour its handler selects, so the label shows which stroke
		// colour it gives.
		btdolor.setTextColor(Color.RED);
		btcalambres.setTextColor(Color.YELLOW);
		bthormigueo.setTextColor(Color.GRAY);
		
		// The id read here decides the folder used by capturarPantalla and verHistorico; getInt
		// yields 0 when the key is absent.
		Bundle extras=getIntent().getExtras();
		idPaciente = extras.getInt("idPaciente");		
	}
	/**
	 * Changing the colour affects only later strokes, since the view keeps a separate path per
	 * colour and earlier marks stay in theirs.
	 */
	public void ponerColorRojo(View v){		
		vistaCuerpoHumano.setColorActual(Color.RED);
		
	}
	
	public void ponerColorAmarillo(View v){		
		vistaCuerpoHumano.setColorActual(Color.YELLOW);
		
	}
	
	public void ponerColorGris(View v){		
		vistaCuerpoHumano.setColorActual(Color.GRAY);
		
	}
	
	public void capturarPantalla(View v){
		// With the drawing cache on, getDrawingCache returns a bitmap of what the view currently
		// shows; it is switched off again after the write.
		vistaCuerpoHumano.setDrawingCacheEnabled(true);
		Bitmap bitmap = vistaCuerpoHumano.getDrawingCache();	
		String ruta = Environment.getExternalStorageDirectory() + "/PTimagenes/";
		File carpetaPTimagenes = new File(ruta);
		// mkdir creates only one level, so PTimagenes must exist before the per-patient folder
		// inside it can be made.
		if(!carpetaPTimagenes.exists()){
			// el directorio no existe. Se procede a crear uno nuevo
			carpetaPTimagenes.mkdir();
		}
		ruta = Environment.getExternalStorageDirectory() + "/PTimagenes/" + idPaciente + "/";
		File carpetaPaciente= new File(ruta); 
		
		if(!carpetaPaciente.exists()){
			// el directorio no existe. Se procede a crear uno nuevo
			carpetaPaciente.mkdir();
		}
		
		Date fecha=new Date();
		// The name is twelve digits of year, month, day, hour, minute and second, so names sort in
		// time order; two captures in the same second share a name and the later one replaces the
		// earlier file.
		SimpleDateFormat  formateador = new SimpleDateFormat("yyMMddHHmmss");
		File archivo =new File(carpetaPaciente, formateador.format(fecha)+".png");
		
		try {
			// When the folder cannot be written, nothing is saved and no message is shown.
			if(carpetaPaciente.canWrite()){
				archivo.createNewFile();
				OutputStream salida = new FileOutputStream(archivo);
				// PNG is lossless, so the quality value 90 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG,90,salida);
				
				salida.close();
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		vistaCuerpoHumano.setDrawingCacheEnabled(false);		
		
	}
	
	public void verHistorico(View v){
		String ruta = Environment.getExternalStorageDirectory() + "/PTimagenes/" + idPaciente + "/";
		File carpeta= new File(ruta);
		// listFiles returns null when the path is not a readable directory, which the check below
		// treats like an empty folder.
		File archivos[] = carpeta.listFiles();
		
		if(archivos!=null && archivos.length!=0){
			// existen imagenes del paciente. mostrar la primera
			int indice=0; // mostrar la primera
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(archivos[indice]), "image/*");
			startActivity(intent);
		}else{
			// No hay imagenes guardadas. Mostrar mensaje
			if(Locale.getDefault().getLanguage().equals("es")){
				Toast.makeText(this, "No hay im\u00e1genes guardadas aun.", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, "No images in directory ", Toast.LENGTH_LONG).show();
			}
			
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
}
