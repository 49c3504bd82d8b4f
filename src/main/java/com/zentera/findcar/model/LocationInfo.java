/*
 * Holds an immutable pair of latitude and longitude strings, as MainPageHelper builds them from
 * each fix; callers parse them to numbers.
 */
package com.zentera.findcar.model;

/**
 * A location fix, its coordinates kept as the text they came in.
 */
public class LocationInfo {

	private final String latitude;
	private final String longitude;

	public LocationInfo(String latitude, String longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
