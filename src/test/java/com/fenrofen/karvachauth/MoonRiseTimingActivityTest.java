package com.fenrofen.karvachauth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrofen.karvachauth.controller.KarvaChauthPreference;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoonRiseTimingActivityTest {

	@Before
	public void resetPreference() throws Exception {
		java.lang.reflect.Field f = KarvaChauthPreference.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void assertCountdown(Activity a) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View v = a.getWindow().getDecorView();
		long shown = Integer.parseInt(text(v, R.id.text_days)) * 86400000L
				+ Integer.parseInt(text(v, R.id.text_hours)) * 3600000L
				+ Integer.parseInt(text(v, R.id.text_minutes)) * 60000L;
		long left = KarvaChauthPreference.getInstance(a).getMoonRiseTime() - System.currentTimeMillis();
		assertEquals(Math.max(left, 0), shown, 61000); // once moonrise has passed the countdown rests at zero
	}

	@Test
	public void listSearchTapAndReopen() {
		MoonRiseTimingActivity activity = Robolectric.buildActivity(MoonRiseTimingActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_moonrise_timing);
		ListAdapter adapter = list.getAdapter();
		String[] entries = activity.getResources().getStringArray(R.array.city_moon_rise_timings);
		assertEquals(entries.length, adapter.getCount());
		for (int i = 0; i < entries.length; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(entries[i], text(row, R.id.text_city_name) + "/" + text(row, R.id.text_moonrise_timing));
		}

		((EditText) activity.findViewById(R.id.edit_search_city)).setText("de");
		assertEquals(1, adapter.getCount());
		list.performItemClick(adapter.getView(0, null, list), 0, adapter.getItemId(0));

		KarvaChauthPreference prefs = KarvaChauthPreference.getInstance(activity);
		assertEquals("Delhi", prefs.getCityName());
		Calendar target = Calendar.getInstance();
		target.setTimeInMillis(prefs.getMoonRiseTime());
		assertEquals(22, target.get(Calendar.DATE));
		assertEquals(20, target.get(Calendar.HOUR_OF_DAY));
		assertEquals(46, target.get(Calendar.MINUTE));
		assertEquals("Delhi", text(activity.getWindow().getDecorView(), R.id.text_city));
		assertCountdown(activity);

		MoonRiseTimingActivity again = Robolectric.buildActivity(MoonRiseTimingActivity.class).setup().get();
		assertEquals("Delhi", text(again.getWindow().getDecorView(), R.id.text_city));
		assertCountdown(again);

		prefs.saveMoonRiseTime(System.currentTimeMillis() - 3600000);
		assertCountdown(Robolectric.buildActivity(MoonRiseTimingActivity.class).setup().get());
	}
}
