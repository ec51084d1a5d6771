package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;

/**
 * Options screen: switches the UI language, opens the edit and delete screens, and exports the
 * weight history of user id 1 to a text file on external storage.
 */
public class OpcionesC extends Activity {

	private String pesoSP;
	private String diaSP;
	private String mesSP;
	private String aniSP;
	private String unidadSP = null;
	private String [] addPesos = {};
	private String [] addDia = {};
	private String [] addMes = {};
	private String [] addAni = {};
	private String [] addUnidad = {};
	private int nRegistros = 0;
	private int indice = 0;
	boolean BDpeso=false;
	private String estadoEx;
	private String confirmaBtn;
	private String confirmaTitulo;
	private AdView adView;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.opciones);
		

		String idAdmob= "YOUR_ADMOB_AD_UNIT_ID";
		adView= new AdView (this);
		adView.setAdUnitId(idAdmob);
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAds2);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		Resources res = getResources();
		
		estadoEx = res.getString(R.string.exportarEstado);
		confirmaBtn =res.getString(R.string.Aceptar);
		confirmaTitulo= res.getString(R.string.tituloConfirma);
		
		
		//Peso
		BaseDatosPeso databaseHelperP = new BaseDatosPeso(this);
		SQLiteDatabase db = databaseHelperP.getReadableDatabase();
		String[] campos = new String[] {"id","user","peso","dia","mes","ani","unidad","status"};
		String[] args = new String[] {"1"};
		// Month and day are cast to int so "10" sorts after "9"; ani is not cast and sorts as
		// stored. The export file keeps this order.
		Cursor cursor = db.query("pesosIMC", campos, "id=?",args ,null , null, "ani, CAST(mes AS int), CAST(dia AS int)");
		
		//Peso
		if (cursor.moveToFirst()) {
			//recorremos el cursor hasta que no haya más registros
			do {
				pesoSP = cursor.getString(2);
				diaSP = cursor.getString(3);
				mesSP = cursor.getString(4);
				aniSP = cursor.getString(5);
				unidadSP = cursor.getString(6);       	
				// getCount is the same on every row, so the arrays are sized once on the first
				// pass (indice 0) and indice stays below nRegistros.
				nRegistros=cursor.getCount();
				BDpeso =true;
					
					if (indice==0) {
						//Crear un arreglo del tamaño del total de la BD, pero paramatizado por numero de registro
						addPesos= new String[nRegistros];
						//Crear un arreglo String para los dias
						addDia=new String [nRegistros];
						//Crear un arreglo String para los meses
						addMes=new String [nRegistros];
						//Crear un arreglo String para los años
						addAni=new String [nRegistros];
						//Crear un arreglos String para las unidades de Peso
						addUnidad=new String [nRegistros];
					}//if
					//guardamos en el indice actual del arreglo el peso que extrajimos a manera de string 
					addPesos[indice]=(pesoSP.toString());
					//guardamos en el indice actual del arreglo el dia que extrajimos
					addDia[indice]=(diaSP.toString());
					//idem con el mes
					addMes[indice]=(mesSP.toString());
					//idem con el año
					addAni[indice]=(aniSP.toString());
					//las unidades de peso
					addUnidad[indice]=(unidadSP.toString());
					//Incremente el indice para recorrer los arreglos
					indice++;

        
				} while(cursor.moveToNext());
			}
        // With no matching row nRegistros stays 0, and the export loop writes an empty file.
        cursor.close();
        db.close();
  
	}
	
	//BOTON ACEPTAR PARA CAMBIAR IDIOMA
	public void onClickIdioma(View Botton){

		 RadioButton precheck = (RadioButton)findViewById(R.id.radioPrede);
		 RadioButton checked = (RadioButton)findViewById(R.id.radioIngles);
		 int error=0;
		 
		 // The default option rebuilds the locale from Locale.getDefault(), and the other option
		 // forces English. With neither checked, error is 1 and a toast is shown.
		 if (precheck.isChecked()) {
			 Resources res = getResources();
			 DisplayMetrics dm = res.getDisplayMetrics();
			 Configuration conf = res.getConfiguration();
			
			 String idioma = Locale.getDefault().getLanguage();
			 conf.locale = new Locale(idioma);
			 res.updateConfiguration(conf, dm);
			 // updateConfiguration only affects resources loaded afterwards, so the profile screen
			 // is relaunched and this one finished.
			 Intent refresh = new Intent(this, perfilC.class);
			 startActivity(refresh);
			 this.finish();

		 }else{
			 if(checked.isChecked()){
			 } else error=1;
		 }

		 if(checked.isChecked()){
			 Resources res = getResources();
			 DisplayMetrics dm = res.getDisplayMetrics();
			 Configuration conf = res.getConfiguration();
			 conf.locale = new Locale("en");
			 res.updateConfiguration(conf, dm);
			 Intent refresh = new Intent(this, perfilC.class);
			 startActivity(refresh);
			 this.finish();

		 }
		 
		 if (error==1){
			 String selectIdioma=getResources().getString(R.string.errorlenguaje);
			 Toast toast = Toast.makeText(this, selectIdioma,Toast.LENGTH_SHORT);
			 toast.show();
		 }

	}
	
	//OPCION PARA IR A CAMBIAR DATOS FISICOS
	public void onClickChange(View botton)
	{
		String idUser ="1";
		// perfilC passes "new" for the same user id on first entry; this path passes "update".
		String modo="update";
		
		Intent changeV = new Intent();
		changeV.setClass(this, IMCActivity.class);
		changeV.putExtra("idUser", idUser);
		changeV.putExtra("modo", modo);
		changeV.setComponent(new ComponentName(this, IMCActivity.class));
		startActivity(changeV);
		this.finish();
	}
	
	//OPCION PARA IR DELETE
	public void onClickirDelPeso(View botton)
	{	
		Intent iradelet = new Intent();
		iradelet.setComponent(new ComponentName(this, DeleteC.class));
		startActivity(iradelet);
		this.finish();
	}

	//BOTON PARA EXPORTAR
	public void onExportarPRO(View Botton){
		
		//Guardando toda la info en la memoria SD formato texto para importar de FREE a PRO
		String estado = Environment.getExternalStorageState();
	    boolean sdDisponible = false;
	    boolean sdAccesoEscritura = false;
	    // Only MEDIA_MOUNTED allows writing. Read-only or absent storage, like a failed write, shows
	    // a toast instead of the dialog below.
	    if (estado.equals(Environment.MEDIA_MOUNTED))
	    {
	        sdDisponible = true;
	        sdAccesoEscritura = true;
	    }
	    else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
	    {
	        sdDisponible = true;
	        sdAccesoEscritura = false;
	    }
	    else
	    {
	        sdDisponible = false;
	        sdAccesoEscritura = false;
	    }

	    if (sdDisponible && sdAccesoEscritura)
	    {

	        try
	        {
	            File ruta_sd = Environment.getExternalStorageDirectory();
	            // FileOutputStream without append truncates, so every export replaces the previous
	            // file.
	            File f = new File(ruta_sd.getAbsolutePath(), "BMI_free_to_PRO.bak");
	            OutputStreamWriter fout =
	            new OutputStreamWriter(
	            new FileOutputStream(f));
	            
	            for( int i = 0; i < nRegistros; i++){
	            	// Each record is dia,mes,ani,peso,unidad joined by commas and ended by ';',
	            	// with no newline between records. Reordering these fields changes the file
	            	// format.
	            	fout.write(addDia[i]+","+addMes[i]+","+addAni[i]+","+addPesos[i]+","+addUnidad[i]+";");
	            }
	            
	            fout.close();
	        }
	        catch (Exception e)
	        {
	            Log.e("Ficheros", "Error al escribir fichero a tarjeta SD");
	            Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
	            return;
	        }
	    }
	    else
	    {
	        Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
	        return;
	    }
	    
		//MESSAGE
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(confirmaTitulo + "");
		builder.setMessage(estadoEx + "");
		builder.setPositiveButton(confirmaBtn + "", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogo1, int id) {
				// Accepting opens DatosC and closes this screen.
				aceptar();
			}
		});
		builder.create();
		builder.show();

  }
	
	public void aceptar(){
			Intent refresh = new Intent(this, DatosC.class);
			startActivity(refresh);
			this.finish();
	}
	
	@Override
	   public void onPause() {
		  // The banner is paused before super.onPause, resumed after super.onResume and destroyed
		  // before super.onDestroy.
		  adView.pause();
		  super.onPause();
	}
	
	@Override
	   public void onResume() {
	      super.onResume();
	      adView.resume();
	}
	
	@Override
	   public void onDestroy() {
	      adView.destroy();
	      super.onDestroy();
	}
	

	
	
}
