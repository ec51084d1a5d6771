/*
 * Drives a six-page swipeable screen for one stored user's body-mass data. onCreate reads user row
 * id 1 and every weight row with id "1" from SQLite, sorted by date, into string fields and five
 * parallel arrays (addDia, addMes, addAni, addPesos, addUnidad) indexed 0 to nRegistros-1. The
 * inner pager adapter inflates each page on demand, fills it from that loaded state, computes BMI,
 * ideal weight, fat percentage and a suggested range on page 1, and stores its views in fields
 * that the button handlers read. Handlers add, edit, export as CSV, back up, restore and mail the
 * history, and hand deletion to DeletePesoC. Most write paths end in a dialog whose button calls
 * aceptar, which starts a fresh copy of this activity so onCreate reloads everything; each handler
 * depends on the page holding its views having been built, because those view fields are assigned
 * only there.
 */
package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class DatosC extends Activity 
{	

	 /**
	  * Formats with no decimals ("0"). It is used for the height text on page 0 and for PI in
	  * oncheck and onEstabPesoIdeal, so a PI of 71.78 becomes "72" there; page 1 shadows it with a
	  * one-decimal local format.
	  */
	 private DecimalFormat df;

	//Menu de columnas
	private ViewPager columnas;
	 View v;
	private ColumnasAdapter miAdapter;
	/**
	 * Page count reported by getCount; instantiateItem builds positions 0 to 4 explicitly and
	 * treats any other position as the rotating last page.
	 */
	private static int NUM_COLUMNAS = 6;
	private Context cxt;
	
	/**
	 * lvM is the list on page 3, filled by ListaModificar; lv is the target of TablaPeso.
	 */
	private ListView lv, lvM;
	
	/**
	 * unidadS is the profile unit code read from the user row: "0" selects pounds and inches, "1"
	 * kilos and metres. The "4" default matches neither, so unit-dependent text keeps its fallback
	 * until a user row is loaded. After the weight query, pesoSP and the other SP fields hold the
	 * last row read, which is the most recent by date.
	 */
	private String  usuarioS, idS, diaSP, mesSP, aniSP, pesoSP, unidadS="4";
	private EditText PesoEdit, DiaEdit, MesEdit, AniEdit, newPeso, IdDelete, editDia, editMes, editAnio, idEdit;
	private TextView txtUnidad, testeaa;
	private LinearLayout tabla, idBuscar, datosCambio,guarda1, hideFechaPeso, hidePesoIdealPerso;
	private int AniActual,DiaActual,MesActual;
	private String confirmaTitulo, confirmaBtn, confirmaTexto, confirmaTextoPeso,
			estadoEx, peligro, restauraHecho,restauraNO, id1, fechaInvalida, establecido,textNumG;
	private CheckBox defaultOnOff;
	private Spinner ListaOpciones;
 
	//Usuario
	String sexoS="3",estaturaS="0",aniS="0",unidadSP=null; 
	
	//De la tabla de historial de pesos
    private boolean hideP=false;
    private EditText editSendMail;
	
    //Para los pesos
    private  int nRegistros=0, j=0;
    /**
     * Slot i of each of these five arrays describes the same weight record, oldest first. The
     * one-based ids shown in the lists and typed into idEdit are slot+1. They stay empty when no
     * weights exist.
     */
    private String [] addPesos=new String[0];
    private String [] addDia=new String[0];
    private String [] addMes=new String[0];
    private String [] addAni=new String[0];
    private String [] addUnidad=new String[0];
    
    //Para las preferencias
    private  preferencias conf;
    private String prefeNumG;
    /**
     * When true, the next spinner selection on the graph page only restores the saved period
     * instead of storing the spinner's current item; pages 0 and 4 set it back to true when they
     * are built.
     */
    private boolean iniNumG=true;
    private int listTrueFalse=2;
	
    //Para el peso ideal personalizado
    private EditText editPesoIdealPer;
    private boolean hidePesoIdealPers=false;
    /**
     * Ideal weight from page 1, in kilograms or, for unit "0", converted to pounds; it stays 0
     * until page 1 has computed it.
     */
    private double PI=0;
    
    //Variables publicitarias
  	private AdView adView;

	/**
	 * Set in onCreate when at least one weight row was read; page 1 computes results and page 3
	 * fills its list only when it is true.
	 */
	boolean BDpeso=false;
	boolean BDUser=false;

	/**
	 * Replaced by the unit label shown on page 0 before each insert in onClickADD.
	 */
	String unidadAdd=	"BugB_C";

	/**
	 * Each array holds one chart object; the onGrafica handlers call execute on element 0 to get
	 * the Intent they start.
	 */
	private IDemoChart[] mCharts=new IDemoChart[] { new Grafica1_Peso()};
	private IDemoChart[] mCharts2=new IDemoChart[] { new Grafica2_IMC()};
	private IDemoChart[] mCharts3=new IDemoChart[] { new Grafica3_Grasa()};

	/**
	 * Adds one row to pesosIMC with every column given as text and closes the database. onCreate
	 * later selects only rows whose id is "1", so every caller here passes "1".
	 */
	private void insertaPeso(String id, String user, String peso, String dia,
			String mes, String ani, String unidad, String status) {
		BaseDatosPeso databaseHelper = new BaseDatosPeso(this);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("user", user);
		cv.put("peso", peso);
		cv.put("dia", dia);
		cv.put("mes", mes);
		cv.put("ani", ani);
		cv.put("unidad", unidad);
		cv.put("status", status);

		db.insert("pesosIMC", "id", cv);
		db.close();

	}
	/**
	 * Fills the page 3 list newest first by walking the arrays backwards, while keeping rowid as
	 * slot+1. The number a user reads off a row is therefore the one onBuscarModifica and
	 * onClickDeleteIr expect; with 3 records the list shows ids 3, 2, 1 from top to bottom.
	 */
	public void ListaModificar(){
        String[] from = {"rowid", "col_1", "col_2", "col_3"};
        int[]	 to = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		
		//Del registro mas reciente al mas antiguo
		for (int i = nRegistros-1; i >=0; i--) {
        	HashMap<String, String> map = new HashMap<String, String>();
            map.put("rowid", ""+(i+1) );
            map.put("col_1", addDia[i]+"/"+addMes[i]+"/"+addAni[i]);
            map.put("col_2", ""+addPesos[i]);
            map.put("col_3", ""+addUnidad[i]);
            
            fillMaps.add(map);
            
		}
		  SpecialAdapter adapterT= new SpecialAdapter(
	                this, fillMaps, R.layout.grid_item, from, to);
	          lvM.setAdapter(adapterT);
		
	}
	 /**
	  * Accepts a typed one-based id only in the range 1 to nRegistros, then reveals the edit block
	  * and preloads it from the matching slot. An empty field gives the peligro toast and an
	  * out-of-range id the id1 toast. Typing 3 loads slot 2.
	  */
	 public void onBuscarModifica(View botton) {
	    	 
	    	 String idTexto=idEdit.getText().toString();
	    	 
	    	   	if (idEdit.getText().toString().equals(""))	    	{
	    		 Toast toast=
	   		  	 Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
	   		  	 	toast.show();
	    	}else{	 
	    		int idInt=Integer.parseInt(idTexto);
	    		 if (idInt>0&&idInt<=nRegistros){
	    			 
	    			 datosCambio.setVisibility(View.VISIBLE);
	    			 guarda1.setVisibility(View.VISIBLE);
	    			 
	    			// Indice del registro a modificar
	    			 int IdModificar=Integer.parseInt(idTexto);
	    			 IdModificar=IdModificar-1;
	    			 
	    			 DiaEdit.setText(""+addDia[IdModificar]);
	    			 MesEdit.setText(""+addMes[IdModificar]);
	    			 AniEdit.setText(""+addAni[IdModificar]);
	    			 PesoEdit.setText(""+addPesos[IdModificar]);
	    			 
	    		 }else{
	    			 Toast toast=
	   		  	 Toast.makeText(this,id1, Toast.LENGTH_SHORT);
	   		  	 	toast.show();
	    		 }
	    	   			
	     	}
	    	 
	     }
	 /**
	  * Saves the edited fields through UpdatePeso, keeping the record's original unit, then shows
	  * a confirmation whose button reloads the activity. It re-reads idEdit, so it relies on that
	  * field still holding the id accepted by onBuscarModifica.
	  */
	 public void onSaveModificar(View botton) {
	    	 
		 String idTexto=idEdit.getText().toString();
		 
		 	if (DiaEdit.getText().toString().equals("")|| MesEdit.getText().toString().equals("")||AniEdit.getText().toString().equals("")			
			    	||PesoEdit.getText().toString().equals("")){
				 Toast toast=
			 	 Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
			 	 	toast.show();
		}else{
	    			 
			// Indice del registro a modificar
			 int IdModificar=Integer.parseInt(idTexto);
			 IdModificar=IdModificar-1;
		// Passes id "1" so the updated row still matches the id filter in onCreate; user and
		// status are written as empty text. Values are stored as typed, without the parseInt step
		// onClickADD applies, so "07" stays "07"; the CAST in the load query still orders it as 7.
		UpdatePeso("1","",""+PesoEdit.getText().toString(),""+DiaEdit.getText().toString(),""+MesEdit.getText().toString(),""+AniEdit.getText().toString(),""+addUnidad[IdModificar],"");
        	 
	         AlertDialog.Builder builder = new AlertDialog.Builder(this);
  				builder.setTitle(""+confirmaTitulo);                       //Titulo
  						builder.setMessage(""+confirmaTexto);                      //Texto
             builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
          	   public void onClick(DialogInterface dialogo1, int id) {
          	       aceptar();
          	   }
             });
             builder.create();
             builder.show();
		}
	 }  
	 /**
	  * Builds the same rows as ListaModificar but in ascending order, oldest first, and shows them
	  * in lv.
	  */
	 public void TablaPeso(){
	
		String[] from = {"rowid", "col_1", "col_2", "col_3"};
      int[]	 to = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
      List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < nRegistros; i++) {
      	HashMap<String, String> map = new HashMap<String, String>();
          map.put("rowid", ""+(i+1) );
          map.put("col_1", addDia[i]+"/"+addMes[i]+"/"+addAni[i]);
          map.put("col_2", ""+addPesos[i]);
          map.put("col_3", ""+addUnidad[i]);
          fillMaps.add(map);
		}
		  SpecialAdapter adapterT= new SpecialAdapter(
              this, fillMaps, R.layout.grid_item, from, to);
        lv.setAdapter(adapterT);
		
	}
	/**
	 * Rejects an empty field, 0 and any id above nRegistros with a toast. Otherwise it hands the
	 * typed id string to DeletePesoC in the "idDel" extra and finishes this activity.
	 */
	public void onClickDeleteIr(View botton) {
		
		if (idEdit.getText().toString().equals("")){
    		 Toast toast=
   		  	 Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
   		  	 	toast.show();
		}
		else{
	  		//Obtengo el id a borrar
	  		String idDel=idEdit.getText().toString();
	  		int validad=Integer.parseInt(idDel);
	  		if(validad>nRegistros||validad==0){
	  		        
	  			 Toast toast=
	  	  		  	 Toast.makeText(this,id1, Toast.LENGTH_SHORT);
	  	  		  	 	toast.show();
	  		}else{
	  		//Creamos el intent con el nombre de la nueva Activity a llamar
	  		Intent intent = new Intent();
	  		
	  		intent.setClass(this, DeletePesoC.class);
	  		
	  		//Agregamos en el intent el id
	  		intent.putExtra("idDel",idDel);
	  		
	  		// Names the same target as setClass above, so the Intent resolves to DeletePesoC
	  		// either way.
	  		intent.setComponent(new ComponentName(this, DeletePesoC.class));
	  		
	  		// llamamos a la otra clase
	  		startActivity(intent);
	  		    finish();
		}
		}
	  	}
	/**
	 * Inserts a new weight from page 0 after checking that the weight and all three date fields
	 * are filled and the date numbers are in range; the day is checked against 1 to 31 without
	 * regard to the month. A successful insert shows a confirmation whose button reloads the
	 * activity, so the new row appears in the arrays.
	 */
	public void onClickADD(View botton) {
		
		//REALIZAMOS EL INSERT EN SQLITE poniendo en false(0) la sync
		String NewPeso;
		NewPeso=newPeso.getText().toString();
		 Resources res = getResources();
		 // This local copy of the peligro resource shadows the field of the same name inside this
		 // method.
		 String peligro = res.getString(R.string.peligro);
		 unidadAdd = txtUnidad.getText().toString();
		
		 if (!NewPeso.equals("")&& !editDia.getText().toString().equals("")
					&& !editMes.getText().toString().equals("")&& !editAnio.getText().toString().equals("")){
			
			 // Years 1900 to 2100 keep ani at four digits. That keeps the text ordering of ani in
			 // the load query in step with numeric order.
			 if(Integer.parseInt(editDia.getText().toString()) >= 1 && Integer.parseInt(editDia.getText().toString()) <= 31 && 
					 Integer.parseInt(editMes.getText().toString()) >= 1 && Integer.parseInt(editMes.getText().toString()) <= 12 &&
					 Integer.parseInt(editAnio.getText().toString()) >= 1900 && 
					 Integer.parseInt(editAnio.getText().toString()) <= 2100 ){              
				 
				 	//parseInt quita los ceros de adelante (Ej: 01, 02, 03, 04)
	            insertaPeso("1", "dato2", NewPeso,
				""+Integer.parseInt(editDia.getText().toString()),""+Integer.parseInt(editMes.getText().toString()),""+Integer.parseInt(editAnio.getText().toString()),""+unidadAdd, "0");
	    	 
		         AlertDialog.Builder builder = new AlertDialog.Builder(this);
	   				builder.setTitle(""+confirmaTitulo);                       //Titulo
	   						builder.setMessage(""+confirmaTextoPeso);                      //Texto
	              builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
	           	   public void onClick(DialogInterface dialogo1, int id) {
	           	       aceptar();
	           	   }
	              });
	              builder.create();
	              builder.show();
          
			 }
			 else{
	 				 Toast.makeText(this, fechaInvalida,Toast.LENGTH_SHORT).show();
			 }
	 
		}
		else{
				 Toast toast=
			  Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
			   	toast.show();
		}
		
    }
	/**
	 * Toggles the date block on page 0. hideP starts false, so the first tap sets the block
	 * visible whatever the layout's initial state, and each tap flips it.
	 */
	public void onHideFecha(View botton) {
    
    		if(hideP){
    			hideFechaPeso.setVisibility(View.GONE);
    		    hideP=false;
    			
    		}else {
    			hideFechaPeso.setVisibility(View.VISIBLE);
    			hideP=true;
    			
    		}
    		    
    }
	//Refresca la actividad
    public void aceptar() {
 	    // Starts a fresh instance of this activity and then finishes this one, so onCreate reruns
 	    // and rebuilds the arrays and pages from the database.
 	    Intent refresh = new Intent(this, DatosC.class);
 	    startActivity(refresh);
 	    finish();
 	   
         }
	// Saltar a la clase del Perfil
	  private void datosPerfil() {
		   // Opens IMCActivity and closes this screen; page 1 calls it when the stored sex reads
		   // "BUG".
		   Intent intent = new Intent();
		 
		   intent.setComponent(new ComponentName(this,  IMCActivity.class));
		   
		   startActivity(intent);
		   finish();
		  }
	//Exportar .CSV
	  public void onExportar(View botton) {
		 
		  // Loads the column titles and the two unit labels. The label for the whole file follows
		  // the profile unit unidadS, not each row's stored unit, and stays "3" when unidadS is
		  // neither "0" nor "1".
		  Resources res4 = getResources();
			String	  diaT     =res4.getString(R.string.Dia),
			  			mesT 	 =res4.getString(R.string.Mes),
	  		  			aniT	 =res4.getString(R.string.Ani),
	  		  			pesoT    =res4.getString(R.string.pesoT),
	  		  			unidadT  =res4.getString(R.string.unidadT),
	  		  			opcion1  =res4.getString(R.string.opcion1),
	    		  		opcion2  =res4.getString(R.string.opcion2),
	  		  			nombreT  =res4.getString(R.string.txtNombre),  
	    		  		APP_NAME    =res4.getString(R.string.app_name);
		  
			  String unidadM="3";
	    		  
				  if (unidadS.equals("0")){
					  unidadM=opcion2.toString();
				  }
				  if (unidadS.equals("1")){
					  unidadM=opcion1.toString();
				  }
                
		    	// Only MEDIA_MOUNTED counts as writable; a read-only or absent card skips writing
		    	// and shows the exportarNO toast.
		    	boolean sdDisponible = false;
		        boolean sdAccesoEscritura = false;

		        //Comprobamos el estado de la memoria externa (tarjeta SD) 
		        String estado = Environment.getExternalStorageState();

		        if (estado.equals(Environment.MEDIA_MOUNTED)) {
		            sdDisponible = true;
		            sdAccesoEscritura = true;
		        }
		        else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
		            sdDisponible = true;
		            sdAccesoEscritura = false;
		        }
		        else {
		            sdDisponible = false;
		            sdAccesoEscritura = false;
		        }


		        if (sdDisponible && sdAccesoEscritura) {

		            try {
		            	//creamos el fichero 
		            	File ruta_sd = Environment.getExternalStorageDirectory();
		            	// The file is named after the app name and placed in the root of external
		            	// storage. FileOutputStream without append replaces any earlier export.
		            	File f = new File(ruta_sd.getAbsolutePath(), ""+APP_NAME+".csv");
		            	OutputStreamWriter fout=
		            	        new OutputStreamWriter(
		            	            new FileOutputStream(f));
		            	
		            	// Header lines are written inside the loop when i is 0, so with no records
		            	// the file is created empty. Each data line holds the one-based id, day,
		            	// month, year, weight and the single unit label, separated by commas.
		            	for(int i=0;i<nRegistros;i++){

		            		//Cabecera
		            		if(i==0){
		            			fout.write(APP_NAME+","+"\n");
		            			fout.write(nombreT+","+usuarioS+"\n"+"\n");
		            			fout.write("id,"+diaT+","+mesT+","+aniT+","+pesoT+","+unidadT+"\n");
		            		}
		            		//Datos en el csv
		            	fout.write((i+1) +","+ addDia[i]+"," + addMes[i]+","+addAni[i]+","+addPesos[i]+","+unidadM+"\n");
		            		  }
		            	
		            	fout.close();
		            }
		            catch (Exception ex) {
		                       // Any write failure logs, shows the failure toast and returns
		                       // before the confirmation dialog is built.
		                       Log.e("Ficheros", "Error al escribir fichero a tarjeta SD");
		                       Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
		                       return;
		            }
		        }
		        else {
		            Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
		            return;
		        }
		         
		         // The confirmation is shown only once the file was written.
		         AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  				builder.setTitle(""+confirmaTitulo);                       //Titulo
		  						builder.setMessage(""+estadoEx);                      //Texto
		             builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
		          	   public void onClick(DialogInterface dialogo1, int id) {
		          	       aceptar();
		          	   }
		             });
		             builder.create();
		             builder.show();
				        
	  }
	  /**
	   * Writes the file read back by onRespaldoRestaura: the five profile fields joined by commas,
	   * then "&", then one "dia,mes,ani,peso,unidad;" group per record, with no newlines. Two
	   * records give name,height,year,sex,unit&group1;group2; with a trailing ";", and nothing
	   * follows "&" when there are none.
	   */
	  public void onRespaldoCrea(View botton) {
	        
		  	boolean sdDisponible = false;
	        boolean sdAccesoEscritura = false;

	        //Comprobamos el estado de la memoria externa (tarjeta SD) 
	        String estado = Environment.getExternalStorageState();

	        if (estado.equals(Environment.MEDIA_MOUNTED)) {
	            sdDisponible = true;
	            sdAccesoEscritura = true;
	        }
	        else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
	            sdDisponible = true;
	            sdAccesoEscritura = false;
	        }
	        else {
	            sdDisponible = false;
	            sdAccesoEscritura = false;
	        }


	        if (sdDisponible && sdAccesoEscritura) {

	            try {
	            	//creamos el fichero 
	            	File ruta_sd = Environment.getExternalStorageDirectory();
	            	// A fixed name in the external storage root, so each backup replaces the
	            	// previous one and restore reads from the same path.
	            	File f = new File(ruta_sd.getAbsolutePath(), "BMI_backup.bak");
	            	OutputStreamWriter fout=
	            	        new OutputStreamWriter(
	            	            new FileOutputStream(f));
	            	
	            		//Datos del usuario, separados de los pesos por "&"
	            		fout.write(usuarioS+","+
	            				estaturaS+","+
	            				aniS+","+
	            				sexoS+","+
	            				unidadS+"&");
	            		for(int i=0;i<nRegistros;i++){

	            		//Datos del respaldo, un renglon por peso separado por ";"
	            			fout.write(addDia[i]+"," + addMes[i]+","+addAni[i]+","+addPesos[i]+","+addUnidad[i]+";");
	            		  }
	            	
	            	fout.close();
	            }
	            catch (Exception ex) {
	                       Log.e("Ficheros", "Error al escribir fichero a tarjeta SD");
	                       Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
	                       return;
	            }
	        }
	        else {
	            Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
	            return;
	        }
	         
	         AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  				builder.setTitle(""+confirmaTitulo);                       //Titulo
	  						builder.setMessage(""+estadoEx);                      //Texto
	             builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
	          	   public void onClick(DialogInterface dialogo1, int id) {
	          	       aceptar();
	          	   }
	             });
	             builder.create();
	             builder.show();
			        
}
	  /**
	   * Reads the backup, writes its profile fields over user row 1 and inserts each stored weight
	   * as a new row beside those already in pesosIMC. The success dialog is shown before parsing,
	   * and its button reloads the activity, which is how the restored rows reach the arrays.
	   */
	  public void onRespaldoRestaura(View botton) {
		  
		  // These locals shadow the fields of the same name, so parsing here leaves the loaded
		  // history arrays unchanged until the reload.
		  String[] addUnidad=new String[0];
		  String[] addPesos=new String[0];
		  String[] addDia=new String[0];
		  String[] addMes=new String[0];
		  String[] addAni=new String[0];
		  
		  boolean sdDisponible = false;
		     boolean sdAccesoEscritura = false;


		     //Comprobamos el estado de la memoria externa (tarjeta SD) 
		     String estado = Environment.getExternalStorageState();

		     if (estado.equals(Environment.MEDIA_MOUNTED)) {
		         sdDisponible = true;
		         sdAccesoEscritura = true;
		     }
		     else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
		         sdDisponible = true;
		         sdAccesoEscritura = false;
		     }
		     else {
		         sdDisponible = false;
		         sdAccesoEscritura = false;
		     }


		      // Restore uses the same writable-state check as the backup, so a read-only card is
		      // not read.
		      if (sdDisponible && sdAccesoEscritura) {

		          try {
		         	  //Abrimos el fichero 
				      File ruta_sd = Environment.getExternalStorageDirectory();
		              File f = new File(ruta_sd.getAbsolutePath(), "BMI_backup.bak");
		              if(!f.exists()){
		            	  alertaRestauraFalse();
		              }	
		              //Leemos el fichero
				      FileInputStream fIn = new FileInputStream(f);
				     
		              InputStreamReader archivo = 
				                  new InputStreamReader(fIn);
				          BufferedReader br = 
				                  new BufferedReader(archivo);
				          // Joins the lines with "\n"; a backup written by onRespaldoCrea is a
				          // single line, so the text is its content followed by one newline.
				          String linea = br.readLine();
				          String todo = "";
				          while (linea != null) {
				              todo = todo + linea + "\n";
				              linea = br.readLine();
				          }
				          br.close();
				          archivo.close();
				          if(todo.equals("")){
				        	  alertaRestauraFalse();
				          }
				          else{
				        	  alertaRestauradoTrue();
				          }
				          
				          //Separa los datos del usuario de los pesos
				          String [] addUser= todo.split("&");
				          // Text before "&" is the profile and text after it the weight groups.
				          // Field order matches onRespaldoCrea: name, height, year, sex, unit;
				          // updateUsuario receives them with peso, dia and mes set to "0" and
				          // status "1".
				          String inter=addUser[0];
				          //hacer split dentro lo de el usuario 
				          String [] addUserSeparado =inter.split(",");
				           //poner en la base de datos de la tabla user 
				          updateUsuario("1",addUserSeparado[0].toString(), "0", addUserSeparado[1].toString(), "0","0", addUserSeparado[2].toString(), addUserSeparado[3].toString(), addUserSeparado[4].toString(), "1");
						//Renglones de pesos
				          todo=addUser[1];
				          // Each ";"-separated group splits on "," into day, month, year, weight
				          // and unit, in that order.
				          String [] addRenglon= todo.split(";");
				          int nRenglones=addRenglon.length;
				          //Separar lo de pesos
				          	for (int i=0;i<nRenglones;i++){
				          		// The arrays are sized on the first group, once the group count is
				          		// known.
				          		if(i==0){
				          			addDia=new String [nRenglones];
						          	addMes=new String[nRenglones];
						          	addAni=new String[nRenglones];
						          	addPesos=new String[nRenglones];
						          	addUnidad=new String[nRenglones];
				          		}
				          		//Separar todo el renglon de la unidad.
				          		String [] renglonCompleto= addRenglon[i].toString().split(",");
				          		addDia[i]=renglonCompleto[0];
				          		addMes[i]=renglonCompleto[1];
				          		addAni[i]=renglonCompleto[2];
				          		addPesos[i]=renglonCompleto[3];
				          		addUnidad[i]=renglonCompleto[4]; 
    
				          		  // Inserted with id "1" so the reload in onCreate selects them; a
				          		  // group equal to a row already present is inserted again, not
				          		  // merged.
				          		  insertaPeso("1", "dato2", ""+addPesos[i].toString(),
							          			""+addDia[i].toString(),
							          			""+addMes[i].toString(),
							          			""+addAni[i].toString(),
							          			""+addUnidad[i].toString(), "0");
						        // With more than three groups, testeaa shows the first four raw
						        // groups and the first parsed record.
						        if (addRenglon.length > 3) {
						        testeaa.setText(addRenglon[0]+"\n"+addRenglon[1]+"\n"+addRenglon[2]+"\n"+addRenglon[3]+"\n"+"\n"+ addDia[0]+addMes[0]+addAni[0]+addPesos[0]);
						        }
						        
				          	}
		              
		          }
		          catch (Exception ex) {
		              
		          }
		      }
		 
	  }  
	  /**
	   * Builds a plain-text table of every record with the same column titles and single unit
	   * label as the CSV export, then offers it through a chooser for ACTION_SEND to the typed
	   * address. An empty address shows the peligro toast and sends nothing.
	   */
	  public void onSendMail(View botton) {
		 
		  Resources res1 = getResources();
		  String peligro = res1.getString(R.string.peligro);
		  	
		  if (!editSendMail.getText().toString().equals("")){
		          
		  	  Resources res4 = getResources();
		  	String	  diaT     =res4.getString(R.string.Dia),
		  			  mesT 	 =res4.getString(R.string.Mes),
		  			aniT	 =res4.getString(R.string.Ani),
		  			pesoT    =res4.getString(R.string.pesoT),
		  			unidadT  =res4.getString(R.string.unidadT),
		  			opcion1  =res4.getString(R.string.opcion1),
    		  		opcion2  =res4.getString(R.string.opcion2),
		  			nombreT  =res4.getString(R.string.txtNombre),
		 			APP_NAME =res4.getString(R.string.app_name);
		  	
		  	// Stays "BUG" when unidadS is neither "0" nor "1".
		  	String unidadM="BUG";
    		  
			  if (unidadS.equals("0")){
				  unidadM=opcion2.toString();
			  }
			  if (unidadS.equals("1")){
				  unidadM=opcion1.toString();
			  }

			    String txtMail="";
					 
					 for(int i=0;i<nRegistros;i++){
						 					//Cabecera
							          		if(i==0){
							          			txtMail=txtMail+nombreT+" "+usuarioS+"\n"+"\n";
							          			txtMail=txtMail+"id"+"   "+diaT+"   "+mesT+"   "+aniT+"   "+pesoT+"   "+unidadT+"\n";
							          		}
				            		//Datos  para el mail
				            	txtMail=txtMail+(i+1) +"     "+ addDia[i]+"      " + addMes[i]+"       "+addAni[i]+ "  "+addPesos[i]+"   "+unidadM+"\n";
				            			
				            			 }
					String direccion=editSendMail.getText().toString();
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{direccion, ""});
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,""+APP_NAME);
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,txtMail);
					// message/rfc822 limits the chooser to apps that handle mail; once the chooser
					// is started, this activity finishes.
					emailIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					finish();
		  }else{
				 Toast toast=
				 	 Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
				 	 	toast.show();
			 }
			        
}
	  /**
	   * Shows the restore success message; its button reloads the activity so the restored data is
	   * read from the database.
	   */
	  private void alertaRestauradoTrue() {
		         AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  				builder.setTitle(""+confirmaTitulo);                       //Titulo
		  						builder.setMessage(""+restauraHecho);                      //Texto
		             builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
		          	   public void onClick(DialogInterface dialogo1, int id) {
		          	       aceptar();
		          	   }
		             });
		             builder.create();
		             builder.show();
	  }
	  /**
	   * Shows the restore-failed message with a button that only closes the dialog. It also writes
	   * a fixed text into testeaa, looked up through the activity, so that view must exist on a
	   * built page 4.
	   */
	  private void alertaRestauraFalse() {
		  ((TextView) findViewById(R.id.testeaa)).setText("Entrooooooo no se hizooo");
		         AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  				builder.setTitle(""+confirmaTitulo);                       //Titulo
		  						builder.setMessage(""+restauraNO);                      //Texto
		             builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
		          	   public void onClick(DialogInterface dialogo1, int id) {
		          	   }
		             });
		             builder.create();
		             builder.show();
	  }
	  /**
	   * Overwrites user row id 1 in UsuariosIMC with the given values. SQLite matches table names
	   * without regard to case, so this is the same table onCreate queries as usuariosIMC.
	   */
	  private void updateUsuario(String id, String user, String peso, String estatura,
			  String dia, String mes, String ani, String sexo, String unidad, String status) {
		  DatabaseHelper databaseHelper = new DatabaseHelper(this);
		  SQLiteDatabase db = databaseHelper.getWritableDatabase();
		  String[] args = { "1" };
		  ContentValues cv = new ContentValues();
		  cv.put("id", id);
		  cv.put("user", user);
		  cv.put("peso", peso);
		  cv.put("estatura", estatura);
		  cv.put("dia", dia);
		  cv.put("mes", mes);
		  cv.put("ani", ani);
		  cv.put("sexo", sexo);
		  cv.put("unidad", unidad);
		  cv.put("status", status);
		  db.update("UsuariosIMC", cv, "id=?", args);
		  db.close();
	  }

    	@Override
    	public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 
    	 //Quita la barra de titulo
         requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	 // Comes after the no-title request because window features cannot be requested once
    	 // content is set.
    	 setContentView(R.layout.datos);
    	    	 
    	//Anuncios
         String idAdmob="ca-app-pub-0000000000000000/0000000000";
    	// Creates a banner ad view in code and adds it to layoutAds2; the lifecycle overrides at
    	// the end of the class pause, resume and destroy it.
    	adView = new AdView(this);
		adView.setAdUnitId(idAdmob);
		adView.setAdSize(AdSize.BANNER);
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAds2);
		layout.addView(adView);
		AdRequest adRequest;
		adRequest = new AdRequest.Builder().build();
		
		adView.loadAd(adRequest);
		//Mantiene oculto el teclado al abrir la pantalla
		getWindow().setSoftInputMode(
				   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        
		    //Inicia la clase
		    conf = new preferencias(this);
	    	
	    	 // Context the pager adapter uses to inflate its pages.
	    	 cxt=this;
	    	 
	    	 //Menu de columnas
	    	 miAdapter= new ColumnasAdapter();
	    	 columnas= (ViewPager) findViewById(R.id.columnas);
	    	// Pages are built later, when the pager lays out after onCreate returns. That is why
	    	// the strings and database fields loaded below are ready when instantiateItem reads
	    	// them.
	    	columnas.setAdapter(miAdapter);
	    	
			 // getMonth is zero-based and getYear counts from 1900, hence the +1 and +1900.
			 Date fechaActual=new Date();
	        DiaActual=fechaActual.getDate();
	        MesActual=fechaActual.getMonth()+1;
	        AniActual=fechaActual.getYear()+1900;

	      //Formato sin decimales
	  	 df =new DecimalFormat("0");
		       
		 		// Texts for later toasts and dialogs. Building page 0 replaces confirmaTitulo and
		 		// confirmaBtn with other resources, so dialogs use whichever was loaded last.
		 		Resources res = getResources();
		 		estadoEx = res.getString(R.string.exportarEstado);
		 		restauraNO = res.getString(R.string.restauraNOArchivo);
				restauraHecho = res.getString(R.string.restauraHecho);
		 		id1 = res.getString(R.string.idIncorrecto);
		 		confirmaTexto = res.getString(R.string.textoConfirma);
		 		peligro = res.getString(R.string.peligro);
		 		confirmaBtn = res.getString(R.string.Aceptar);
		 		confirmaTitulo = res.getString(R.string.tituloConfirma);
		 		establecido = res.getString(R.string.Establecido);
		 		
		 		textNumG = res.getString(R.string.EstablecidoNumG);
		 
		 		fechaInvalida = res.getString(R.string.FechaInvalida);
	        
	      //Titulo del menu superior
	        TitlePageIndicator titleIndicator =(TitlePageIndicator)findViewById(R.id.titulos);
	        titleIndicator.setViewPager(columnas);

	     //Busca el usuario para mostrar sus datos
				DatabaseHelper databaseHelperU = new DatabaseHelper(this);
				SQLiteDatabase db = databaseHelperU.getReadableDatabase();
			String[] seleccion = { "id", "user", "peso", "estatura", "dia", "mes", "ani", "sexo","unidad", "status" };
		   String[] args = { "1" };
		   // Reads only user rows with id 1; if several match, the values of the last one read
		   // remain.
		   Cursor c = db.query("usuariosIMC", seleccion, "id=?",args, null, null, null);
		    //Nos aseguramos de que existe al menos un registro....
                   
		    if (c.moveToFirst()) {
		      //Recorremos el cursor hasta que no haya más registros
		        do {
		            		    idS= c.getString(0);
		            		    usuarioS = c.getString(1);
		            		    estaturaS = c.getString(3);
		            		    aniS  = c.getString(6);
		            		    sexoS   = c.getString(7);
		            		    unidadS = c.getString(8);
		            	BDUser=true;
		        } while (c.moveToNext());
		        
		    }
		    c.close();
		    db.close();
		   
		    	//Busca todos los pesos, ordenados por fecha
					BaseDatosPeso databaseHelperPesos = new BaseDatosPeso(this);
					SQLiteDatabase dbPesos = databaseHelperPesos.getReadableDatabase();
				String[] seleccionPesos = { "id", "user", "peso", "dia", "mes", "ani","unidad", "status" };
			   String[] argsP = { "1" };
			   
			   // Selects every weight row whose id is "1", ordered by year, then by month and day
			   // cast to integers so "10" sorts after "9"; ani is compared as text, which matches
			   // numeric order for four-digit years. After the loop the SP fields hold the last
			   // and most recent row, which page 1 uses for its results.
			   Cursor cp = dbPesos.query("pesosIMC", seleccionPesos, "id=?",argsP, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");
			   
			    //Nos aseguramos de que existe al menos un registro....
	                   
			    if (cp.moveToFirst()) {
			      //Recorremos el cursor hasta que no haya más registros
			        do {
			        	
			        	pesoSP=cp.getString(2);
			        	diaSP=cp.getString(3);
			        	mesSP=cp.getString(4);
			        	aniSP=cp.getString(5);
			        	unidadSP=cp.getString(6);
		            
		            // getCount is the whole result size, so it is the same on every pass; the
		            // arrays are allocated once, while j is still 0.
		            nRegistros=cp.getCount();     //Obtenemos la cantidad de registros/pesos
		            BDpeso=true; 
		            if (j==0){
		            
		           // Iniciamos los vectores dependiendo de lo registros que existan
		            addPesos=new String[nRegistros];
		            addDia=new String[nRegistros];
		            addMes=new String[nRegistros];
		            addAni=new String[nRegistros];
		            addUnidad=new String[nRegistros];
		            }
		            
		            addPesos[j]=pesoSP.toString();
		            addDia[j]=diaSP.toString();
		            addMes[j]=mesSP.toString();
		            addAni[j]=aniSP.toString();
		            addUnidad[j]=unidadSP.toString();
		            
		            j=j+1;
		            
		        } while (cp.moveToNext());
		        
		    }
		    cp.close();
		    dbPesos.close();
	    	  	
	    }
    	
    	/**
    	 * Supplies the six pages. Each instantiateItem inflates a fresh layout, fills it from the
    	 * activity's loaded fields and returns the layout itself as the page key, which is why
    	 * isViewFromObject compares by identity.
    	 */
    	private class ColumnasAdapter extends PagerAdapter {
    		
    		@Override
    		public CharSequence getPageTitle(int position) {
    			// Titles come from string resources for positions 0 to 4 and a literal for 5; any
    			// other position returns "Bug".
    			String Pestana="Bug";
			     
					  Resources res = getResources();
					  String	  tab1 = res.getString(R.string.tabtxt1),
		  			  		  tab2 = res.getString(R.string.tabtxt2),
		  			  		  tab3 = res.getString(R.string.tabtxt3),
		  			  		  tab4 = res.getString(R.string.historial),
		  			  		  tab6 = res.getString(R.string.tabtxt8);
					  
					  if (position == 0) {
						  Pestana = tab1; 
    			} 
				if (position == 1) {
					Pestana = tab2;  
				} 
				if (position == 2) {
					Pestana = tab3; 
				} 
				if (position == 3) {
					Pestana = tab4; 
				} 
				
				if (position == 4) {
					Pestana = tab6; 
				} 
				if (position == 5) {
					Pestana = "About";
				} 
	    		
	    			return ""+Pestana;
	   
    		}
    		
    		@Override
    		public int getCount() {
    			return NUM_COLUMNAS;
    		}
        	 
			@Override
    		public boolean isViewFromObject(View view, Object object) {
    			return view == (LinearLayout) object;
    		}
    		
    		/**
    		 * Removes a page the pager no longer keeps. When the user returns, instantiateItem
    		 * inflates it again and reassigns the view fields that page owns.
    		 */
    		@Override
    		public void destroyItem(View collection, int position, Object view) {
    			((ViewPager) collection).removeView((LinearLayout) view);
    		}
    		@Override
    		public Object instantiateItem(View collection, int position) {
                
    			
    		LinearLayout v ;
    			
				 // Page 0: profile summary and the new-weight form. It reassigns newPeso, editDia,
				 // editMes, editAnio, txtUnidad and hideFechaPeso, which onClickADD and
				 // onHideFecha read, and pre-fills the date with today.
				 if(position==0){
			        	v = (LinearLayout)LayoutInflater.from(cxt).inflate(R.layout.datosb, null);

						String SexoX = "Bug";
				 //La preferencia de la grafica se vuelve a cargar
		    	  	 iniNumG=true;
					 
					 TextView txtPerfil = (TextView) v.findViewById(R.id.idTest);
					 TextView txtNombre = (TextView) v.findViewById(R.id.idTuNombre);
					 TextView txtFecha = (TextView) v.findViewById(R.id.idfecha);
					 newPeso = (EditText) v.findViewById(R.id.newPeso);
					 editDia = (EditText) v.findViewById(R.id.editDia);
					 editMes = (EditText) v.findViewById(R.id.editMes);
					 editAnio = (EditText) v.findViewById(R.id.editAnio);
					 hideFechaPeso=(LinearLayout) v.findViewById(R.id.LayoutFechaPeso);
					 txtUnidad = (TextView) v.findViewById(R.id.unidadAdd);
					 
					 editDia.setText(""+DiaActual);
					 editMes.setText(""+MesActual);
					 editAnio.setText(""+AniActual);
					 
					 Resources res = getResources();
			 		 String TuEstaturaEs 	= 	res.getString(R.string.txtEstatura),
						 	Nacistes   	=   res.getString(R.string.txtCumple),
						 	Sexoo      	=   res.getString(R.string.sexotxt),
						 	SexoH		=	res.getString(R.string.OpSex1),
						 	SexoM		=	res.getString(R.string.OpSex2), 
						 	Unidad2    =	res.getString(R.string.unidadEstatura2); 
			 		 confirmaTitulo = res.getString(R.string.ConfirmaTitulo);
			 		 confirmaBtn = res.getString(R.string.ConfirmaConfirmaBtn);
			 		 confirmaTextoPeso =res.getString(R.string.ConfirmaTextoPeso);
			      				
			 		 Resources res2 = getResources();
					String[] arrayUnidadPeso = res2.getStringArray(R.array.arrayPeso);
					String[] arrayEstatura = res2.getStringArray(R.array.arrayAltura);
					
						String	unidadtxt="Bug",Estatura="Bug";	 
                 
                     // Unless sexoS is "0" or "1", SexoX keeps "Bug".
                     if (sexoS.toString().equals("0")){
    	            	 SexoX=SexoH;
    	             }
                     if (sexoS.toString().equals("1")){
    	            	 SexoX=SexoM;
    	             }
                      
                     // Unit "0": estaturaS is inches, rounded to a whole number and split into
                     // feet and inches. 70.4 rounds to "70"; 70/12 gives 5 and 70%12 gives 10,
                     // shown as 5' 10''.
                     if (unidadS.equals("0")){
    				    unidadtxt = arrayEstatura[0].toString();
    					unidadtxt = unidadtxt+"  "+Unidad2;
    					
     					 Estatura=estaturaS;
     					 
     					  //Pulgadas a pies y pulgadas
     					  double estaturaF=Double.parseDouble(Estatura);
						  String estaturaRedondeada=df.format(estaturaF);
						  int pie=Integer.parseInt(estaturaRedondeada)/12;
						  double pulg=Double.parseDouble(estaturaRedondeada)%12;
						  Estatura=""+df.format(pie)+"' "+df.format(pulg)+"''";
    				 }
                     // Unit "1": estaturaS is metres, shown as whole centimetres, so 1.75 becomes
                     // "175".
                     if (unidadS.equals("1")){
    					unidadtxt = arrayEstatura[1].toString();
    					
   					    //Metros a centimetros
   					    double estaturaF=Double.parseDouble(estaturaS)*100;
						  String estaturaRedondeada=df.format(estaturaF);
						 Estatura=""+estaturaRedondeada;
			    	 }
                    
                    	txtPerfil.setText(TuEstaturaEs +" "+ Estatura +"  "+ unidadtxt+"\n"+ Nacistes +": "+ aniS+"\n"+Sexoo+" "+SexoX);
    					txtNombre.setText(usuarioS);
    					txtFecha.setText(""+DiaActual+"/"+MesActual+"/"+AniActual);
                     
                    	// The weight unit label comes from arrayPeso by the same unit code;
                    	// onClickADD stores this text as the new row's unit.
                    	if(unidadS.toString().equals("0")){
                    		txtUnidad.setText(arrayUnidadPeso[0]);
		    			}
		    			if(unidadS.toString().equals("1")){
		    				txtUnidad.setText(arrayUnidadPeso[1]);
		    			}			

			    	}else{
			    		// Page 1: results from the most recent weight (pesoSP) and the profile. A
			    		// saved custom ideal weight of "0" means none is set and shows an empty
			    		// field.
			    		if(position==1){
			        	v = (LinearLayout)LayoutInflater.from(cxt).inflate(R.layout.datosa, null);
			        	
			        	editPesoIdealPer = (EditText) v.findViewById(R.id.editPesoIdealPer);
			        	
			        	defaultOnOff = (CheckBox) v.findViewById(R.id.checkBox1);
			        	
			        	String pesoIdealGuardado; 
			        	if (conf.getUserpesoU().equals("0")){
			      		  pesoIdealGuardado="";
			      	  }else{
			      		pesoIdealGuardado=conf.getUserpesoU().toString();
			      	  }
			        	editPesoIdealPer.setText(""+pesoIdealGuardado);
						
						String sexo;
					 	int sexoInt, unidadInt, aniInt1;
					      
					    	int sexo2=99;
					        float peso_trab=0, estatura_trab=0,
					        F1=99,F2=99,
					        pesoSugerido1=0, pesoSugerido2=0;
					      
					        String UnidadPeso       ="BUG";
							String txtclas="BUG";

					          // This local one-decimal format shadows the field df on this page,
					          // so a BMI of 22.86 reads 22.9.
					          DecimalFormat df =new DecimalFormat("0.0");
					          
					          TextView Resultado2 =(TextView) v.findViewById(R.id.resutadoB);
					          TextView Resultado4 = (TextView) v.findViewById(R.id.resutadoD);
					          TextView Resultado6 = (TextView) v.findViewById(R.id.resutadoF);
					          TextView Resultado8 = (TextView) v.findViewById(R.id.resutadoH);
					          TextView Resultado10= (TextView) v.findViewById(R.id.resutadoJ);
					          TextView Resultado11= (TextView) v.findViewById(R.id.resutadoX);
					         TextView Resultado12= (TextView) v.findViewById(R.id.resutadoY);
					         hidePesoIdealPerso=(LinearLayout) v.findViewById(R.id.LayoutEstabPesoIdeal);
					         
					        //Fuente personalizada
					        Typeface digiFont = Typeface.createFromAsset(getAssets(), "digital.ttf");
					        Resultado4.setTypeface(digiFont);      
					        Resultado6.setTypeface(digiFont);       
					        Resultado8.setTypeface(digiFont); 
					        Resultado10.setTypeface(digiFont); 
					        
					        final Resources res = getResources(); 
							final	String[] arrayClasifi=res.getStringArray(R.array.Clasificacion);
				            final String[] arrayUnidadPeso= res.getStringArray(R.array.arrayPeso);
					         
	            // Nothing is computed without a weight row; the result views then keep their
	            // layout text.
	            if(BDpeso == true){
		    	       
	            	//edad
	            	aniInt1=Integer.parseInt(aniS.toString());
	            	int edad=AniActual-aniInt1;
	            	 
	            	// A stored sex of "BUG" sends the user to the profile screen instead of
	            	// computing.
	            	if(sexoS.toString().equals("BUG")){
	            		//Si algo anda mal en el sexo lo redirigo al perfil
	            		datosPerfil();
	            	}else{
							sexo=sexoS.toString();
					          
							sexoInt=Integer.parseInt(sexo);
						unidadInt=Integer.parseInt(unidadS.toString());
						
					          // F1 and F2 are the per-sex slope and base of the ideal-weight
					          // formula, and sexo2 is the 1 or 0 term of the fat formula: 1 for
					          // male, 0 for female.
					          if(sexoInt==0){  //Sexo 0: hombre
					  
					        	  sexo2=1;
					        	  F1=2.7f;
					        	  F2=47.75f;
					           
					          }
					          if(sexoInt==1){  //Sexo 1: mujer
							     
					        	  sexo2=0;
					        	  F1=2.25f;
					        	  F2=45f;
					         
					          }
					          // Converts pounds and inches to kilograms and metres so every
					          // formula works in metric: 154.32 lb / 2.2046225 ≈ 70.0 kg and 68.9
					          // in / 39.37008 ≈ 1.75 m.
					          if(unidadInt==0){										//Libras y pulgadas a kilos y metros
					        	  peso_trab=Float.parseFloat(pesoSP.toString());
					        	  estatura_trab=Float.parseFloat(estaturaS);
					        	  peso_trab=peso_trab/2.2046225f;
					        	  estatura_trab=estatura_trab/39.37008f;
					        	  
					        	  UnidadPeso=arrayUnidadPeso[0];
					        	  
					          }
					          // Unit "1" values are already kilograms and metres.
					          if(unidadInt==1){										//Kilos
					        	  peso_trab=Float.parseFloat(pesoSP.toString());
					          	  estatura_trab=Float.parseFloat(estaturaS);
					          	  UnidadPeso=arrayUnidadPeso[1];
					          }
					          //IMC
					          float IMC=peso_trab/(estatura_trab*estatura_trab);
								 
					          //Peso ideal
									  double x2=(estatura_trab*100-152.4)/2.54;
									  // BMI is kg/m²: 70 / (1.75 × 1.75) ≈ 22.86. x2 is the height
									  // above 152.4 cm in inches, (175 − 152.4) / 2.54 ≈ 8.90, so
									  // a male ideal weight is 2.7 × 8.90 + 47.75 ≈ 71.78 kg. Fat
									  // is BMI × 1.2 + 0.23 × age − 10.8 × sexo2 − 5.4: at age 30
									  // and male, 27.43 + 6.9 − 10.8 − 5.4 ≈ 18.1 %.
									  PI=F1*x2+F2;
									 
									  //Porcentaje de grasa
									  float grasa=(float) (IMC*1.2+0.23*edad-10.8*sexo2-5.4);
									
					        	//Clasificacion segun el IMC
					           	if (IMC<=16.0000f){txtclas=arrayClasifi[1];}
								// Each band picks one label from Clasificacion; a BMI of 22.86
								// falls in 18.50 to 24.9999 and gets index 4.
								if (IMC>16.0000f&&IMC<=16.9999){txtclas=arrayClasifi[2];}
								if (IMC>=17&&IMC<=18.49999){txtclas=arrayClasifi[3];}
								if (IMC>=18.50&&IMC<=24.9999){txtclas=arrayClasifi[4];}
								if (IMC>=25&&IMC<=29.9999){txtclas=arrayClasifi[6];}
								if (IMC>=30&&IMC<=34.9999){txtclas=arrayClasifi[7];}
								if (IMC>=35&&IMC<=39.9999){txtclas=arrayClasifi[8];}
								if (IMC>=40){txtclas=arrayClasifi[9];}
								//Rango de peso sugerido
								if(unidadInt==0){
									// For unit "0", PI and the suggested range are turned back
									// into pounds: 71.78 kg × 2.2046 ≈ 158.2 lb. The range is the
									// weight giving BMI 18.50 to 24.99 at this height: 18.50 ×
									// 3.0625 ≈ 56.7 kg and 24.99 × 3.0625 ≈ 76.5 kg, before
									// conversion.
									PI = PI*2.2046226218488;
									pesoSugerido1=(float) (24.99*estatura_trab*estatura_trab);
									pesoSugerido2=(float) (18.50*estatura_trab*estatura_trab);
									pesoSugerido1=(float) (pesoSugerido1*2.2046226218488);
									pesoSugerido2=(float) (pesoSugerido2*2.2046226218488);
								}
								if(unidadInt==1){
									pesoSugerido1=(float) (24.99*estatura_trab*estatura_trab);
									pesoSugerido2=(float) (18.50*estatura_trab*estatura_trab);
								}
								
								// A latest weight of zero shows dashes instead of results.
								if(peso_trab==0){
									Resultado2.setText("-");
									Resultado4.setText("-");
									Resultado11.setText(" ");
									Resultado12.setText("  ");
									Resultado6.setText("-");
									Resultado8.setText("-");
									Resultado10.setText("-");

								}else{

									Resultado2.setText(txtclas);
									
									// The computed ideal weight is shown when the checkbox is
									// ticked or no custom value is saved ("0"); otherwise the
									// saved text is shown as it is.
									if (defaultOnOff.isChecked() || conf.getUserpesoU().toString().equals("0")){
										Resultado4.setText(""+df.format(PI));
										
									}else{
										Resultado4.setText(""+conf.getUserpesoU().toString());
									}
									
									Resultado11.setText("  "+UnidadPeso);
									// Shown low to high: pesoSugerido2 is the BMI 18.50 bound and
									// pesoSugerido1 the 24.99 bound.
									Resultado6.setText(""+df.format(pesoSugerido2)+" - "+df.format(pesoSugerido1));
									Resultado12.setText("  "+UnidadPeso);
									Resultado8.setText(""+df.format(IMC));
									Resultado10.setText(""+df.format(grasa)+" %");
									
								}
	            	}
	            }
					         
			    	}	else{
			    			// Page 2: graph options. The spinner's period choice is kept in
			    			// preferences through conf.
			    			if(position==2){
						    	v = (LinearLayout)LayoutInflater.from(cxt).inflate(R.layout.datosc, null);

						    	ListaOpciones= (Spinner)v.findViewById(R.id.spinnerG);
						    	
						    	ListaOpciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				    	    	    // The spinner reports a selection when first laid out. With
				    	    	    // iniNumG true, that event only moves the spinner to the saved
				    	    	    // period ("7", "15", "30", "60" or "All" map to positions 0 to
				    	    	    // 4) and clears the flag. Later selections save the chosen
				    	    	    // item's text and re-select its position; a value outside that
				    	    	    // set leaves the selection unchanged.
				    	    	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				    	    	    	listTrueFalse=listTrueFalse +1;
				    	    	    	String numG="";
				    	    	    	
				    	    	    	//La primera seleccion solo muestra la preferencia guardada
				    	    	    	if(iniNumG){
				    	    	    		numG   	=  conf.getUserNumG().toString();
				    	    	    		
				    	    	    		//7 DIAS
				    	    	    		if(numG.equals("7")){
				    	    	    			ListaOpciones.setSelection(0);
				    	    	    		}
				    	    	    	//15 DIAS
				    	    	    		if(numG.equals("15")){
				    	    	    			ListaOpciones.setSelection(1);
				    	    	    		}
				    	    	    		
				    	    	    		//30 DIAS
				    	    	    		if(numG.equals("30")){
				    	    	    			ListaOpciones.setSelection(2);
				    	    	    		}
				    	    	    		
				    	    	    		//60 DIAS
				    	    	    		if(numG.equals("60")){
				    	    	    			ListaOpciones.setSelection(3);
				    	    	    		}
				    	    	    		
				    	    	    		//Todos
				    	    	    		if(numG.equals("All")){
				    	    	    			ListaOpciones.setSelection(4);
				    	    	    		}
				    	    	    		
				    	    	    		iniNumG=false;
				    	    	    		
				    	    	    	}else{
				    	    	    		// The saved value is the item's display text, so the
				    	    	    		// re-selection below happens only when that text
				    	    	    		// equals one of the five values.
				    	    	    		prefeNumG  = ListaOpciones.getSelectedItem().toString();
				    	    	    		conf.setUserNumG(prefeNumG);
				    	    	    		
				    	    	    		numG   = conf.getUserNumG().toString();
				    	    	    						    	    	    		
				    	    	    		//7 DIAS
				    	    	    		if(numG.equals("7")){
				    	    	    			ListaOpciones.setSelection(0);
				    	    	    		}
				    	    	    	//15 DIAS
				    	    	    		if(numG.equals("15")){
				    	    	    			ListaOpciones.setSelection(1);
				    	    	    		}
				    	    	    		
				    	    	    		//30 DIAS
				    	    	    		if(numG.equals("30")){
				    	    	    			ListaOpciones.setSelection(2);
				    	    	    		}
				    	    	    		
				    	    	    		//60 DIAS
				    	    	    		if(numG.equals("60")){
				    	    	    			ListaOpciones.setSelection(3);
				    	    	    		}
				    	    	    		
				    	    	    		//Todos
				    	    	    		if(numG.equals("All")){
				    	    	    			ListaOpciones.setSelection(4);
				    	    	    		}
				    	    	    		
				    	    	    	}
				    	    	    }
				    	    	    
				    	    	    public void onNothingSelected(AdapterView<?> parent) {
				    	    	    }
				    	    	});
				    	
						    }else{
						    	// Page 3: edit by id and start deletion. It assigns lvM and the id
						    	// and edit fields that onBuscarModifica, onSaveModificar,
						    	// UpdatePeso and onClickDeleteIr read; the list is filled only
						    	// when weights exist.
						    	if(position==3){
									v = (LinearLayout)LayoutInflater.from(cxt).inflate(R.layout.change, null);
																
																lvM=(ListView) v.findViewById(R.id.listView2);
																
																tabla =(LinearLayout) v.findViewById(R.id.linearLayout11);
																idBuscar = (LinearLayout)v.findViewById(R.id.linearLayout4);
																datosCambio = (LinearLayout)v.findViewById(R.id.linearLayout5);
																
																guarda1 = (LinearLayout)v.findViewById(R.id.linearLayout14);
																
																idEdit= (EditText) v.findViewById(R.id.idModificar); 
																DiaEdit= (EditText) v.findViewById(R.id.dia); 
																MesEdit= (EditText) v.findViewById(R.id.mes); 
																AniEdit= (EditText) v.findViewById(R.id.aniChange); 
																PesoEdit= (EditText) v.findViewById(R.id.pesoChange);
																
																Resources res6 = getResources();
														  	  
														  		String txtFechaT = res6.getString(R.string.fechaT);
														  		String txtPesoT = res6.getString(R.string.pesoT);
														  		String txtUnidadT = res6.getString(R.string.unidadT);
														  	
														  	
																TextView tituloLista = (TextView) v.findViewById(R.id.tituloMA);
																tituloLista.setText("Id                  "+txtFechaT+"           "+txtPesoT+"           "+txtUnidadT);
																
																if(BDpeso){
																	ListaModificar();
																}
							
							}else{
							// Page 4: export, backup, restore and mail. It assigns testeaa and
							// editSendMail, and sets iniNumG so that the graph page, when the
							// pager builds it again, restores the saved period first.
							if(position==4){
								v = (LinearLayout)LayoutInflater.from(cxt).inflate(R.layout.modificar, null);
								
								testeaa = (TextView) v.findViewById(R.id.testeaa);
										
								editSendMail=(EditText) v.findViewById(R.id.editSendMail);	
								iniNumG=true;
															
							}else{

								//Elige al azar entre la pantalla de caracteristicas y la de calificar
								Random rand = new Random();			
								// nextInt(10)+1 gives 1 to 10. The five even values show
								// caracteristicasfull and the five odd ones calificame, so each
								// has an equal chance, drawn anew each time this page is built.
								int numRandom=rand.nextInt(10)+1 ;
								
						if(numRandom%2==0){
									 v = (LinearLayout)LayoutInflater.from(cxt).inflate(R.layout.caracteristicasfull, null);
									}else{
										 v = (LinearLayout)LayoutInflater.from(cxt).inflate(R.layout.calificame, null);
									}
					
							}
						
							    	}
								
		    				}
			    	}
    			
			    	}
    			((ViewPager) collection).addView(v,0);
    			return v;
    			
    		}
			
    		@Override
    		public void finishUpdate(View arg0) {
    		}
 
    		@Override
    		public void restoreState(Parcelable arg0, ClassLoader arg1) {
 
    		}
 
    		@Override
    		public Parcelable saveState() {
    			// Returns no saved state, so nothing is restored from this adapter; pages are
    			// rebuilt from the activity's fields.
    			return null;
    		}
 
    		@Override
    		public void startUpdate(View arg0) {
 
    		}
 
    	}
	    	/**
	    	 * The id argument is ignored for the lookup. The record comes from the one-based id in
	    	 * idEdit (3 reads slot 2), and its slot then holds the saved values.
	    	 */
	    	private void UpdatePeso(String id, String user, String peso,
	    			String dia, String mes, String ani, String unidad, String status) {
	    		
	    		//Tengo que cambiar el valor de el EditText
	    		String idTexto=idEdit.getText().toString();
	    		int IdModificar=Integer.parseInt(idTexto);
	    		IdModificar=IdModificar-1;  //Reduzco el id para su funcionamiento para los vectores cortados

				BaseDatosPeso databaseHelperPeso = new BaseDatosPeso(this); //Base de datos
		     	 SQLiteDatabase db = databaseHelperPeso.getWritableDatabase();  
	    		ContentValues cv = new ContentValues();
	    		
	    		cv.put("id", id);
	      	 	cv.put("user", user);
	      	 	cv.put("peso", peso);
	      	 	cv.put("dia", dia);
	      	 	cv.put("mes", mes);
	      	 	cv.put("ani", ani);
	      	 	cv.put("unidad", unidad);
	      	 	cv.put("status", status);

	      	 	// Matches rows by their old day, month, year and weight text rather than by a key,
	      	 	// so every row sharing those four values is updated together.
	      	 	db.update("pesosIMC", cv,
	              "dia=? and "+
	              "mes=? and "+
	              "ani=? and "+
	              "peso=?",
	              new String[] { addDia[IdModificar], addMes[IdModificar], addAni[IdModificar], addPesos[IdModificar] });
	      	 	db.close();
	      	 	// Updates the slot only after the database write, keeping it in step with the row
	      	 	// it now matches until the reload.
	      	 	addDia[IdModificar]=dia;
	      	 	addMes[IdModificar]=mes;
	      	 	addAni[IdModificar]=ani;
	      	 	addPesos[IdModificar]=peso;

	    	}
	    	/**
	    	 * Opens HelpA and finishes this activity.
	    	 */
	    	public void onClickHelpGrasa(View botton){
	    		
	    		Intent intent = new Intent();
		        intent.setComponent(new ComponentName(this,  HelpA.class));
		        startActivity(intent);
		        finish();
			}
	    	public void onClickURL(View botton){
	    		
	    		// Opens the store details page of the pro package through ACTION_VIEW; this
	    		// activity stays open.
	    		Uri uri = Uri.parse("market://details?id=com.fentelin.blogspot.imcpro");
	 		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	 		    startActivity(intent);
	    		
	    	}
	    	public void onClickURLRate(View botton){
	    		
	    		// Same as onClickURL but for this app's own store page.
	    		Uri uri = Uri.parse("market://details?id=com.fentelin.blogspot.imcfree");
	 		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	 		    startActivity(intent);
	    		
	    	}
	    	/**
	    	 * Toggles the custom ideal-weight block on page 1. On opening, it ticks the checkbox
	    	 * and locks the field when the saved value equals PI formatted with no decimals, for
	    	 * example a saved "72" with a PI of 71.78.
	    	 */
	    	public void onEstabPesoIdeal(View botton){
	    		
	    		if(hidePesoIdealPers){
	    			hidePesoIdealPerso.setVisibility(View.GONE);
	    			hidePesoIdealPers=false;
	    		}else{
	    			hidePesoIdealPerso.setVisibility(View.VISIBLE);
	    			hidePesoIdealPers=true;
		    		
		    		if(conf.getUserpesoU().toString().equals(""+df.format(PI)))
		
		    		{
		    			defaultOnOff.setChecked(true);
		    			editPesoIdealPer.setFocusable(false);
		    		}

	    		}
	    		    
	    	}
	    	/**
	    	 * Saves the typed custom ideal weight as preference text and reloads. Page 1 then
	    	 * shows it in place of the computed value unless the checkbox is ticked.
	    	 */
	    	public void onAddEstabPesoIdeal(View botton){
	    	
	    		String temText=editPesoIdealPer.getText().toString();
	    		if(temText.equals("")){
	    			Toast.makeText(this, ""+peligro, Toast.LENGTH_SHORT).show();
	    		}else{
	    	    	conf.setUserpesoU(temText);
	    	    	Toast.makeText(this, ""+establecido, Toast.LENGTH_SHORT).show();
	    	    	aceptar();
		    		
	    		}
	    		
	    	}
	    	/**
	    	 * Clears the field and makes it editable. When the checkbox is now ticked, it fills in
	    	 * PI with no decimals (71.78 gives "72") and stops the field from taking focus; saving
	    	 * still goes through onAddEstabPesoIdeal.
	    	 */
	    	public void oncheck(View v) {
	    		editPesoIdealPer.setText("");
	    		//El texto se puede editar; con la casilla marcada se pone el peso ideal calculado y deja de ser editable
	    		editPesoIdealPer.setFocusableInTouchMode(true);
	    		if (defaultOnOff.isChecked())
	    		{
	    			editPesoIdealPer.setText(""+ df.format(PI));
	    			editPesoIdealPer.setFocusable(false);
	    		
	    		}
	    		   
	    	}
	    	public void onGraficaPeso(View botton){
	    		// execute receives this activity and returns the Intent to start; the chart object
	    		// is the only element of its array.
	    		Intent intent = mCharts [0].execute(this);
	    		startActivity(intent);
			}
	    	public void onGraficaIMC(View botton){
	    		Intent intent = mCharts2 [0].execute(this);
	    		startActivity(intent);
			}
	    	public void onGraficaGrasa(View botton){
	    		Intent intent = mCharts3 [0].execute(this);
	    		startActivity(intent);
			}
			@Override
			public void onPause() 
			{
				// The banner is paused before the activity pauses, resumed after it resumes and
				// destroyed in onDestroy, so its lifecycle follows this screen.
				adView.pause();
				super.onPause();
			}

			@Override
			public void onResume() 
			{
				super.onResume();
				adView.resume();
			}

			@Override
			public void onDestroy() 
			{
				adView.destroy();
				super.onDestroy();
			}
}
