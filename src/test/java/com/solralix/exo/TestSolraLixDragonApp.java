package com.solralix.exo;

import android.content.pm.PackageManager;

import org.robolectric.Shadows;

import stubserver.BackendServer;

/**
 * The host's part under Robolectric: grants the manifest's permissions as an install would and,
 * when no solralix.server is given, starts the backend stand-in in-process on a free port.
 */
public class TestSolraLixDragonApp extends SolraLixDragonApp {
	static BackendServer server;

	@Override
	public void onCreate() {
		try {
			Shadows.shadowOf(this).grantPermissions(getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		if (System.getProperty("solralix.server") == null) {
			server = BackendServer.start(0);
			System.setProperty("solralix.server", "http://127.0.0.1:" + server.getPort() + "/");
		}
		super.onCreate();
	}
}
