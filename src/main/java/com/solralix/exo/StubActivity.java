package com.solralix.exo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * Hosts the fragment class given in extra "fragmentclass", with extra "bundle" as its arguments.
 */
public class StubActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// After a recreation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			try {
				Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra("fragmentclass");
				Fragment fragment = (Fragment) fragmentClass.newInstance();
				fragment.setArguments(getIntent().getBundleExtra("bundle"));
				getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		}
	}
}
