/*
 * Shows a plain text screen with the app name and, on the next line, a version label followed by
 * the version name read from UpdateVersionSp.
 */
package com.solralix.exo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.solralix.local.UpdateVersionSp;

/**
 * About page: the app name and its version.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView text = new TextView(this);
		text.setText(getString(R.string.app_name) + "\n版本：" + UpdateVersionSp.getVersionName());
		setContentView(text);
	}
}
