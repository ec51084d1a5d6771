/*
 * Fills each home-screen widget with the latest stored weight, its BMI, a class label and the
 * healthy weight range. actualizarWidget reads the user row with id 1 and the weight rows with id
 * 1 in date order, keeping the last one. Only when a weight row exists does it compute BMI in kg
 * and metres, pick the label and derive the range in the user's unit. The refresh button
 * broadcasts a custom action carrying the widget id, and onReceive routes it back through
 * actualizarWidget, so each tap re-reads both databases.
 */
package com.fentelin.blogspot.imcfree;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RemoteViews;

import java.text.DecimalFormat;
import java.util.Date;

public class MiWidget extends AppWidgetProvider {
	
  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager,
      int[] appWidgetIds) {
    // The system may pass several ids at once; each widget is redrawn on its own with the same
    // data.
    for (int i = 0; i < appWidgetIds.length; ++i) {
      int widgetId = appWidgetIds[i];
 
      actualizarWidget(context, appWidgetManager, widgetId);
             
    }
  }  
  
  private void actualizarWidget(Context context,
      AppWidgetManager appWidgetManager, int widgetId) {

	
       // Stays false when no weight row exists; the calculation block is then skipped and the
       // widget shows txtclas as No data, BMI 0.0 and range 0.0 - 0.0.
       boolean BDpeso = false;
       //formato con un decimal
	   DecimalFormat df = new DecimalFormat("0.0");

	   //Identificar lenguaje para en vectores
	   Resources res = context.getResources();
	   
	   String[] arrayClasifi = res.getStringArray(R.array.Clasificacion);

       String   pesoSP = null, unidadSP = null;
       String   txtclas = "No data";
       
       float pesoSugerido1=0, pesoSugerido2=0;
       float IMC = 0;

       // Defaults for when no user row matches; sexoS 3 selects neither sex branch, leaving F1, F2
       // and sexo at 99.
       String estaturaS = "0", aniS = "0", sexoS = "3", unidadS = null;
       
       /*------------------------- Obtiene información del usuario -------------------------*/

       SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
	
	   String[] campos = new String[] { "id", "user", "peso", "estatura","dia","mes","ani","sexo",
			"unidad", "status" };
	   String[] args = new String[] {"1"};
      
       Cursor c = db.query("usuariosIMC", campos, "id=?", args, null, null, null);
		
		if (c.moveToFirst()) {
			do {
			      estaturaS = c.getString(3);
			      aniS = c.getString(6);
			      sexoS = c.getString(7);
			      unidadS = c.getString(8);
			} while (c.moveToNext());
		}
        
        c.close();
        db.close();     

       /*-------------------------- Obtiene pesos registrados --------------------------*/

		SQLiteDatabase db2 = new BaseDatosPeso(context).getReadableDatabase();

		String[] campos2 = new String[] { "id", "user", "peso", "dia", "mes", "ani", "unidad", "status" };
		String[] args2 = new String[] {"1"};

		// Month and day are cast to int so month 10 sorts after month 9 rather than as text; the
		// last row in this order is the newest entry.
		Cursor c2 = db2.query("pesosIMC", campos2, "id=?", args2, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");

		//Se queda con el ultimo peso registrado
		if (c2.moveToFirst()) {
			// Each pass overwrites the previous values, so after the loop they hold the newest
			// weight and its unit.
			do {
               pesoSP = c2.getString(2);
               unidadSP = c2.getString(6);
               BDpeso = true;
			} while (c2.moveToNext());
		}

		c2.close();
		db2.close();
        	
        if(BDpeso){
  	    //*   CALCULO DE IMC CON ALTURA Y PESO ELEGIDOS    *
  		//*           AUTOMATICAMENTE EN M & KG          *

        //Varaibles para el calculo   		
    	int sexo =99;	
    	float PesoConv = 0; 
        float EstaturaConv = 0;
    	//VARIBLES PARA CALCULO DE PORCENTAJE DE GRASA TRICEPS Y PIERNAS
        float F1 = 99;
        float F2 = 99;
    	    	
        Date fDate = new Date();
    	
    	// getYear counts from 1900; age is the plain difference of calendar years, so it can be
    	// one year high before the birthday.
    	int AniActual = fDate.getYear() + 1900;
    	int aniUser = Integer.parseInt(aniS.toString());
    	int edad = AniActual - aniUser;
    	int Sex = Integer.parseInt(sexoS.toString());
    	int unidadInt = Integer.parseInt(unidadS.toString());
    	
    	// The formula's sex term is the reverse of the stored code: stored 0 gives sexo 1 and
    	// subtracts 10.8, stored 1 gives sexo 0.
    	if(Sex==0){
		   F1 = 2.7f;
		   F2 = 47.75f;
	       sexo=1;
		}
		if(Sex==1){
		   F1 = 2.25f;
		   F2 = 45;
		   sexo=0;
		}	
        	
    	//Cálculo del IMC
        	if(unidadInt==0){//LBS
        		PesoConv = Float.parseFloat(pesoSP.toString());
        		EstaturaConv = Float.parseFloat(estaturaS);
        	    // Unit 0 means pounds and total inches, as IMCActivity saves them; for example 154
        	    // lb and 68 in become 69.85 kg and 1.727 m, giving an IMC of about 23.4.
        	    PesoConv = PesoConv / 2.2046225f;
        	    EstaturaConv = EstaturaConv / 39.37008f;					
        	}
        	if(unidadInt==1){//KG
        		PesoConv = Float.parseFloat(pesoSP.toString());
        	    EstaturaConv = Float.parseFloat(estaturaS);
        	}
        	
        	//Obtener IMC
        	IMC = PesoConv / (EstaturaConv * EstaturaConv);			
    	
        	//Porcentaje de Grasa por triceps
        	double x2 = ((100.0f * EstaturaConv) - 152.4) / 2.54;
        	double PI = F1 * x2 + F2;
        	
        	float PGCorp = (float) (1.20 * IMC + 0.23 * edad - 10.8 * sexo - 5.4);	
	    	
        // Class indices used are 1 to 4 and 6 to 9, so Clasificacion needs at least ten entries.
        if(IMC<=16){
        	txtclas = arrayClasifi[1];
        }
        if (IMC > 16 && IMC <= 16.9999){
        	txtclas = arrayClasifi[2];
        }
        if(IMC >= 17 && IMC <= 18.49999){
        	txtclas = arrayClasifi[3];
        }
        // Continuing the example, an IMC of 23.4 lands in this band and shows arrayClasifi[4].
        if(IMC >= 18.5 && IMC <= 24.9999){
        	txtclas = arrayClasifi[4];
        }
        if(IMC >= 25.0 && IMC <= 29.9999){
        	txtclas = arrayClasifi[6];
        }
        if (IMC >= 30 && IMC <= 34.9999){
        	txtclas = arrayClasifi[7];
        }
        if (IMC >= 35 && IMC <= 39.9999){
        	txtclas = arrayClasifi[8];
        }
        if (IMC >= 40.0){
        	txtclas = arrayClasifi[9];
        }		
        
        //Peso ideal entre IMC 18.5 y 24.99
        if(unidadInt==0){
        	double d = PI * 2.2046226218488;
        	
        	// The bounds are BMI times height squared in kg; for 1.727 m that is 74.55 and 55.19
        	// kg, converted to about 164.4 and 121.7 lb.
        	float UnoOptiEnKG = (float)(24.99 * EstaturaConv * EstaturaConv);
	    	float DosOptiEnKG = (float)(18.5 * EstaturaConv * EstaturaConv);
	    	
	    	//CONVERSIÓN A LBS
	    	UnoOptiEnKG = (float) (UnoOptiEnKG * 2.2046226218488);
	    	DosOptiEnKG = (float) (DosOptiEnKG * 2.2046226218488);
        	// pesoSugerido1 holds the upper bound and pesoSugerido2 the lower, matching the lower
        	// - upper text shown later.
        	pesoSugerido1 = UnoOptiEnKG;
        	pesoSugerido2 = DosOptiEnKG;        	
        } 
        if(unidadInt==1){
	    	float UnoOptimo = (float)(24.99 * EstaturaConv * EstaturaConv);
	    	float DosOptimo = (float)(18.5 * EstaturaConv * EstaturaConv);
        	pesoSugerido1 = UnoOptimo;
        	pesoSugerido2 = DosOptimo;
        }        
      
       } 
        
		RemoteViews controles = new RemoteViews(context.getPackageName(),
		R.layout.miwidget2);
	      
		//PONGO ACCION AL BOTON DEL WIDGET
		//inicializo un intent que lance el broadcast para actualizar el widget
		Intent intent = new Intent("com.fentelin.blogspot.imcfree.ACTUALIZAR_WIDGET");
		
		// cargo el widget que lo lanza
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

		 
		// Using widgetId as the request code keeps one PendingIntent per widget; extras do not
		// make intents distinct, so a shared code would let FLAG_UPDATE_CURRENT overwrite one
		// widget's id with another's.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
			widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);   		 
		controles.setOnClickPendingIntent(R.id.BtnActualizar, pendingIntent);   

		
	    controles.setTextViewText(R.id.textPeso,pesoSP); 	    
	    // The unit label comes from the latest weight row, not from the user's unit, and the
	    // weight is shown as its stored string.
	    controles.setTextViewText(R.id.textUniP," " + unidadSP); 

	    controles.setTextViewText(R.id.textClasi,txtclas); 
    
	    controles.setTextViewText(R.id.textIdealEntre,df.format(pesoSugerido2)+" - "+df.format(pesoSugerido1)); 

	    	   
	    controles.setTextViewText(R.id.textIMC," "+df.format(IMC));      
		
		appWidgetManager.updateAppWidget(widgetId, controles);
 

	  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
	// si la accion ha sido actualizar el widget
      if (intent.getAction().equals("com.fentelin.blogspot.imcfree.ACTUALIZAR_WIDGET")) { 
		   // A missing extra yields INVALID_APPWIDGET_ID, which the check below filters out.
		   int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				   AppWidgetManager.INVALID_APPWIDGET_ID);
		   
		   AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		   
		   if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
		   // actualizo el widget
		    	actualizarWidget(context, widgetManager, widgetId);
		   }
	   }
      // super.onReceive still runs for every action, so standard widget broadcasts reach onUpdate;
      // it ignores the custom refresh action.
      super.onReceive(context, intent);
  }
 }
