/*
 * Confirms the deletion of weight records. The delete handler removes the pesosIMC rows with id
 * '1', shows a localized status text and hides the button so it cannot be pressed again. The
 * return handler opens DatosC and finishes this screen.
 */
package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DeleteC extends Activity{
	
	private Button btnDelete;
	private TextView statusDelete;
	private String EstadoBorrado;
	
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
       super.onCreate(savedInstanceState);
       setContentView(R.layout.delete);
		
		statusDelete = (TextView)findViewById(R.id.txtDeleteStatus);
        btnDelete = (Button)findViewById(R.id.delete);
		
		Resources res =getResources(); 
		// The text is loaded once here so the click handler only has to set it.
		EstadoBorrado = res.getString(R.string.StadoDelete);
		
      
    }
	
	
	
	//regresa a la pantalla de datos
	public void onClickDelRedresa(View botton) {
    	Intent intent = new Intent();
		intent.setComponent(new ComponentName(this, DatosC.class));
		startActivity(intent);
		// finish() takes this screen off the back stack, so Back does not return to it.
		finish();
    }
	
	
	
public void onClickDelete(View botton) {
		
		deletePeso();
		statusDelete.setText(""+ EstadoBorrado);
		btnDelete.setVisibility(View.GONE);
	}
	
	//borra todos los registros de peso
			private void deletePeso(){
				
				BaseDatosPeso desDB = new BaseDatosPeso(this);					
		        SQLiteDatabase dbb = desDB.getWritableDatabase();
		    	// This removes only the rows whose id is '1' and leaves rows with any other id.
		    	dbb.execSQL("DELETE FROM pesosIMC WHERE id='1' ");
		        dbb.close();
			}

	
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
