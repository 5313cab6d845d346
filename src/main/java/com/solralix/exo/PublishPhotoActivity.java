package com.solralix.exo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * Publishes a photo; extra "from" is 1 for the album, 0 for the camera.
 */
public class PublishPhotoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView title = new TextView(this);
		title.setText("发布图片");
		setContentView(title);
	}
}
