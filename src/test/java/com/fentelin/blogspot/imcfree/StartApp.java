package com.fentelin.blogspot.imcfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's launcher activity, as named in the manifest, and prints what its screen shows.
 * Run it with: mvn -q test -Dtest=StartApp 2>/dev/null
 */
public class StartApp extends AppTest {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class));
		System.out.print(activity.getLocalClassName() + " shows:\n" + screen(activity));
	}
}
