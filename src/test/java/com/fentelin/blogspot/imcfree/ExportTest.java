/*
 * Tests the page-4 tools of DatosC and the about page. The @Before method mounts external storage
 * and stores the profile Luis with two February weights. Written files are read back from storage
 * and compared as text, and outgoing intents are read from the activity's shadow. Restore is
 * checked by taking a snapshot of both tables, wiping them, restoring and comparing again.
 */
package com.fentelin.blogspot.imcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The CSV export, backup and restore, mail, and the about page. */
public class ExportTest extends AppTest {

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		saveProfile("Luis", "1.75", "1990", "0", "1");
		saveWeight("70", 1, 2, 2024, "kg");
		saveWeight("71.5", 9, 2, 2024, "kg");
	}

	/**
	 * Both tables as text, profile first, so the state before and after a restore can be compared.
	 */
	private static String everything() {
		return rows(new DatabaseHelper(RuntimeEnvironment.getApplication()), "SELECT user,estatura,ani,sexo,unidad FROM usuariosIMC")
				+ rows(new BaseDatosPeso(RuntimeEnvironment.getApplication()), "SELECT peso,dia,mes,ani,unidad FROM pesosIMC");
	}

	@Test
	public void exportsTheWeightsAsCsv() throws Exception {
		DatosC datos = page(4);
		click(datos, R.string.tabtxt8);
		assertEquals(string(R.string.exportarEstado), confirm());
		// The file holds a header with the name and a blank line. Then comes one numbered row per
		// weight, with kg written as Kilograms.
		assertEquals("BMI Diary,\nName,Luis\n\nid,Day,Month,Year,Weight,Unit\n1,1,2,2024,70,Kilograms\n2,9,2,2024,71.5,Kilograms\n",
				file("BMI Diary.csv"));
	}

	@Test
	public void restoresTheBackupIntoTheProfileAndWeights() throws Exception {
		DatosC datos = page(4);
		// With storage removed, the backup only shows exportarNO and opens no dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(datos, R.string.respaldo);
		assertEquals(string(R.string.exportarNO), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestDialog());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(datos, R.string.respaldo);
		// The profile fields are joined by commas and ended by &. Then each weight follows as
		// day,month,year,weight,unit;, with the weight placed after the date.
		assertEquals("Luis,1.75,1990,0,1&1,2,2024,70,kg;9,2,2024,71.5,kg;", file("BMI_backup.bak"));
		String saved = everything();
		Activity delete = start(DeleteC.class);
		// Deleting every weight and overwriting the profile gives the restore something to put
		// back.
		click(delete, R.string.borrar);
		new DatabaseHelper(delete).getWritableDatabase().execSQL("UPDATE usuariosIMC SET user='Otro', estatura='70', unidad='0'");
		datos = page(4);
		click(datos, R.string.restaurar);
		assertEquals(string(R.string.restauraHecho), confirm());
		assertEquals(saved, everything());
	}

	@Test
	public void missingBackupIsNotRestored() throws Exception {
		DatosC datos = page(4);
		click(datos, R.string.restaurar);
		// This test never writes the backup, so restore shows restauraNOArchivo in a dialog.
		assertEquals(string(R.string.restauraNOArchivo), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void sendsTheTableByMail() throws Exception {
		DatosC datos = page(4);
		click(datos, R.string.enviarMail);
		// An empty address gives peligro. A typed address gives a chooser that wraps ACTION_SEND,
		// carrying the table as space-aligned plain text.
		assertEquals(string(R.string.peligro), ShadowToast.getTextOfLatestToast());
		type(datos, R.id.editSendMail, "luis@example.com");
		click(datos, R.string.enviarMail);
		Intent chooser = shadowOf(datos).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("luis@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("BMI Diary", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Name Luis\n\nid   Day   Month   Year   Weight   Unit\n1     1      2       2024  70   Kilograms\n"
				+ "2     9      2       2024  71.5   Kilograms\n", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutPageLinksToTheMarket() throws Exception {
		DatosC datos = page(5);
		View full = find(datos, R.string.versionFull);
		// Whichever of the versionFull or califica buttons is shown decides which market link is
		// expected.
		click(datos, full != null ? R.string.versionFull : R.string.califica);
		assertEquals(full != null ? "market://details?id=com.fentelin.blogspot.imcpro" : "market://details?id=com.fentelin.blogspot.imcfree",
				shadowOf(datos).getNextStartedActivity().getDataString());
		Activity features = start(CaracteristicasFullC.class);
		click(features, R.string.versionFull);
		assertEquals(Intent.ACTION_VIEW, shadowOf(features).getNextStartedActivity().getAction());
	}
}
