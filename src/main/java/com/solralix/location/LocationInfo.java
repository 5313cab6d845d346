/*
 * Immutable holder of a latitude and a longitude as strings, set only by the constructor.
 */
package com.solralix.location;

public class LocationInfo {
	private String latitude;
	private String longitude;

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
