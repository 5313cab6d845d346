/*
 * Drives a single Robolectric run as a console start. It builds the launch intent and sets up the
 * chosen activity, then starts by hand every service queued along the way. Next it lets the main
 * looper idle for about two seconds and prints the visible texts and the next activity the screen
 * started. The static print walks the window's view tree depth first.
 */
package com.solralix.exo;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): opens the launcher screen, or the activity named by
 * -Dstart.activity (StubActivity hosting -Dstart.fragment), after the Application, runs the services
 * they start as a device would, and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent intent = SolraLixDragonApp.app.getPackageManager().getLaunchIntentForPackage(SolraLixDragonApp.app.getPackageName());
		// Falls back to the launcher activity's class name when the property is absent.
		String name = System.getProperty("start.activity", intent.getComponent().getClassName());
		if (System.getProperty("start.fragment") != null) {
			// The extra carries the Class object itself, serialized, not its name.
			intent.putExtra("fragmentclass", Class.forName(System.getProperty("start.fragment")));
		}
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		// Starting a service may queue further services, so the loop keeps taking intents until
		// the queue is empty.
		for (Intent s; (s = Shadows.shadowOf(SolraLixDragonApp.app).getNextStartedService()) != null;) {
			Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().startCommand(0, 1);
		}
		// Twenty rounds of a 100 ms sleep followed by an idle give background threads time to post
		// their results back to the main thread.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		System.out.println("== " + name);
		print(activity.getWindow().getDecorView());
		Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
		if (next != null) {
			System.out.println("-> " + next.getComponent().getClassName());
		}
	}

	private static void print(View view) {
		// A view that is not visible hides its whole subtree, so the walk stops there.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
