/*
 * Writes each event name to the info log under the tag Analytic, and does nothing else.
 */
package com.solralix.exo.Analytics;

import android.util.Log;

public class Analytic {

	public static void onAnalyticEvent(String event) {
		Log.i("Analytic", event);
	}
}
