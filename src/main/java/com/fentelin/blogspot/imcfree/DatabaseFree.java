package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//hace referencia al nombre de la base de datos, en este se crean todas las tablas
//y columnas para las informaciones especificas
public class DatabaseFree extends SQLiteOpenHelper {
	
	/**
	 * Separate file Free.db with table tablefree. All three columns are TEXT.
	 */
	private static final String DATABASE_NAME = "Free.db";
	
	//Nombre de la tabla y sus columnas
	public static final String ID = "id";
	public static final String ESTADO = "estado";
	public static final String OTRO = "otro";

	@Override
	public void onCreate(SQLiteDatabase db) {
			
		//Crea la base de datos.
			db.execSQL("CREATE TABLE tablefree ("
			        + ID + " TEXT, " 
					+ ESTADO + " TEXT, "
		             + OTRO + " TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("tablefree", "Upgrading database, which will destroy all old data");
		// Any version change drops tablefree and recreates it empty, so its stored rows are lost.
		db.execSQL("DROP TABLE IF EXISTS tablefree");
		onCreate(db);
 
			
		}

	public DatabaseFree(Context context) {
		// Schema version 1. Raising it runs onUpgrade.
		super(context, DATABASE_NAME, null, 1);
	}


}
