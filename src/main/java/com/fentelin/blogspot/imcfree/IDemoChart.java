/*
 * Chart contract: a name, a description, and execute building the Intent that shows it.
 */
package com.fentelin.blogspot.imcfree;

import android.content.Context;
import android.content.Intent;

public interface IDemoChart {
	  
	  static final String NAME = "name";
	  static final String DESC = "desc";

	String getName();

	String getDesc();

	Intent execute(Context context);

}
