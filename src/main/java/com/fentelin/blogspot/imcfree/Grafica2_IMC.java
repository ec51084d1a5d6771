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
 * Grafica del IMC en el tiempo.
 */
public class Grafica2_IMC extends AbstractDemoChart {

	/**
	 * Returns the chart name.
	 * 
	 * @return the chart name
	 */
	@Override
	public String getName() {
		return "Sales growth";
	}

	/**
	 * Returns the chart description.
	 * 
	 * @return the chart description
	 */
	@Override
	public String getDesc() {
		return "The sales growth across several years (time chart)";
	}

	/**
	 * Executes the chart.
	 * 
	 * @param context
	 *            the context
	 * @return the built intent
	 */
	@Override
	public Intent execute(Context context) {
		
		String titulo = context.getString(R.string.tituloG_IMC);
		String tituloX = context.getString(R.string.tituloX);
		String tituloY = context.getString(R.string.tituloY2);
		

		String[] titles = new String[] { tituloY};
		List<Date[]> dates = new ArrayList<Date[]>();
		List<double[]> values = new ArrayList<double[]>();
	
		
		//variables que aceptan los datos del usuario que llegan de la 
		//base de	datos
			String unidadS = "2";
			String estaturaS = "0";

		int nRegistros = 1, i = 0;
		double[] addPesos = new double[0];
		String[] addDia = new String[0];
		String[] addMes = new String[0];
		String[] addAni = new String[0];
		double max = 0;
		
		double peso = 0, estatura = 0;
		
		//verificar las preferencias
		preferencias conf = new preferencias(context);

		
		// Forcing '.' as the separator lets parseDouble read the formatted text back under any
		// locale. "###.#" keeps one decimal, so 22.857 becomes "22.9".
		DecimalFormatSymbols simbolos=new DecimalFormatSymbols();
	    //le indicamos el tipo de caracter que debe ser el separador de decimales
	    simbolos.setDecimalSeparator('.');
	    //creamos el objeto DecimalFormat para realizar el formateo pasandole como parametro
	    //la mascara para el formato y el simbolo decimal correcto
	    DecimalFormat formateador = new DecimalFormat("###.#", simbolos);
	  

	    
		
		//se habre una base de datos para el peso.
		BaseDatosPeso userpesos = new BaseDatosPeso(context);
		SQLiteDatabase db = userpesos.getReadableDatabase();
		
		String[]campos = new String[] {"id","user", "peso", "dia", "mes", "ani", "unidad", "status" };
		String[]args = new String[] {"1"};
		
		Cursor c = db.query("pesosIMC", campos, "id=?",args, null, null, "ani, CAST(mes AS int), CAST(dia AS int)" );

	
		//Nos aseguramos de que existe al menos un registro
		if (c.moveToFirst()) {
			//Recorremos el cursor hasta que no haya mas registros
			do {          
				String pesoS= c.getString(2);
				String diaS= c.getString(3);
				String mesS= c.getString(4);
				String aniS= c.getString(5);
				
				//Este cursor me proporciona el numero de registros obtenidos
				nRegistros = c.getCount();
				
				if(i==0 )
				{
					addPesos = new double[nRegistros];
					addDia = new String[nRegistros];
					addMes = new String[nRegistros];
					addAni = new String[nRegistros];
				}  				
				
				addPesos[i] = Double.parseDouble(pesoS);
				addDia[i] = diaS.toString();
				addMes[i] = mesS.toString();
				addAni[i] = aniS.toString();
				
				// max is computed but not used. The Y range below is fixed.
				if(addPesos[i] > max)
				{
					max = addPesos[i];
				}
				
				i++;
				
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		
		SQLiteDatabase dbUser = new DatabaseHelper(context).getReadableDatabase();
	     
	     String[]camposUser = new String[] {"id","user", "peso", "estatura", "dia", "mes", "ani", "sexo", "unidad", "status" };
	     
	     String[]argsUser = new String[] {"1"}; 	
	     
	     // If several rows have id '1', the loop keeps the values of the last one.
	     Cursor cUser = dbUser.query("usuariosIMC", camposUser, "id=?",argsUser, null, null, null );
	     if(cUser.moveToFirst()) { 
	    	 //Recorremos el cursor hasta que no haya mas registros
	    	 do{
	    		
	    		// Indexes refer to camposUser, not the table: 3 is estatura, 8 is unidad.
	    		// Reordering camposUser breaks them.
	    		estaturaS = cUser.getString(3);	    	
	    		unidadS = cUser.getString(8);	    	
	    		
			} while(cUser.moveToNext());       
	        
	     }
	     
	     cUser.close();
	     dbUser.close();

	    double[] IMC = new double[nRegistros];

	    // parseInt throws if the stored unit is not an integer.
	    int unidadInt = Integer.parseInt(unidadS.toString());

	    
	    for (int l = 0; l <  nRegistros; l++){
	    	// With no row, BMI is 0 to match the placeholder point.
	    	if(i == 0)
	    	{
	    		IMC[l] = 0;
	    	}
	    	else
	    	{
				//unidad 0: libras y pulgadas, se convierten a kg y metros
				if(unidadInt == 0)
				{
					peso = addPesos[l];
					// Height is parsed as float, then widened to double, so it keeps only float
					// precision.
					estatura = Float.parseFloat(estaturaS);
					// 1 kg = 2.2046 lb and 1 m = 39.37 in. Example: 154 lb and 69 in give 69.85 kg
					// and 1.7526 m, so BMI is about 22.7.
					peso = peso/2.204622507095337;
					estatura = estatura/39.370079040527344;
				}
				
				// Unit 1 uses the stored kg and metres as they are. Example: 70 kg and 1.75 m give
				// 22.86.
				if(unidadInt == 1)
				{
					peso = addPesos[l];
					estatura = Float.parseFloat(estaturaS);
				}
				// One height applies to every entry, so only the weight changes between points.
				IMC[l] = peso/(estatura*estatura); 
	    	}
		}
	 
	    
	    int m = 0;
		//verificar el numero de registros en la grafica, si es All, no 
		//corta ningun rodado, si es 8 le indica que ponga otras puertas para
		//que no haga el calculo
		if(!(conf.getUserNumG().toString().equals("All")) && (!(conf.getUserNumG().toString().equals("8"))))
		{
			 // m is the count of oldest entries skipped, as in the weight chart. "All" and "8"
			 // keep every entry.
			 m = nRegistros - (Integer.parseInt(conf.getUserNumG().toString()));  
		}
	             
		// si m es menor a cero escribe cero
		if(((conf.getUserNumG().toString().equals("All") == false) && (nRegistros < Integer.parseInt(conf.getUserNumG().toString()))))
		{
			// Fewer entries than the setting would make m negative, so it is reset to 0.
			m = 0;
		}
				
		
		int w,k;
				Date[] date = new Date[nRegistros - m];
				double[] valores = new double[nRegistros - m];
				
				//verificar despues de poner All en el numero de registros en la grafica, si existe el 
				//registros de peso [id:1] coloca esa informacion si no solo coloca la fecha
				// y los registros cero
				if(i != 0)
				{
					for (k = m; k < nRegistros; k++){  
						int numAni = Integer.parseInt(addAni[k]);
				        int numMes = Integer.parseInt(addMes[k]);
				        int numDia = Integer.parseInt(addDia[k]);
				        // The constructor takes year minus 1900 and a 0-based month. Example:
				        // 2013/4/15 becomes Date(113, 3, 15).
				        date[k - m] = new Date(numAni - 1900, numMes - 1, numDia);} 
				
           
					for (w = m; w < nRegistros; w++){
						
						
						
						// The format and parse round each BMI to one decimal for the point labels.
						valores[w - m] = Double.parseDouble(formateador.format(IMC[w]));
						
						
					}
				}
				else
				{
						// Placeholder point: Date(112, 1, 1) is 1 Feb 2012, with value 1.
						date[0] = new Date(112, 1, 1);
						valores[0] = 1;
				}

		// estas seria todo el arreglo de fechas
		dates.add(date);
		values.add(valores);


		int[] colors = new int[] { Color.WHITE };
		PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND };
		

		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);


	
		
		// Y is fixed at 0 to 35. BMI values above 35 fall outside the initial view until zoomed.
		setChartSettings(renderer,titulo,tituloX,tituloY ,date[0].getTime(),
				date[date.length - 1].getTime(), 0, 35, Color.GRAY, Color.LTGRAY);
		renderer.setYLabels(10);
		
	
		
		renderer.setPointSize(8);
		renderer.setShowGrid(true);
		renderer.setZoomButtonsVisible(true);
		renderer.setDisplayChartValues(true);
		renderer.setChartValuesTextSize(16);
		
		renderer.setLabelsColor(Color.GREEN);
		renderer.setXLabelsColor(Color.CYAN);
		renderer.setYLabelsColor(0, Color.CYAN);
		renderer.setAxesColor(Color.BLUE);
		
		
	
		return ChartFactory.getTimeChartIntent(context,
				buildDateDataset(titles, dates, values), renderer, "dd MMM yyyy");
	}
}
