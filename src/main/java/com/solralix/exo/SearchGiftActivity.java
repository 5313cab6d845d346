/*
 * Shows the search_fans layout and adds no logic of its own; onDestroy only calls the superclass.
 */
package com.solralix.exo;

import android.os.Bundle;

import com.solralix.exo.Analytics.AnalyticBaseFragmentActivity;

public class SearchGiftActivity extends AnalyticBaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_fans);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
