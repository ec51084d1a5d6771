/*
 * Tests perfilC, the start screen, and the profile form that it or OpcionesC opens. The stored
 * usuariosIMC row is read back through user(). The form gets an Intent extra "modo" of "new" or
 * "update". Heights are stored in inches for unit 0 and in metres for unit 1, and they are split
 * back into the form's fields when editing.
 */
package com.fentelin.blogspot.imcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.animation.TranslateAnimation;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

/** The start screen, creating and editing the profile. */
public class ProfileTest extends AppTest {

	private static String user() {
		return rows(new DatabaseHelper(RuntimeEnvironment.getApplication()),
				"SELECT user,estatura,ani,sexo,unidad,status FROM usuariosIMC");
	}

	@Test
	public void startScreenShowsTitleInItsFontAndTheStoredUser() throws Exception {
		saveProfile("Ana", "1.6", "1990", "1", "1");
		// Only create() has run at this point, so the title layout's TranslateAnimation must be
		// set before start and resume.
		ActivityController<perfilC> screen = Robolectric.buildActivity(perfilC.class).create();
		perfilC perfil = screen.get();
		assertTrue(perfil.findViewById(R.id.linearLayout5).getAnimation() instanceof TranslateAnimation);
		screen.start().resume().visible();
		Typeface font = ((TextView) perfil.findViewById(R.id.titulo)).getTypeface();
		// The title must use the urania.ttf font, read through the Typeface shadow.
		assertEquals("urania.ttf", ((ShadowTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
		assertEquals("Ana", text(perfil, R.id.user1));
		perfil.findViewById(R.id.user1).performClick();
		assertEquals(DatosC.class.getName(), opened(perfil));
		click(perfil, R.string.opciones);
		assertEquals(OpcionesC.class.getName(), opened(perfil));
	}

	@Test
	public void createsTheProfileInFeetAndInches() throws Exception {
		perfilC perfil = start(perfilC.class);
		perfil.findViewById(R.id.user1).performClick();
		// With no profile, the first tap on user1 only stores a row of zeros and opens nothing.
		// The second tap opens the form.
		assertEquals("0,0,0,0,0,0\n", user());
		assertNull(shadowOf(perfil).getNextStartedActivity());
		perfil.findViewById(R.id.user1).performClick();
		Activity form = follow(perfil);
		assertEquals("new", form.getIntent().getStringExtra("modo"));
		fill(form, "Luis", "5", "1990");
		type(form, R.id.idEstatura2, "10");
		form.findViewById(R.id.radioHombre).performClick();
		click(form, R.string.Aceptar);
		// 5 ft 10 in is stored as 5 × 12 + 10 = 70.0 inches, with sex 0 for radioHombre, unit 0
		// and status 1.
		assertEquals("Luis,70.0,1990,0,0,1\n", user());
		assertEquals(DatosC.class.getName(), opened(form));
	}

	private static void fill(Activity form, String name, String height, String born) {
		type(form, R.id.idNombre, name);
		type(form, R.id.idEstatura, height);
		type(form, R.id.anio2, born);
	}

	private static Activity openNewForm() throws Exception {
		perfilC perfil = start(perfilC.class);
		perfil.findViewById(R.id.user1).performClick();
		perfil.findViewById(R.id.user1).performClick();
		return follow(perfil);
	}

	@Test
	public void formRejectsAnEmptyFieldAndTwelveInches() throws Exception {
		Activity form = openNewForm();
		fill(form, "Luis", "5", "1990");
		click(form, R.string.Aceptar);
		// Empty inches give peligro, and 12 is refused as outside 1-11. The zero row stays and no
		// screen opens.
		assertEquals(string(R.string.peligro), ShadowToast.getTextOfLatestToast());
		type(form, R.id.idEstatura2, "12");
		click(form, R.string.Aceptar);
		assertEquals("Invalid value in inches 1-11", ShadowToast.getTextOfLatestToast());
		assertEquals("0,0,0,0,0,0\n", user());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void metricHeightIsStoredInMetresAndShownInCentimetres() throws Exception {
		Activity form = openNewForm();
		((Spinner) form.findViewById(R.id.listaPeso)).setSelection(1);
		// Spinner position 1 switches the height unit to cm.
		idle();
		assertEquals("cm", text(form, R.id.idUniEstatura));
		fill(form, "Ana", "175", "1992");
		form.findViewById(R.id.radioMujer).performClick();
		click(form, R.string.Aceptar);
		// 175 cm is stored as 1.75 metres, with sex 1 for radioMujer. The edit form shows it again
		// as 175.
		assertEquals("Ana,1.75,1992,1,1,1\n", user());
		Activity options = start(OpcionesC.class);
		click(options, R.string.cambiarDatos);
		assertEquals("175", text(follow(options), R.id.idEstatura));
	}

	@Test
	public void editsTheStoredProfile() throws Exception {
		saveProfile("Luis", "70.0", "1990", "0", "0");
		Activity options = start(OpcionesC.class);
		click(options, R.string.cambiarDatos);
		Activity form = follow(options);
		assertEquals("update", form.getIntent().getStringExtra("modo"));
		assertEquals("Luis", text(form, R.id.idNombre));
		// The stored 70.0 inches comes back as 5 feet and 10 inches.
		assertEquals("5", text(form, R.id.idEstatura));
		assertEquals("10", text(form, R.id.idEstatura2));
		assertTrue(((android.widget.RadioButton) form.findViewById(R.id.radioHombre)).isChecked());
		type(form, R.id.idEstatura2, "11");
		click(form, R.string.Aceptar);
		// Changing the inches to 11 stores 71.0 and keeps the other fields.
		assertEquals("Luis,71.0,1990,0,0,1\n", user());
		assertEquals(DatosC.class.getName(), opened(form));
	}
}
