/*
 * Shows a single code-built TextView with a fixed title; no layout is inflated, container goes
 * unused and no data is fetched.
 */
package com.solralix.exo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Verification.
 */
public class VerifyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView title = new TextView(getActivity());
		title.setText("认证");
		return title;
	}
}
