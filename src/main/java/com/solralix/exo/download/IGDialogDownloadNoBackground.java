/*
 * Builds an update prompt in code from the Version passed in the version extra, showing its
 * version label and description. Confirm starts fetching the version's url through the shared
 * DownloadManager and closes the screen, while the fetch goes on in its own thread. Cancel only
 * closes the screen.
 */
package com.solralix.exo.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.Version;

/**
 * Shows an available update; confirm downloads it through DownloadManager.
 */
public class IGDialogDownloadNoBackground extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before any content is set, as the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Callers must put a Version under the version key.
		final Version version = (Version) getIntent().getSerializableExtra("version");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// These padding values are raw pixels, not density-independent units.
		layout.setPadding(30, 30, 30, 30);
		TextView title = new TextView(this);
		title.setText("发现新版本 " + version.getVer());
		title.setTextSize(18);
		layout.addView(title);
		TextView desc = new TextView(this);
		desc.setText(version.getDesc());
		layout.addView(desc);

		LinearLayout buttons = new LinearLayout(this);
		Button ok = new Button(this);
		ok.setText("立即更新");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DownloadManager.getInstance(SolraLixDragonApp.downloadHandler).download(version.getUrl());
				finish();
			}
		});
		buttons.addView(ok);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		buttons.addView(cancel);
		layout.addView(buttons);
		setContentView(layout);
	}
}
