package com.solralix.exo;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

/** Lets background work and the main looper run until a condition holds (10 s at most). */
public class Wait {
	public static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the guest account that the app registers at start. */
	public static void registered() throws Exception {
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SolraLixDragonApp.myuserid != null && SolraLixDragonApp.myuserid.length() > 0;
			}
		});
	}
}
