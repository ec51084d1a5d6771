/*
 * Tests the chart page (2), the edit page (3) and DeleteC, using weights made by history(). A
 * chart is checked through the text its GraphicalActivity shows. That text is three title lines,
 * one date: value line per point, a blank line and BMI Diary, so the line count shows how many
 * points were kept. The chosen period is stored through preferencias as getUserNumG and is read
 * when a chart is built.
 */
package com.fentelin.blogspot.imcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Map;

import org.achartengine.GraphicalActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The charts, editing and deleting one weight. */
public class HistoryTest extends AppTest {

	/** Profile 1.75 m, born 1990, male, with the weights 70, 71, ... from 1 January 2024 on. */
	private static void history(int count) {
		saveProfile("Luis", "1.75", "1990", "0", "1");
		for (int i = 0; i < count; i++) {
			// Day i + 1 of January gets 70 + i kg, so a count of 9 gives 70 to 78 kg from 1 to 9
			// January.
			saveWeight("" + (70 + i), i + 1, 1, 2024, "kg");
		}
	}

	/** What a chart's screen shows, built as the chart buttons build it. */
	private static String shown(IDemoChart chart) {
		// Builds the intent from execute() and shows it in GraphicalActivity, the same way the
		// chart buttons do.
		return screen(Robolectric.buildActivity(GraphicalActivity.class, chart.execute(RuntimeEnvironment.getApplication())).setup().get());
	}

	private static void period(Activity datos, int position) {
		((Spinner) datos.findViewById(R.id.spinnerG)).setSelection(position);
		idle();
	}

	@Test
	public void chartsShowTheLastPointsOfTheChosenPeriod() throws Exception {
		history(9);
		DatosC datos = page(2);
		// Spinner position 4 stores "All", so the chart starts at the first weight, on 1 January.
		period(datos, 4);
		assertEquals("All", new preferencias(datos).getUserNumG());
		click(datos, R.string.tituloG_Peso);
		String chart = screen(follow(datos));
		assertTrue(chart, chart.startsWith("Weight chart\nDate / Weight\nWeight\n01 Jan 2024: 70.0\n"));
		assertTrue(chart, chart.contains("02 Jan 2024: 71.0\n03 Jan 2024: 72.0\n"));
		// Position 0 stores "7", so only the last seven of the nine points remain, 3 to 9 January.
		period(datos, 0);
		assertEquals("7", new preferencias(datos).getUserNumG());
		click(datos, R.string.tituloG_Peso);
		chart = screen(follow(datos));
		assertTrue(chart, chart.startsWith("Weight chart\nDate / Weight\nWeight\n03 Jan 2024: 72.0\n04 Jan 2024: 73.0\n"
				+ "05 Jan 2024: 74.0\n06 Jan 2024: 75.0\n07 Jan 2024: 76.0\n08 Jan 2024: 77.0\n09 Jan 2024: 78.0\n\nBMI Diary"));
		click(datos, R.string.tituloG_IMC);
		chart = screen(follow(datos));
		// 72 / 1.75² = 23.51 is shown as 23.5, and 78 / 3.0625 = 25.47 is shown as 25.5.
		assertTrue(chart, chart.startsWith("BMI chart\nDate / BMI\nBMI\n03 Jan 2024: 23.5\n"));
		assertTrue(chart, chart.contains("09 Jan 2024: 25.5\n\nBMI Diary"));
		click(datos, R.string.tituloG_Grasa);
		chart = screen(follow(datos));
		assertTrue(chart, chart.startsWith("Body fat chart\nDate / Body fat %\nBody fat %\n03 Jan 2024: "));
		// Three title lines, seven points, a blank line and BMI Diary make 12 lines.
		assertEquals(12, chart.split("\n").length);
	}

