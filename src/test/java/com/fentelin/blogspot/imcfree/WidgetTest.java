/*
 * Tests MiWidget by joining its five text views with '|' in shows(). The widget is read right
 * after it is created and again after its refresh button is pressed.
 */
package com.fentelin.blogspot.imcfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget. */
public class WidgetTest extends AppTest {

	private static String shows(View widget) {
		int[] ids = { R.id.textPeso, R.id.textUniP, R.id.textIMC, R.id.textClasi, R.id.textIdealEntre };
		StringBuilder out = new StringBuilder();
		for (int id : ids) {
			out.append(((TextView) widget.findViewById(id)).getText()).append('|');
		}
		return out.toString();
	}

	@Test
	public void showsTheLatestWeightAndRefreshes() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = widgets.createWidget(MiWidget.class, R.layout.miwidget2);
		View widget = widgets.getViewFor(id);
		// With no profile or weight, the weight is empty, the unit reads null, the BMI is 0.0 and
		// the class is No data.
		assertEquals("| null| 0.0|No data|0.0 - 0.0|", shows(widget));
		saveProfile("Luis", "70", "1990", "0", "0");
		saveWeight("154", 1, 2, 2024, "lb");
		widget.findViewById(R.id.BtnActualizar).performClick();
		idle();
		// Refreshing recomputes from the stored 70 in and 154 lb, giving a BMI of 22.1 and a range
		// of 128.9 - 174.2.
		assertEquals("154| lb| 22.1|Normal weight|128.9 - 174.2|", shows(widgets.getViewFor(id)));
	}
}
