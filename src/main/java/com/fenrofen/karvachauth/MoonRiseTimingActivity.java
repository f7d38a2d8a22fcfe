/*
 * Shows a searchable list of cities with their moonrise times and counts down to the moonrise of
 * the chosen city. Tapping a row stores the city and a computed moonrise instant in
 * KarvaChauthPreference and restarts the countdown. On creation both are read back, so a countdown
 * that was set earlier resumes. The search box filters the adapter on every text change. One
 * CountDownTimer field is shared by scheduleTimer and onDestroy, and each of them cancels any
 * running timer before replacing it or leaving.
 */
package com.fenrofen.karvachauth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrofen.karvachauth.adapter.MoonRiseTimingAdapter;
import com.fenrofen.karvachauth.controller.KarvaChauthPreference;
import com.fenrofen.karvachauth.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;

public class MoonRiseTimingActivity extends BaseActivity {
	private CountDownTimer timer;
	private ListView listViewMoonRiseTimings;
	private TextView textViewSelectedCityName;
	private MoonRiseTimingAdapter adapterMoonRiseTiming;
	private EditText editTextSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setChildView(R.layout.activity_moon_timing_list);
		setScreenTitle(getString(R.string.moonrise_time));
		textViewSelectedCityName = (TextView) findViewById(R.id.text_city);
		listViewMoonRiseTimings = (ListView) findViewById(R.id.list_moonrise_timing);
		editTextSearch = (EditText) findViewById(R.id.edit_search_city);
		adapterMoonRiseTiming = new MoonRiseTimingAdapter(
				getApplicationContext(), getMoonTimingData());
		listViewMoonRiseTimings.setAdapter(adapterMoonRiseTiming);
		listViewMoonRiseTimings
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// City and time are read from the tapped row's own views, so they are
						// exactly what the adapter displayed for that row.
						String selectedCityName = ((TextView) view
								.findViewById(R.id.text_city_name)).getText()
								.toString();
						// The displayed time must be "hours:minutes" with integer parts. Otherwise
						// parseInt or the array index throws.
						String[] moonRiseTiming = ((TextView) view
								.findViewById(R.id.text_moonrise_timing))
								.getText().toString().split(":");
						textViewSelectedCityName.setText(selectedCityName);
						KarvaChauthPreference.getInstance(
								getApplicationContext()).saveCityName(
								selectedCityName);
						Calendar calendar = Calendar.getInstance();
						// Keeps the current month and year and sets the day of month to 22. The
						// hour is read on a 24-hour clock, so "20:14" gives 20:14:00 on the 22nd.
						// Milliseconds are not reset and carry over from now.
						calendar.set(Calendar.DATE, 22);
						calendar.set(Calendar.HOUR_OF_DAY,
								Integer.parseInt(moonRiseTiming[0]));
						calendar.set(Calendar.MINUTE,
								Integer.parseInt(moonRiseTiming[1]));
						calendar.set(Calendar.SECOND, 0);
						long futureTime = calendar.getTimeInMillis();
						// Persisted so that onCreate can rebuild the same countdown on a later
						// launch.
						KarvaChauthPreference.getInstance(
								getApplicationContext()).saveMoonRiseTime(
								futureTime);
						scheduleTimer(futureTime);
					}
				});
		editTextSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (null != adapterMoonRiseTiming) {
					Logger.d(this, "onTextChang" + s);
					// Filters on each keystroke with the whole current text, not just the changed
					// part.
					adapterMoonRiseTiming.filterList(s.toString());
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		String cityName = KarvaChauthPreference.getInstance(
				getApplicationContext()).getCityName();
		if (null != cityName && cityName.length() > 0)
			textViewSelectedCityName.setText(cityName);
		long futureTime = KarvaChauthPreference.getInstance(
				getApplicationContext()).getMoonRiseTime();
		// Only a positive stored instant restarts the countdown.
		if (0 < futureTime)
			scheduleTimer(futureTime);
		listViewMoonRiseTimings.requestFocus();
	}

	/**
	 * @return arraylist of moon timings
	 */
	private ArrayList<MoonRiseTimingModel> getMoonTimingData() {
		ArrayList<MoonRiseTimingModel> arrayListMoonRiseTimings = new ArrayList<MoonRiseTimingModel>();
		String[] moonRisetiming = getResources().getStringArray(
				R.array.city_moon_rise_timings);
		for (String timing : moonRisetiming) {
			// Each resource entry must be "city/time". An entry without "/" makes values[1] throw.
			String[] values = timing.split("/");
			MoonRiseTimingModel model = new MoonRiseTimingModel();
			model.setCityName(values[0]);
			model.setTiming(values[1]);
			arrayListMoonRiseTimings.add(model);
		}
		return arrayListMoonRiseTimings;
	}

	private void scheduleTimer(final long futureTime) {
		// Cancelling first keeps a single timer writing to the countdown views after repeated
		// taps.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		// The timer takes the time left, not the moment itself. Once moonrise has passed it
		// finishes at once and no tick runs.
		timer = new CountDownTimer(futureTime - Calendar.getInstance().getTimeInMillis(), 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				Logger.d(this, "onTick");
				long now = Calendar.getInstance().getTimeInMillis();
				// The remaining time is recomputed from the wall clock on each tick rather than
				// taken from millisUntilFinished.
				long timeDifference = futureTime - now;
				int secondsInMilli = 1000;
				int minutesInMilli = secondsInMilli * 60;
				int hoursInMilli = minutesInMilli * 60;
				int daysInMilli = hoursInMilli * 24;

				// Example: 90,061,000 ms left gives 1 day, with 3,661,000 left over. That gives 1
				// hour, with 61,000 left over, which gives 1 minute. The display shows "01" "01"
				// "01", and the leftover second is dropped.
				int days = (int) (timeDifference / daysInMilli);
				timeDifference = timeDifference % daysInMilli;

				int hours = (int) (timeDifference / hoursInMilli);
				timeDifference = timeDifference % hoursInMilli;

				int minutes = (int) (timeDifference / minutesInMilli);
				String daysString = null, hoursString = null, minutesString = null;
				// One-digit values get a leading zero so each field shows at least two characters.
				if (String.valueOf(days).length() < 2)
					daysString = "0" + String.valueOf(days);
				else
					daysString = String.valueOf(days);
				if (String.valueOf(hours).length() < 2)
					hoursString = "0" + String.valueOf(hours);
				else
					hoursString = String.valueOf(hours);
				if (String.valueOf(minutes).length() < 2)
					minutesString = "0" + String.valueOf(minutes);
				else
					minutesString = String.valueOf(minutes);
				Logger.d(this, days + " days " + hours + " hours " + minutes
						+ " minutes");
				((TextView) findViewById(R.id.text_days)).setText(daysString);
				((TextView) findViewById(R.id.text_hours)).setText(hoursString);
				((TextView) findViewById(R.id.text_minutes))
						.setText(minutesString);
			}

			@Override
			public void onFinish() {
			}
		};
		timer.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops ticks, which look up this activity's views, once the activity is destroyed.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

}
