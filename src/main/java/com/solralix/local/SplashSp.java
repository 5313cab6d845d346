/*
 * Stores one url under splash_url in the private splash_sp preferences, which getSplashsp opens
 * lazily and caches in a static field; setSplashUrl commits synchronously.
 */
package com.solralix.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.solralix.exo.SolraLixDragonApp;

public class SplashSp {
	private static SharedPreferences sp;

	public static SharedPreferences getSplashsp() {
		if (sp == null)
			sp = SolraLixDragonApp.app.getSharedPreferences("splash_sp", Context.MODE_PRIVATE);
		return sp;
	}

	public static String getSplash() {
		return getSplashsp().getString("splash_url", "");
	}

	public static void setSplashUrl(String url) {
		getSplashsp().edit().putString("splash_url", url).commit();
	}
}
