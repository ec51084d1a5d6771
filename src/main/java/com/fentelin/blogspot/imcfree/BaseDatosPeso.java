/*
 * Opens the SQLite file IMCpeso.db and, on first use, creates table pesosIMC for weight records:
 * id, user, weight, day, month, year, unit and status. Day, month and year sit in separate
 * columns, so sorting by date needs numeric casts on month and day.
 */
package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDatosPeso extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "IMCpeso.db";

	
	//Nombre de la tabla y sus columnas
	public static final String USER = "user";
	public static final String ID = "id";
	public static final String PESO = "peso";
	public static final String DIA = "dia";
	public static final String MES = "mes";
	public static final String ANI = "ani";
	public static final String UNIDAD = "unidad";
	public static final String STATUS = "status";
		
	
	
	

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		//Crea la base de datos.
		db.execSQL("CREATE TABLE pesosIMC ("
		        + ID + " TEXT, " 
				+ USER + " TEXT, "
	             + PESO + " TEXT, "
	             + DIA + " TEXT, "
	             + MES + " TEXT, "
	             + ANI + " TEXT, "
	             + UNIDAD + " TEXT, "
	             + STATUS + " TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("pesosIMC", "Upgrading database, which will destroy all old data");
		// Dropping and recreating empties the table, so any stored weights are lost when the
		// version number changes.
		db.execSQL("DROP TABLE IF EXISTS pesosIMC");
		onCreate(db);
   
	}

	

	public BaseDatosPeso(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

}