	@Test
	public void editsAWeightLookedUpByItsId() throws Exception {
		history(3);
		DatosC datos = page(3);
		// The list shows the newest weight first, with rowid 3 and the date as d/m/yyyy.
		Map<?, ?> newest = (Map<?, ?>) ((ListView) datos.findViewById(R.id.listView2)).getAdapter().getItem(0);
		assertEquals("3", newest.get("rowid"));
		assertEquals("3/1/2024", newest.get("col_1"));
		type(datos, R.id.idModificar, "2");
		click(datos, R.string.buscar);
		assertEquals("2 1 2024 71", text(datos, R.id.dia) + " " + text(datos, R.id.mes) + " "
				+ text(datos, R.id.aniChange) + " " + text(datos, R.id.pesoChange));
		type(datos, R.id.pesoChange, "69.5");
		// The first save is expected to rewrite the row already. The dialog that follows it is
		// dismissed with back.
		click(datos, R.string.guardar);
		assertEquals("70,1,1,2024,kg\n69.5,2,1,2024,kg\n72,3,1,2024,kg\n", weights());
		ShadowAlertDialog.getLatestDialog().onBackPressed();
		type(datos, R.id.pesoChange, "69");
		click(datos, R.string.guardar);
		// The second save is confirmed, which leaves 69 stored and asks for DatosC.
		assertEquals(string(R.string.textoConfirma), confirm());
		assertEquals("70,1,1,2024,kg\n69,2,1,2024,kg\n72,3,1,2024,kg\n", weights());
		assertEquals(DatosC.class.getName(), opened(datos));
	}

	@Test
	public void refusesAnEmptyIdAndOnePastTheCount() throws Exception {
		history(3);
		DatosC datos = page(3);
		click(datos, R.string.buscar);
		assertEquals(string(R.string.peligro), ShadowToast.getTextOfLatestToast());
		type(datos, R.id.idModificar, "4");
		// Id 4 is one past the three rows, so buscar and borrar both give idIncorrecto. reset()
		// drops the earlier toast, so the borrar check sees a new one.
		click(datos, R.string.buscar);
		assertEquals(string(R.string.idIncorrecto), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		click(datos, R.string.borrar);
		assertEquals(string(R.string.idIncorrecto), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletesOneWeight() throws Exception {
		history(3);
		DatosC datos = page(3);
		type(datos, R.id.idModificar, "1");
		click(datos, R.string.borrar);
		Activity delete = follow(datos);
		// DeleteC shows the chosen row as id, date, weight and unit, separated by spaces.
		assertTrue(text(delete, R.id.Renglon), text(delete, R.id.Renglon).matches("1 +1/1/2024 +70 +kg"));
		click(delete, R.string.borrar);
		assertEquals("71,2,1,2024,kg\n72,3,1,2024,kg\n", weights());
		click(delete, R.string.regresar);
		assertEquals(DatosC.class.getName(), opened(delete));
	}

	@Test
	public void chartsShowASingleWeight() {
		history(1);
		// A history of one weight still draws its point. The body-fat value itself is not checked.
		String[] points = { "\n01 Jan 2024: 70.0\n", "\n01 Jan 2024: 22.9\n", "\n01 Jan 2024: " };
		IDemoChart[] charts = { new Grafica1_Peso(), new Grafica2_IMC(), new Grafica3_Grasa() };
		for (int i = 0; i < charts.length; i++) {
			String shown = shown(charts[i]);
			assertTrue(shown, shown.contains(points[i]));
		}
	}

	@Test
	public void chartsKeepEveryPointUnderTheDefaultOrALongerPeriod() {
		history(10);
		Context app = RuntimeEnvironment.getApplication();
		IDemoChart[] charts = { new Grafica1_Peso(), new Grafica2_IMC(), new Grafica3_Grasa() };
		for (String period : new String[] { "8", "15" }) {
			new preferencias(app).setUserNumG(period);
			for (IDemoChart chart : charts) {
				String shown = shown(chart);
				assertTrue(period + shown, shown.contains("\n01 Jan 2024: ") && shown.contains("\n10 Jan 2024: "));
				// Ten points under "8" and under "15" give 3 + 10 + 1 + 1 = 15 lines, so no point
				// is dropped.
				assertEquals(15, shown.split("\n").length);
			}
		}
	}
}
