/*
 * Shows a screen without a title bar from layout caracteristicasfull; its button handler opens the
 * market details page for the app id in the URI.
 */
package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class CaracteristicasFullC extends Activity{
	@Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       setContentView(R.layout.caracteristicasfull);
      
    }
	
    public void onClickURL(View botton)
  {
	  // The market: URI goes to whichever app handles ACTION_VIEW for it; if none does,
	  // startActivity throws.
	  Uri uri = Uri.parse("market://details?id=com.fentelin.blogspot.imcpro");

	Intent it = new Intent(Intent.ACTION_VIEW, uri);
	startActivity(it);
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
