/*
 * Stores and reads two string settings in the private shared-preferences file "HMPrefs", each
 * getter returning a fixed default when its key was never set.
 */
package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.content.SharedPreferences;

public class preferencias {

	private final String SHARED_PREFS_FILE = "HMPrefs";
	private Context mContext;

	public preferencias(Context context) {
		mContext = context;
	}

	private SharedPreferences getSettings() {
		return mContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * The key text must stay distinct from KEY_PESO's, or the two settings would share one stored
	 * value.
	 */
	private final String KEY_NUMGRA ="8";
	public String getUserNumG() {
		return getSettings().getString(KEY_NUMGRA, "8");

	}

	/**
	 * commit() writes synchronously before returning.
	 */
	public void setUserNumG(String numG) {
		SharedPreferences.Editor editor = getSettings().edit();
		editor.putString(KEY_NUMGRA, numG);
		editor.commit();
	}

	private final String KEY_PESO ="0";
	public String getUserpesoU() {
		
		return getSettings().getString(KEY_PESO, "0");
	}

	public void setUserpesoU(String pesoU) {
		SharedPreferences.Editor editor = getSettings().edit();
		editor.putString(KEY_PESO, pesoU);
		editor.commit();
		
	}

}
