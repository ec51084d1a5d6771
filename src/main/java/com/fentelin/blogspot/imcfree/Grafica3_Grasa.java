package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Builds the time chart of estimated body-fat percentage, with one point per stored weight record
 * of user row "1".
 */
public class Grafica3_Grasa extends  AbstractDemoChart {

	@Override
	public String getName() {
		return "Sales growth";
	}

	@Override
	public String getDesc() {
		return "The sales growth across several years (time chart)";
	}

	@Override
	public Intent execute(Context context) {
		String titulo = context.getString(R.string.tituloG_Grasa);
		String ejeX = context.getString(R.string.tituloX);
		String ejeY = context.getString(R.string.tituloY3);
		String[] titles = new String[] {ejeY };
		List<Date[]> dates = new ArrayList<Date[]>();
		List<double[]> values = new ArrayList<double[]>();
		
		//Variables para Calculo de grasa corporal
		String unidadS = "2";
		String estaturaS = "0";
		String edadS = "0";
		String sexoS = "2";
		
		int nRegistros = 1; 
		int i = 0;
		
		//Información del cursor que almacena todos los pesos
		double[] addPesos = new double[0];
	    String[] addDia = new String[0]; 	    
		String[] addMes = new String[0];
	    String[] addAni = new String[0];
	    double max=0;
	    
	    //Varibles para Calculo de IMC
	    double peso = 0;
	    double estatura = 0;
	    
	    //VARIBLES PARA CALCULO DE PORCENTAJE DE GRASA TRICEPS Y PIERNAS
	    double F1 = 0;
	    double F2 = 0;
	    
	    //Acceder las preferencias del usuario
		preferencias conf = new preferencias(context);

		
		//composición para mostrar numero con punto decimal y no con coma
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator('.');
        // The separator is forced to '.' so that the formatted text can be read back by
        // Double.parseDouble in any locale.
        DecimalFormat formateador = new DecimalFormat("###.#", simbolos);
		
		/*-------------------------- Obtiene pesos registrados --------------------------*/
		
		BaseDatosPeso GDH = new BaseDatosPeso(context);
		SQLiteDatabase db = GDH.getReadableDatabase();
		
		String[] campos = new String[] { "id", "user", "peso", "dia", "mes", "ani", "unidad", "status" };
		String[] args = new String[] {"1"};
		
        // Month and day are cast to int so that "10" sorts after "9". Rows come back oldest first,
        // and the chart's X range later depends on that order.
        Cursor c = db.query("pesosIMC", campos, "id=?", args, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");

		if (c.moveToFirst()) {
			do {
				String pesoS = c.getString(2);
				String diaS = c.getString(3);
				String mesS = c.getString(4);
				String aniS = c.getString(5);
				nRegistros = c.getCount();
				// The arrays are sized from the cursor count on the first row. With no rows they
				// stay empty and nRegistros stays 1.
				if(i==0 ){
					addPesos = new double [nRegistros];
				    addDia = new String [nRegistros]; 	    
				    addMes = new String [nRegistros];
				    addAni = new String [nRegistros];
				}			
						
				addPesos[i] = Double.parseDouble(pesoS);
				addDia[i] = diaS.toString();
				addMes[i] = mesS.toString();
				addAni[i] = aniS.toString();			
				
				if(addPesos[i]> max){
					max = addPesos[i];
				}
				i++;
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		
		/*------------------------- Obtiene información del usuario -------------------------*/
		
		DatabaseHelper BDU = new DatabaseHelper(context);
		SQLiteDatabase dbU = BDU.getReadableDatabase();
		
		String[] camposU = new String[] { "id", "user", "peso", "estatura","dia","mes","ani","sexo",
				"unidad", "status" };
		String[] argsU = new String[] {"1"};
		
        Cursor cU = dbU.query("usuariosIMC", camposU, "id=?", argsU, null, null, null);

		// If several rows match, the values of the last row are kept.
		if (cU.moveToFirst()) {
			do {
				//Solo se obtienen estatura, año de nacimiento, sexo y unidad
			      estaturaS = cU.getString(3);
			      edadS = cU.getString(6);
			      sexoS = cU.getString(7);
			      unidadS = cU.getString(8);				
			} while (cU.moveToNext());
		}
		cU.close();
		dbU.close();
		
		/*------------------------ CALCULO DE PORCENTAJE DE GRASA -------------------------*/		
		
		double [] Grasa = new double[nRegistros];
		//Obtenemos todas las variables que empleara nuestro algoritmo
    	int unidadInt = Integer.parseInt(unidadS.toString());
    	
    	Date fDate = new Date();        	
    	// Date.getYear counts from 1900. Age is a plain difference of years and ignores whether
    	// the birthday has passed.
    	int AniActual = fDate.getYear() + 1900;
    	int aniUser = Integer.parseInt(edadS.toString());
    	int edad = AniActual - aniUser;
		
    	int Sex =  Integer.parseInt(sexoS.toString());  		
		//Ecuaciones que obtienen el porcentaje de masa grasa global
		if(Sex==0){
		   F1 = 2.7;
		   F2 = 47.75;
		}
		if(Sex==1){
		   F1 = 2.25;
		   F2 = 45;
		}
		
		 
		for(int j=0;j<nRegistros;j++){
			        	 
        	//Cálculo del IMC  
        	if(unidadInt==0){//LBS
        		// With no record the weight is 0, and the chart later shows a placeholder point
        		// instead.
        		if(i==0){
        		   addPesos = new double[1];
        		   addPesos[j] = 0;
        		}
        		peso = addPesos[j];
        		estatura = Float.parseFloat(estaturaS);
        		// Converts pounds to kilograms and inches to meters, e.g. 154 lb to about 69.9 kg
        		// and 68 in to about 1.727 m.
        		peso = peso / 2.204622507095337;
        	    estatura = estatura / 39.370079040527344;
            }
        	if(unidadInt==1){//KG
        		if(i==0){
        		   addPesos = new double[1];
        		   addPesos[j] = 0;
        		}
        		peso = addPesos[j];
        	    estatura = Float.parseFloat(estaturaS);
            }
        	
        	//Formula del IMC
        	double IMC = peso / (estatura * estatura);
        		
        	//Porcentaje de Grasa por triceps
            double x2 = (((100.0 * estatura) - 152.4) / 2.54);
			// x2 is the height in inches above 152.4 cm, e.g. 1.727 m gives about 8.
			double PI = (F1 * x2) + F2;
			
			//Formula general
    	    //Donde P = Género, H = 1.0 , M = 0.0 
       		if(sexoS.toString().equals("0")){Sex = 1;} else {Sex=0;}
			// Sex is flipped here so that stored "0" becomes 1. For example, BMI 25, age 30 and
			// Sex 1 give 30 + 6.9 - 10.8 - 5.4 = 20.7.
			Grasa[j] = (float) (1.2 * IMC + 0.23 * edad - 10.8 * Sex - 5.4); 

		}
		
		//Se muestran solo los ultimos registros segun la preferencia del usuario
		int limGrafica=0;
		// limGrafica counts the oldest records to skip, so only the last N by preference are
		// shown, e.g. 12 records with preference 5 skip 7. "All" and "8" show every record.
		if(!conf.getUserNumG().toString().equals("All") && !conf.getUserNumG().toString().equals("8")){
		   limGrafica = nRegistros -  Integer.parseInt(conf.getUserNumG().toString());
		}

		// With fewer records than the preference, nothing is skipped, which keeps limGrafica from
		// going negative.
		if(!conf.getUserNumG().toString().equals("All") && nRegistros<Integer.parseInt(conf.getUserNumG().toString())){
			   limGrafica = 0;
		}	

		Date[] dateValues = new Date[nRegistros-limGrafica];
		double[] valores = new double[nRegistros-limGrafica];	
		
		if(i!=0){
			for(int k=limGrafica;k<nRegistros;k++){
		   
				int aniInt = Integer.parseInt(addAni[k]);
				int mesInt = Integer.parseInt(addMes[k]);
		    	int diaInt = Integer.parseInt(addDia[k]);
		    
		    	// The Date constructor takes years since 1900 and zero-based months.
		    	dateValues[k-limGrafica] = new Date(aniInt-1900, mesInt -1, diaInt); 
            } 
	    
	        for(int w=limGrafica;w<nRegistros;w++){
	          // Rounds to one decimal by formatting and reading the text back.
	          valores[w-limGrafica]=Double.parseDouble(formateador.format(Grasa[w]));
            }
		}
		else{
			// The placeholder gives the chart exactly one point, with value 1.
			dateValues[0] = new Date(112,1,01);
		    valores[0]=1;
		}
		
		dates.add(dateValues);
		values.add(valores);
		
		int[] colors = new int[] { Color.WHITE};
		PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND};
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		
		// The X range runs from the first to the last date, so the dates must be in order. The Y
		// range is fixed at 0 to 40.
		setChartSettings(renderer, titulo, ejeX, ejeY,
				dateValues[0].getTime(), dateValues[dateValues.length - 1].getTime(),
				0, 40, Color.GRAY, Color.LTGRAY);
		
		/*-------------------------- Configuración de la gráfica --------------------------*/
		
		//Cuantos numeros o campo de datos se desean mostrar en la grafica
		renderer.setYLabels(10);
		//establece el tamaño del puntero en la grafica
		renderer.setPointSize(8f);
		//desplegar una red detrás de la gráfica
		renderer.setShowGrid(true);
		//crea los botones para de manera dinamica hacer zoom o regresar a vista normal  
		renderer.setZoomButtonsVisible(true);
		//TRUE muestra el valor junto al puntero en la grafica FALSE lo oculta
		renderer.setDisplayChartValues(true);
		//tamaño del valor en el puntero dibujado en el asta
		renderer.setChartValuesTextSize(16f);
		
		//Colores con los que se desea mostrar las lineas del rendereo
		renderer.setLabelsColor(Color.GREEN);
		renderer.setXLabelsColor(Color.CYAN);
		renderer.setYLabelsColor(0,Color.CYAN);
		renderer.setAxesColor(Color.BLUE);
		
				
		return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, dates, values), renderer, "dd MMM yyyy");
		
	}

}
