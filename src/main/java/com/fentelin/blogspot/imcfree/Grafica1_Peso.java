package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Grafica del peso en el tiempo.
 */
public class Grafica1_Peso extends AbstractDemoChart {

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
		
		String titulo = context.getString(R.string.tituloG_Peso);
		String tituloX = context.getString(R.string.tituloX);
		String tituloY = context.getString(R.string.tituloY);
			
		//verificar las preferencias
		preferencias conf = new preferencias(context);
		

		String[] titles = new String[] { tituloY };
		List<Date[]> dates = new ArrayList<Date[]>();
		List<double[]> values = new ArrayList<double[]>();
		
		
		int j = 0 , nRegistros= 1;
		double[] addPeso = new double[0];
		String[] addDia = new String[0];
		String[] addMes = new String[0];
		String[] addAni = new String[0];
		double max = 0;
		

		//se habre una base de datos para el peso.
		BaseDatosPeso userpesos = new BaseDatosPeso(context);
		SQLiteDatabase db = userpesos.getReadableDatabase();

		
		String[]campos = new String[] {"id","user", "peso", "dia", "mes", "ani", "unidad", "status" };
		String[]args = new String[] {"1"};
		
		// Oldest first. ani is compared as text, and month and day as integers.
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
				
				if(j==0 )
				{
					addPeso = new double[nRegistros];
					addDia = new String[nRegistros];
					addMes = new String[nRegistros];
					addAni = new String[nRegistros];
				}  
				
				// parseDouble needs a '.' decimal and throws on non-numeric text.
				addPeso[j] = Double.parseDouble(pesoS);
				addDia[j] = diaS.toString();
				addMes[j] = mesS.toString();
				addAni[j] = aniS.toString();
				
				// max covers every row, including those later cut off, and sets the Y range.
				if(addPeso[j] > max)
				{
					max = addPeso[j];
				}
				
				j++;
		
		} while (c.moveToNext());
	}
		c.close();
		db.close();
		
		
		int m = 0;
		//verificar el numero de registros en la grafica, si es All, no 
		//corta ningun rodado, si es 8 le indica que ponga otras puertas para
		//que no haga el calculo
		if(!(conf.getUserNumG().toString().equals("All")) && (!(conf.getUserNumG().toString().equals("8"))))
		{
			 m = nRegistros - (Integer.parseInt(conf.getUserNumG().toString()));  
		}
	
		                            
		// si m es menor a cero escribe cero
		if(((conf.getUserNumG().toString().equals("All") == false) && (nRegistros < Integer.parseInt(conf.getUserNumG().toString())))) 
		{
			m = 0;
		}
				
		int w,k;

		// The arrays hold only rows m through nRegistros - 1.
		Date[] date = new Date[nRegistros - m];
		double[] valores = new double[nRegistros - m];
		
		//verificar despues de poner All en el numero de registros en la grafica, si existe el 
		//registros de peso [id:1] coloca esa informacion si no solo coloca la fecha
		// y los registros cero
		if(j != 0)
		{
			for (k = m; k < nRegistros; k++){ 
				int numAni = Integer.parseInt(addAni[k]);
				int numMes = Integer.parseInt(addMes[k]);
				int numDia = Integer.parseInt(addDia[k]);
				// The Date constructor takes year minus 1900 and a 0-based month. Example:
				// 2013/4/15 becomes Date(113, 3, 15). Out-of-range days roll into the next month.
				date[k - m] = new Date(numAni - 1900, numMes - 1, numDia);
			}
		
			for (w = m; w < nRegistros; w++){ 
				valores[w - m] = addPeso[w];		
			}
		}
		else
		{
				// Year 1900+112 = 2012, month index 1 = February, day 1.
				date[0] = new Date(112, 1, 1);
				valores[0] = 1;
		}

		// estas seria todo el arreglo de fechas
		dates.add(date);
		values.add(valores);

		
		
		int[] colors = new int[] { Color.WHITE };
		PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND };

		
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);

	
	    
	
		// The X axis spans the first to last shown date. Y is max ±15%; example max 80 gives 68 to
		// 92. With no rows max is 0, so the range collapses to 0 to 0.
		setChartSettings(renderer,titulo,tituloX,tituloY ,date[0].getTime(),
		date[date.length - 1].getTime(), (max - (max*0.15)) , (max + (max*0.15)), Color.GRAY, Color.LTGRAY);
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
		
		// "dd MMM yyyy" formats the X-axis date labels.
		return ChartFactory.getTimeChartIntent(context,
				buildDateDataset(titles, dates, values), renderer, "dd MMM yyyy");
	}
}
