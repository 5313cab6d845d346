/*
 * Shows a single text view holding a fixed user-list title and no other content.
 */
package com.solralix.exo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * User list; extra "from" names the list.
 */
public class UserListAcitvity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, or the window rejects the feature once content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView title = new TextView(this);
		title.setText("用户列表");
		setContentView(title);
	}
}
