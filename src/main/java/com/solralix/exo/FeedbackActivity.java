package com.solralix.exo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.solralix.exo.utils.CameraUtil;

/**
 * Feedback screen. It owns the camera and album helper that ChoosMenuPopup uses in feed mode.
 */
public class FeedbackActivity extends Activity {

	public static CameraUtil cameraUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		cameraUtil = new CameraUtil();
		TextView title = new TextView(this);
		title.setText("意见反馈");
		setContentView(title);
	}
}
