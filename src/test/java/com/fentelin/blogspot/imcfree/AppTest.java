package com.fentelin.blogspot.imcfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Helpers of the app's tests: start screens the way the app starts them, click buttons by their
 * text, and store a profile and weights in the app's own databases.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static <T extends Activity> T start(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		idle();
		return activity;
	}

	/** Starts the screen that the given one asked for, with the Intent it gave. */
	protected static Activity follow(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The class of the screen that the given one asked for. */
	protected static String opened(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the shown button whose text is the string resource, as a user taps it. */
	protected static void click(Activity activity, int text) {
		View view = find(activity, text);
		if (view == null) {
			throw new AssertionError("no button " + activity.getString(text));
		}
		view.performClick();
		idle();
	}

	/** The shown button whose text is the string resource, or null. */
	protected static View find(Activity activity, int text) {
		return find(activity.getWindow().getDecorView(), activity.getString(text));
	}

	private static View find(View view, String text) {
		if (view instanceof Button && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens DatosC and turns to a page of it. */
	protected static DatosC page(int page) {
		return turn(start(DatosC.class), page);
	}

	protected static <T extends Activity> T turn(T datos, int page) {
		((ViewPager) datos.findViewById(R.id.columnas)).setCurrentItem(page, false);
		idle();
		return datos;
	}

	/** Every shown text of a screen, one a line. */
	protected static String screen(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown()) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses the positive button of the dialog on screen and returns its message. */
	protected static String confirm() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return message;
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Stores user 1 as IMCActivity does: height in inches (unit 0) or metres (unit 1). */
	protected static void saveProfile(String name, String height, String born, String sex, String unit) {
		ContentValues cv = new ContentValues();
		cv.put("id", "1");
		cv.put("user", name);
		cv.put("estatura", height);
		cv.put("ani", born);
		cv.put("sexo", sex);
		cv.put("unidad", unit);
		cv.put("status", "1");
		insert(new DatabaseHelper(RuntimeEnvironment.getApplication()), "usuariosIMC", cv);
	}

	protected static void saveWeight(String peso, int dia, int mes, int ani, String unidad) {
		ContentValues cv = new ContentValues();
		cv.put("id", "1");
		cv.put("peso", peso);
		cv.put("dia", "" + dia);
		cv.put("mes", "" + mes);
		cv.put("ani", "" + ani);
		cv.put("unidad", unidad);
		insert(new BaseDatosPeso(RuntimeEnvironment.getApplication()), "pesosIMC", cv);
	}

	private static void insert(SQLiteOpenHelper helper, String table, ContentValues cv) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.insert(table, null, cv);
		db.close();
	}

	/** The weights in date order, as "peso,dia,mes,ani,unidad" lines. */
	protected static String weights() {
		return rows(new BaseDatosPeso(RuntimeEnvironment.getApplication()),
				"SELECT peso,dia,mes,ani,unidad FROM pesosIMC ORDER BY ani, CAST(mes AS int), CAST(dia AS int)");
	}

	/** A file on the external storage. */
	protected static String file(String name) throws Exception {
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name).toPath()),
				StandardCharsets.UTF_8);
	}

	/** The rows of a query as "a,b,c" lines. */
	protected static String rows(SQLiteOpenHelper helper, String sql) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		StringBuilder out = new StringBuilder();
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) {
				out.append(i == 0 ? "" : ",").append(c.getString(i));
			}
			out.append('\n');
		}
		c.close();
		db.close();
		return out.toString();
	}
}
