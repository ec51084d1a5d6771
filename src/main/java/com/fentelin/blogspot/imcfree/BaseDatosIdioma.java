/*
 * Opens the SQLite file dbIdioma.db and, on first use, creates table tabIdioma with four TEXT
 * columns named by the public constants, so other code can build queries from those names.
 */
package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDatosIdioma extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "dbIdioma.db";

	
	//Nombre de la tabla y sus columnas
	public static final String IDIOMA = "idioma";
	public static final String ID = "id";
	public static final String STATUS = "status";
	public static final String VACIO = "vacio";
		
	
	
	

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		//Crea la base de datos.
		db.execSQL("CREATE TABLE tabIdioma ("
		        + ID + " TEXT, " 
				+ IDIOMA + " TEXT, "
	             + STATUS + " TEXT, "
	             + VACIO + " TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("tabIdioma", "Upgrading database, which will destroy all old data");
		// The constructor fixes the version at 1, so this runs only if that number is raised; it
		// drops the table with all its rows and then recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS tabIdioma");
		onCreate(db);
   
	}

	

	public BaseDatosIdioma(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

}
