/*
 * Opens the private lock_screen_sp preferences on first use; clearLockScreenData calls
 * initLockScreenSp first so sp is set before every key is removed.
 */
package com.solralix.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.solralix.exo.SolraLixDragonApp;

public class LockScreenSp {
	private static SharedPreferences sp;

	public static void initLockScreenSp() {
		if (sp == null)
			sp = SolraLixDragonApp.app.getSharedPreferences("lock_screen_sp", Context.MODE_PRIVATE);
	}

	public static void clearLockScreenData() {
		initLockScreenSp();
		sp.edit().clear().commit();
	}
}
