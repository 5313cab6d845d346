/*
 * Keeps one process-wide instance that holds a context and asks ConnectivityManager whether an
 * active network is connected, plus a static url placeholder filler.
 */
package com.solralix.exo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	private static NetUtil instance;
	private Context context;

	private NetUtil(Context context) {
		this.context = context;
	}

	public static synchronized NetUtil getInstance(Context context) {
		if (instance == null) {
			// Stores the application context rather than the caller's, so the singleton doesn't
			// keep an Activity.
			instance = new NetUtil(context.getApplicationContext());
		}
		return instance;
	}

	public boolean checkNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Fills the placeholders "{uid}" and "{token}" of the url. */
	public static String urlPattern(String url, String uid, String token) {
		// String.valueOf turns a null uid or token into the text null; e.g. a/{uid}/{token} with 7
		// and x gives a/7/x.
		return url.replace("{uid}", String.valueOf(uid)).replace("{token}", String.valueOf(token));
	}
}
