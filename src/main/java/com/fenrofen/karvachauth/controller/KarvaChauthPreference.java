/*
 * Keeps the app's small settings in a private SharedPreferences file named after the package: the
 * intro-skip flag, a city name, a moon-rise time, a user type and a spouse date of birth. One
 * instance is shared process-wide through getInstance. Each setter commits synchronously. When
 * nothing is stored, getters return "" for strings, 0 for numbers and false for the skip flag.
 */
package com.fenrofen.karvachauth.controller;

import android.content.Context;
import android.content.SharedPreferences;

public class KarvaChauthPreference {

	private SharedPreferences prefs;

	private final String SKIP_INTRO = "SKIP_INTRO";

	private final String IS_SKIP = "IsSkip";
	private String KEY_USER_TYPE = "key_user_type";
	private final String CITY_NAME = "city_name";
	private final String MOON_RISE_TIME = "moon_rise_time";
	private final String DOB_SPOUSE = "spouse_dob";
	private static KarvaChauthPreference instance = null;

	private KarvaChauthPreference(Context mContext) {
		prefs = mContext.getSharedPreferences(mContext.getPackageName(),
				Context.MODE_PRIVATE);

	}

	public synchronized static KarvaChauthPreference getInstance(Context mContext) {

		// Only the Context from the first call is used, and later contexts are ignored.
		if (instance == null) {
			instance = new KarvaChauthPreference(mContext);
		}
		return instance;
	}

	public void setSkip() {
		SharedPreferences.Editor editor = prefs.edit();
		// Putting a null string removes the SKIP_INTRO key, so only the IS_SKIP boolean records
		// the choice.
		editor.putString(SKIP_INTRO, null);
		editor.putBoolean(IS_SKIP, true);
		// commit writes to disk before returning, so isSkip sees true right after this call.
		editor.commit();
	}

	public boolean isSkip() {
		return prefs.getBoolean(IS_SKIP, false);
	}

	public void saveCityName(String cityName) {
		prefs.edit().putString(CITY_NAME, cityName).commit();

	}

	public String getCityName() {
		return prefs.getString(CITY_NAME, "");
	}

	public void saveMoonRiseTime(long moonRiseTime) {
		prefs.edit().putLong(MOON_RISE_TIME, moonRiseTime).commit();

	}

	public long getMoonRiseTime() {
		return prefs.getLong(MOON_RISE_TIME, 0);
	}

	public void setUserType(int type) {
		prefs.edit().putInt(KEY_USER_TYPE, type).commit();
	}

	public int getUserType() {

		return prefs.getInt(KEY_USER_TYPE, 0);
	}

	public void setUserdob(String dob) {
		prefs.edit().putString(DOB_SPOUSE, dob).commit();
	}

	public String getUserdob() {
		return prefs.getString(DOB_SPOUSE, "");
	}

}
