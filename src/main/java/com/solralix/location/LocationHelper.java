package com.solralix.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper {
	private Context context;

	/** The listener is not used: the location is read once, from the last known fix. */
	public LocationHelper(Object listener, Context context) {
		this.context = context;
	}

	/** The last known location from the network or gps provider; null when there is none. */
	public LocationInfo getNowLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location;
		try {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			return null;
		}
		if (location == null) {
			return null;
		}
		return new LocationInfo(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
	}
}
