/*
 * Shows a single text view holding a fixed square title and no other content.
 */
package com.solralix.exo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * Landing screen of the app switched to.
 */
public class SquareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, or the window rejects the feature once content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView title = new TextView(this);
		title.setText("广场");
		setContentView(title);
	}
}
