package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//hace referencia al nombre de la base de datos, en este se crean todas las tablas
//y columnas para las informaciones especificas
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * IMCusuarios.db keeps the user profile in usuariosIMC. Readers select the row with id '1' and
	 * read unidad as an integer, where 0 means pounds and inches and 1 means kilograms and metres.
	 */
	private static final String DATABASE_NAME = "IMCusuarios.db";
	
	//Nombre de la tabla y sus columnas
	public static final String USER = "user";
	public static final String ID = "id";
	public static final String PESO = "peso";
	public static final String ESTATURA = "estatura";
	public static final String DIA = "dia";
	public static final String MES = "mes";
	public static final String ANI = "ani";
	public static final String SEXO = "sexo";
	public static final String UNIDAD = "unidad";
	public static final String STATUS = "status";
		
	
	
	
	public DatabaseHelper(Context context) {
		// Schema version 1. Raising it runs onUpgrade, which deletes the stored profile.
		super(context, DATABASE_NAME, null, 1);
	}
	

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		//Crea la base de datos.
		db.execSQL("CREATE TABLE usuariosIMC ("
		        + ID + " TEXT, " 
				+ USER + " TEXT, "
	             + PESO + " TEXT, "
	             + ESTATURA + " TEXT, "
	             + DIA + " TEXT, "
	             + MES + " TEXT, "
	             + ANI + " TEXT, "
	             + SEXO + " TEXT, "
	             + UNIDAD + " TEXT, "
	             + STATUS + " TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("usuariosIMC", "Upgrading database, which will destroy all old data");
		// Dropping usuariosIMC erases the profile, so height and unit fall back to the readers'
		// defaults.
		db.execSQL("DROP TABLE IF EXISTS usuariosIMC");
		onCreate(db);
   

   
		
	}
	
	
}
