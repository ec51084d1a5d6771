package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows one weight entry, chosen by its position in the date-sorted list, and deletes it by
 * matching its values.
 */
public class DeletePesoC extends Activity{
	
	private Button btnDelete2;
	private TextView tituloLista2;
	private TextView  renglon;
	private String idDelete;
	
	//variables que aceptan los datos de cada registro de peso que llega de la base de datos
		private String pesoS;
		private String diaS;
		private String mesS;
		private String aniS;
		private String unidadS = "Bug";
			
		private int nRegistros = 1;
		private int j = 0;
		private int i = 0;
		
		//array de strings para agregar la informacion de los registros de peso
		private String[] addPesos = new String[0];
		private String[] addDia = new String[0];
		private String[] addMes = new String[0];
		private String[] addAni = new String[0];
		private String[] addUnidad = new String[0];

		
	@Override
	public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.deletepeso);
       
       // "idDel" is a 1-based position in the sorted list, not a row id. getExtras() is null if
       // the starting intent carried no extras.
       idDelete = getIntent().getExtras().getString("idDel");
       
       
		tituloLista2 = (TextView)findViewById(R.id.tituloLista2);
		renglon = (TextView)findViewById(R.id.Renglon);
		btnDelete2 = (Button)findViewById(R.id.btndelete2); 
		
		Resources res =getResources(); 
		//se obtienen los valores de cada string en base al idioma 
		//y se almacenan en su respectiva variable
			String txtFechaT = res.getString(R.string.fechaT);
			String txtPesoT = res.getString(R.string.pesoT);
			String txtUnidadT = res.getString(R.string.unidadT);
		
     	//se abre la base de datos de pesos con getReadableDatabase()
		//ya que solo se va a leer informacion
		BaseDatosPeso databaseHelper1 = new BaseDatosPeso(this);
		SQLiteDatabase db1 = databaseHelper1.getReadableDatabase();
		
		//Creamos un array de strings con las columnas de la tabla 
		//que querramos obtener
		String[]campos1 = new String[] {"id","user", "peso", "dia", "mes", "ani", "unidad", "status" };
		String[]args1 = new String[] {"1"};
			
		//se hace el query con el nombre de la tabla, ordenado por fecha
			Cursor c1 = db1.query("pesosIMC", campos1, "id=?",args1, null, null, "ani, CAST(mes AS int), CAST(dia AS int)" );

		//se recorren todos los registros y se guardan en los arrays;
		//las columnas cuentan desde el numero cero
		if (c1.moveToFirst()) {
			//asigna los valores del registro
		do {         
			pesoS= c1.getString(2);
			diaS= c1.getString(3);
			mesS= c1.getString(4);
			aniS= c1.getString(5);
			unidadS= c1.getString(6);
		
			//Este cursor me proporciona el numero de registros obtenidos
			nRegistros = c1.getCount();
			
			//se hace el proceso para obtener bloques de strings de acuerdo al
			//numero de repeticiones o registros 
			if(j==0 )
			{
				addPesos = new String[nRegistros];
				addDia = new String[nRegistros];
				addMes = new String[nRegistros];
				addAni = new String[nRegistros];
				addUnidad = new String[nRegistros];
			}    
			
			//se asignan los datos completos del registro
			addPesos[j] = pesoS.toString();
			addDia[j] = diaS.toString();
			addMes[j] = mesS.toString();
			addAni[j] = aniS.toString();
			addUnidad[j] = unidadS.toString();
			
			//se incrementa j para hacer el proceso hasta obtener su ultimo dato
			j++;
			
			
		} while (c1.moveToNext());
		
	}
	c1.close();
	db1.close();
	//si j es cero se vuelve a asignar valores
	if(j==0 )
	{
		addPesos = new String[nRegistros];
		addDia = new String[nRegistros];
		addMes = new String[nRegistros];
		addAni = new String[nRegistros];
		addUnidad = new String[nRegistros];
	}  
	
	// Example: idDel "3" gives i = 2, the third row. A position past the row count throws
	// ArrayIndexOutOfBoundsException.
	i =  Integer.parseInt(idDelete) - 1; 
	 
		//se muestra el registro seleccionado para borrar
		tituloLista2.setText("Id                  "+txtFechaT+"           "+txtPesoT+"           "+txtUnidadT );
	 	renglon.setText((i+1)+ "               "+ addDia[i] +"/"+ addMes[i] +"/"+ addAni[i]+"          "+  addPesos[i] +"        "+ addUnidad[i] );
		
}

//regresa a la pantalla de datos
public void onClickDelRedresa2(View botton) {
   	Intent intent = new Intent();
	intent.setComponent(new ComponentName(this, DatosC.class));
	startActivity(intent);
	finish();
   }



public void onClickDelete(View botton) {
	// Hides the row and button so the same entry cannot be deleted twice from this screen.
	btnDelete2.setVisibility(View.GONE);
	renglon.setVisibility(View.GONE);

		
		
		BaseDatosPeso databaseHelper2 = new BaseDatosPeso(this);
		SQLiteDatabase db2 = databaseHelper2.getWritableDatabase();
		// Matches by value, not by position. Every row with the same weight and date text is
		// removed, duplicates included.
		db2.delete("pesosIMC", "peso=? and dia=? and mes=? and ani=?",
				new String[] { addPesos[i], addDia[i], addMes[i], addAni[i] });
		db2.close();
	
	
};




@Override
protected void onDestroy() 
{
   super.onDestroy();
  
}
@Override
protected void onResume(){
	super.onResume();

}
}
