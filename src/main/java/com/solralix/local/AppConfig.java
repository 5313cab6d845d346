/*
 * Keeps app ids in the private app_config preferences. getAppConfig opens them once and caches
 * them in a static field, and every other method goes through it.
 */
package com.solralix.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.solralix.exo.SolraLixDragonApp;

public class AppConfig {
	public static final String DEFAULT_INTERNATIONAL_APPID = "1000031";
	public static final String DEFAULT_FOOTBALL_STARS_APPID = "1000033";
	public static final String DEFAULT_TEST_APPID = "1000034";

	private static SharedPreferences sp;

	public static SharedPreferences getAppConfig() {
		if (sp == null)
			sp = SolraLixDragonApp.app.getSharedPreferences("app_config", Context.MODE_PRIVATE);
		return sp;
	}

	public static void setAppId(String appid) {
		getAppConfig().edit().putString("appid", appid).commit();
	}

	public static void setLastIds(String appid, String other) {
		// Both keys go into one editor and one commit, so they are written together.
		Editor editor = getAppConfig().edit();
		editor.putString("last_appid", appid);
		editor.putString("last_other", other);
		editor.commit();
	}

	public static String getLastAppId() {
		// Returns 133 when no last id has been stored.
		return getAppConfig().getString("last_appid", "133");
	}
}
