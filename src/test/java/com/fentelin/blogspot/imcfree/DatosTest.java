/*
 * Tests the add-weight page (0) and the results page (1) of DatosC. Each test starts from a
 * profile and weights written straight to the app's databases. Results are read back from the
 * views, the pesosIMC table, toasts and dialogs. When the app asks for a new screen, follow() is
 * used to reach it.
 */
package com.fentelin.blogspot.imcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Adding a weight and the results page. */
public class DatosTest extends AppTest {

	@Test
	public void addsAWeightOnTodayAndOnATypedDate() throws Exception {
		saveProfile("Luis", "1.75", "1990", "0", "1");
		DatosC datos = page(0);
		// Checks that the pager was laid out with a real height before its pages are read.
		assertTrue(datos.findViewById(R.id.columnas).getHeight() > 0);
		Calendar now = Calendar.getInstance();
		// Built as day,month,year without zero padding, for example 7,3,2024. This is the form in
		// which rows are read back, and with '/' it is the form shown in idfecha.
		String today = now.get(Calendar.DAY_OF_MONTH) + "," + (now.get(Calendar.MONTH) + 1) + "," + now.get(Calendar.YEAR);
		assertEquals("Luis", text(datos, R.id.idTuNombre));
		// The stored height of 1.75 m is shown as 175 cm, and sex "0" is shown as Male.
		assertEquals("Height 175  cm\nYear of birth: 1990\nSex Male", text(datos, R.id.idTest));
		assertEquals(today.replace(',', '/'), text(datos, R.id.idfecha));
		assertEquals("kg", text(datos, R.id.unidadAdd));
		type(datos, R.id.newPeso, "70");
		click(datos, R.string.tabtxt1);
		// Saving asks for confirmation first. confirm() presses OK, and the row is written in kg,
		// following the profile's unit 1.
		assertEquals(string(R.string.ConfirmaTextoPeso), confirm());
		assertEquals("70," + today + ",kg\n", weights());
		// After saving, DatosC asks to start again, so the rest of the test works on that new
		// screen.
		datos = (DatosC) follow(datos);
		click(datos, R.string.fechaT);
		assertEquals(View.VISIBLE, datos.findViewById(R.id.LayoutFechaPeso).getVisibility());
		type(datos, R.id.editDia, "05");
		type(datos, R.id.editMes, "3");
		// The typed day "05" is stored as 5. weights() sorts by year, month and day, so the 2020
		// row comes before today's.
		type(datos, R.id.editAnio, "2020");
		type(datos, R.id.newPeso, "72.5");
		click(datos, R.string.tabtxt1);
		assertEquals("72.5,5,3,2020,kg\n70," + today + ",kg\n", weights());
	}

	@Test
	public void refusesAnEmptyWeightAndAMonth13() throws Exception {
		saveProfile("Luis", "1.75", "1990", "0", "1");
		DatosC datos = page(0);
		// With nothing typed the save gives peligro, and month 13 gives FechaInvalida. Nothing is
		// stored either time.
		click(datos, R.string.tabtxt1);
		assertEquals(string(R.string.peligro), ShadowToast.getTextOfLatestToast());
		type(datos, R.id.newPeso, "70");
		type(datos, R.id.editMes, "13");
		click(datos, R.string.tabtxt1);
		assertEquals(string(R.string.FechaInvalida), ShadowToast.getTextOfLatestToast());
		assertEquals("", weights());
	}

