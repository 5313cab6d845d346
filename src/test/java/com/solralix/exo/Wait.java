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

	/**
	 * Waits for the guest account that the app registers at start: a marker task on the same
	 * serial executor finishes after the registration task has posted its result.
	 */
	public static void registered() throws Exception {
		final boolean[] done = new boolean[1];
		new android.os.AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				done[0] = true;
			}
		}.execute();
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return done[0];
			}
		});
	}
}
