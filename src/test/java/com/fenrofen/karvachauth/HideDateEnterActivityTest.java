/*
 * Checks that HideDateEnterActivity needs both dates. With both, the spouse's date of birth is
 * stored and the catalogue opens in hide mode (ScreenId 1); with one, a toast shows and nothing is
 * stored or started. setUp clears the KarvaChauthPreference singleton by reflection so that a date
 * saved by an earlier test cannot leak in.
 */
package com.fenrofen.karvachauth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.fenrofen.karvachauth.controller.KarvaChauthPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HideDateEnterActivityTest {
	private HideDateEnterActivity activity;

	@Before
	public void setUp() throws Exception {
		java.lang.reflect.Field f = KarvaChauthPreference.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		activity = Robolectric.buildActivity(HideDateEnterActivity.class).setup().get();
	}

	private void pick(int viewId, int y, int m, int d) {
		activity.findViewById(viewId).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so (1988, 11, 31) is 31 December, stored as "1988-12-31".
		dialog.updateDate(y, m, d);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bothDatesSaveSpouseDobAndOpenCatalogue() {
		pick(R.id.your_dob, 1990, 0, 5);
		pick(R.id.spouse_dob, 1988, 11, 31);
		activity.findViewById(R.id.btn_hide_moon).performClick();
		assertEquals("1988-12-31", KarvaChauthPreference.getInstance(activity).getUserdob());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CatalogueActivity.class.getName(), next.getComponent().getClassName());
		// The default of -1 tells a missing extra apart from a real ScreenId 0.
		assertEquals(1, next.getIntExtra("ScreenId", -1));
	}

	@Test
	public void missingDateShowsToastAndStaysPut() {
		pick(R.id.your_dob, 1990, 0, 5);
		activity.findViewById(R.id.btn_hide_moon).performClick();
		assertEquals(activity.getString(R.string.dob_enter), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("", KarvaChauthPreference.getInstance(activity).getUserdob());
	}
}
