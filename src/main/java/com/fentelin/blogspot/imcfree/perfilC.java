package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Start screen: shows the name of user id 1 on its button and routes to data entry, the data view
 * or options.
 */
public class perfilC extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.perfil);
		LinearLayout titulofull = (LinearLayout) findViewById(R.id.linearLayout5);
		TextView Titulo = (TextView) findViewById(R.id.titulo);
		Typeface fuenteTitulo = Typeface.createFromAsset(getAssets(),"urania.ttf");
		Titulo.setTypeface(fuenteTitulo);
		//anim
		Animation translation = AnimationUtils.loadAnimation(this,R.anim.translation);
		titulofull.setAnimation(translation);




		validandoUser1();

	}

	/**
	 * The button label is set only when status is 1; otherwise the layout text stays. parseInt
	 * throws if status is not numeric.
	 */
	private void validandoUser1() {
		//capturando username
		Button boton1 = (Button)findViewById(R.id.user1);
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		String[] campos = new String[] {"id","user","status"};
		String[] args = new String[] {"1"};
		Cursor c = db.query("usuariosIMC", campos, "id=?",args ,null , null, null);

		if(c.moveToFirst()){
			//recorremos el cursor hasta que no haya más registros
			do{
				String user1 = c.getString(1);
				//Sacamos el ultimo elemento la tabla, para verificar el valor del estado actual.
				String status1 = c.getString(2);
				//status lo parseamos para tener el int del valor. 
				int StatUse1=Integer.parseInt(status1);

				if(StatUse1==1)
				{
					//mostramos el dato del user 1              
					boton1.setText(user1);
				}
			}while(c.moveToNext());     
		}//if
		c.close();
		db.close();

	}//Validando USUARIOS

	public void onClickUser1(View Boton) {

		// Default "2" means that when no row for id 1 exists, the insert branch is taken.
		String statuss="2";
		String idUser="1";
		String modo="new";

		SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
		String[] campos = new String[] {"id","user","peso","estatura","dia","mes","ani","sexo","unidad","status"};
		String[] args = new String[] {"1"};
		Cursor c = db.query("usuariosIMC", campos, "id=?",args ,null , null, null);

		//Nos aseguramos de que exista al menos un registro
		if (c.moveToFirst()) {
			//recorremos el cursor hasta que no haya más registros
			do {

				statuss= c.getString(9);
			} while(c.moveToNext());
		}

		c.close();
		db.close();

		// Status 0 means no data yet, so IMCActivity opens in "new" mode. Status 1 opens DatosC.
		// Status 2 inserts a placeholder row.
		int estado=Integer.parseInt(statuss);

		//si el usuario aun no tiene datos, abre la actividad IMC
		if (estado==0){
			Intent userV = new Intent();
			userV.setClass(this, IMCActivity.class);
			userV.putExtra("idUser", idUser);
			userV.putExtra("modo", modo);
			userV.setComponent(new ComponentName(this, IMCActivity.class));
			startActivity(userV);
		}

		if (estado==1){

			Intent userV = new Intent();
			userV.setComponent(new ComponentName(this, DatosC.class));
			startActivity(userV);
		}

		//si no existe el registro, se crea vacio
		if (estado==2){
			// The placeholder row has status "0" and nothing is opened, so the next tap goes to
			// IMCActivity.
			insertaUsuario("1","0","0","0","0","0","0","0","0","0");

		}
	}//USER 1

	//////////////////////////////////////// Insertar USUARIOS
	private void insertaUsuario(String id, String user, String peso,String estatura, String dia, String mes, String ani, String sexo, String unidad,String status) {

		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		SQLiteDatabase db = databaseHelper.getWritableDatabase(); 

		//Los datos se agregan por clave valor
		ContentValues cv=new ContentValues();
		cv.put("id", id);
		cv.put("user", user);
		cv.put("peso",peso);
		cv.put("estatura", estatura);
		cv.put("dia", dia);
		cv.put("mes", mes);
		cv.put("ani", ani);
		cv.put("sexo",sexo);
		cv.put("unidad", unidad);
		cv.put("status", status);
		db.insert("usuariosIMC", "id", cv);

		db.close();

	}

	//configuracion
	public void onConfiguraciones(View Boton){
		Intent configuraciones = new Intent();
		configuraciones.setComponent(new ComponentName(this, OpcionesC.class));
		startActivity(configuraciones);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();


	}

	//Regresar del modo Editar Usuario
	@Override
	protected void onResume() {

		// Refreshes the button label when returning from editing the user.
		validandoUser1();
		super.onResume();

	}
}
