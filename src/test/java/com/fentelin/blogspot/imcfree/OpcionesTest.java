/*
 * Tests OpcionesC: choosing a language, deleting every weight through DeleteC, and exporting the
 * weights for the full version. chooseLanguage picks a radio option by its text, accepts it, and
 * follows to the screen the app opens next. The user1 text on that screen shows which language is
 * in use.
 */
package com.fentelin.blogspot.imcfree;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The language, deleting every weight and the export for the full version. */
public class OpcionesTest extends AppTest {

	private static Activity chooseLanguage(int option) throws Exception {
		Activity options = start(OpcionesC.class);
		click(options, option);
		click(options, R.string.Aceptar);
		return follow(options);
	}

	@Test
	@Config(qualifiers = "es-rES")
	public void switchesToEnglishAndBackToTheDeviceLanguage() throws Exception {
		// On a Spanish device, ingles gives English text and idiomaEquipo returns to Spanish.
		// Accepting with no option chosen gives errorlenguaje.
		assertEquals("New user", text(chooseLanguage(R.string.ingles), R.id.user1));
		assertEquals("Nuevo usuario", text(chooseLanguage(R.string.idiomaEquipo), R.id.user1));
		Activity options = start(OpcionesC.class);
		click(options, R.string.Aceptar);
		assertEquals(options.getString(R.string.errorlenguaje), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletesEveryWeight() throws Exception {
		saveWeight("70", 1, 2, 2024, "kg");
		saveWeight("71", 2, 2, 2024, "kg");
		Activity options = start(OpcionesC.class);
		click(options, R.string.borrarTodo);
		Activity delete = follow(options);
		click(delete, R.string.borrar);
		assertEquals("", rows(new BaseDatosPeso(delete), "SELECT * FROM pesosIMC"));
		assertEquals(string(R.string.StadoDelete), text(delete, R.id.txtDeleteStatus));
		// After deleting, the table is empty, the status text is set and the delete button is
		// hidden.
		assertEquals(View.GONE, delete.findViewById(R.id.delete).getVisibility());
		click(delete, R.string.regresar);
		assertEquals(DatosC.class.getName(), opened(delete));
	}

	@Test
	public void exportsEveryWeightForTheFullVersion() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		saveWeight("71", 2, 2, 2024, "kg");
		// The weights are stored out of date order, yet the file lists 1 February first, as
		// day,month,year,weight,unit; entries.
		saveWeight("70", 1, 2, 2024, "kg");
		Activity options = start(OpcionesC.class);
		click(options, R.string.exportarFull);
		assertEquals(string(R.string.exportarEstado), confirm());
		assertEquals("1,2,2024,70,kg;2,2,2024,71,kg;", file("BMI_free_to_PRO.bak"));
		assertEquals(DatosC.class.getName(), opened(options));
	}
}
