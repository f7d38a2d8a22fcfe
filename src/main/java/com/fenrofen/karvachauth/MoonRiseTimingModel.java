/*
 * Holds one city name and its moonrise time text, filled from a "city/time" resource entry.
 */
package com.fenrofen.karvachauth;

public class MoonRiseTimingModel {
	private String cityName;
	private String timing;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getTiming() {
		return timing;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

}
