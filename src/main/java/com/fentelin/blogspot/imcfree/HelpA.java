/*
 * Help screen: shows the help1 layout, and either of its two click handlers opens DatosC and
 * finishes this activity.
 */
package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HelpA extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Vista de ayuda

		setContentView(R.layout.help1);
		
							
	}
		
	/**
	 * Both handlers do the same thing; calling finish after startActivity removes the help screen
	 * from the back stack, so Back from DatosC does not return here.
	 */
	public void onClickRegresa(View botton){
		   
		Intent intent = new Intent();
			
		intent.setComponent(new ComponentName(this, DatosC.class));
        startActivity(intent);
        finish();		
	}
	public void onClickRegresa2(View botton){
		   
		Intent intent = new Intent();
			
		intent.setComponent(new ComponentName(this, DatosC.class));
        startActivity(intent);
        finish();		
	}
	   
	@Override
	protected void onDestroy(){	
		 super.onDestroy();
	}
	
	@Override  
    protected void onResume() {  
        super.onResume();             
    }   
	
}