	@Test
	public void resultsPageShowsBmiClassRangeFatAndIdealWeight() throws Exception {
		saveProfile("Luis", "1.75", "1990", "0", "1");
		saveWeight("80", 1, 1, 2024, "kg");
		saveWeight("70", 2, 1, 2024, "kg");
		// The newest weight by date is used, 70 on 2 January, not 80. 70 / 1.75² = 22.86 is shown
		// as 22.9, and the lower end of the range, 18.5 × 3.0625 = 56.66, is shown as 56.7.
		DatosC datos = page(1);
		int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
		assertEquals("22.9", text(datos, R.id.resutadoH));
		assertEquals("Normal weight", text(datos, R.id.resutadoB));
		assertEquals("56.7 - 76.5", text(datos, R.id.resutadoF));
		assertEquals("71.8", text(datos, R.id.resutadoD));
		// Expects the body fat given by the test's own formula, using the newest weight and an age
		// counted from the current year.
		assertEquals(String.format("%.1f %%", 1.2 * 70 / (1.75 * 1.75) + 0.23 * age - 10.8 - 5.4), text(datos, R.id.resutadoJ));
		// Accepting an empty ideal weight gives peligro. Accepting 68 gives Establecido, and 68
		// then appears in resutadoD on the reopened results page.
		click(datos, R.string.PesoIdeal);
		click(datos, R.string.Aceptar);
		assertEquals(string(R.string.peligro), ShadowToast.getTextOfLatestToast());
		type(datos, R.id.editPesoIdealPer, "68");
		click(datos, R.string.Aceptar);
		assertEquals(string(R.string.Establecido), ShadowToast.getTextOfLatestToast());
		Activity again = turn(follow(datos), 1);
		assertEquals("68", text(again, R.id.resutadoD));
		click(again, R.string.PesoIdeal);
		again.findViewById(R.id.checkBox1).performClick();
		assertEquals("72", text(again, R.id.editPesoIdealPer));
		// Ayuda opens HelpA, and its regresar button asks for DatosC again.
		click(again, R.string.ayuda);
		Activity help = follow(again);
		assertTrue(help instanceof HelpA);
		click(help, R.string.regresar);
		assertEquals(DatosC.class.getName(), opened(help));
	}

	@Test
	public void resultsInPoundsAndInches() throws Exception {
		// Unit 0 means inches and pounds, so 70 in is shown as 5' 10''. 154 lb gives 22.1,
		// matching 703 × 154 / 4900 = 22.09.
		saveProfile("Luis", "70.0", "1990", "0", "0");
		saveWeight("154", 1, 1, 2024, "lb");
		DatosC datos = page(1);
		assertEquals("Height 5' 10''  ft  in\nYear of birth: 1990\nSex Male", text(datos, R.id.idTest));
		assertEquals("lb", text(datos, R.id.unidadAdd));
		assertEquals("22.1", text(datos, R.id.resutadoH));
		assertEquals("128.9 - 174.2", text(datos, R.id.resutadoF));
		assertEquals("164.8", text(datos, R.id.resutadoD));
		assertEquals("  lb", text(datos, R.id.resutadoX));
		// A profile whose sex is "BUG" makes the results page send the user to IMCActivity
		// instead.
		saveProfile("Luis", "70.0", "1990", "BUG", "0");
		assertEquals(IMCActivity.class.getName(), opened(page(1)));
	}

	@Test
	public void classFollowsTheBmiBoundsOnTheResultsPageAndTheWidget() throws Exception {
		// A height of 1 m makes the BMI equal to the weight, so each saved weight is the value to
		// classify. Each weight is saved on a later day, so it becomes the newest one.
		saveProfile("Luis", "1", "1990", "0", "1");
		String[] classes = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.Clasificacion);
		String[] bmi = { "16", "16.5", "17", "18.4", "18.5", "24.9", "25", "29.9", "30", "35", "39.9", "40" };
		// index[i] is the entry of Clasificacion expected for bmi[i], both on a restarted results
		// page and on a newly created widget. Pairs such as 18.4/18.5 and 24.9/25 sit on each side
		// of a bound.
		int[] index = { 1, 2, 3, 3, 4, 4, 6, 6, 7, 8, 8, 9 };
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		for (int i = 0; i < bmi.length; i++) {
			saveWeight(bmi[i], i + 1, 1, 2024, "kg");
			assertEquals(bmi[i], classes[index[i]], text(page(1), R.id.resutadoB));
			int widget = widgets.createWidget(MiWidget.class, R.layout.miwidget2);
			assertEquals(bmi[i], classes[index[i]], ((TextView) widgets.getViewFor(widget).findViewById(R.id.textClasi)).getText());
		}
	}
}
