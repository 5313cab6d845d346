/*
 * Shows one TextView made in code with a fixed title; no layout is inflated, the container is left
 * unused and nothing is loaded.
 */
package com.solralix.exo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Task list.
 */
public class TaskFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView title = new TextView(getActivity());
		title.setText("任务");
		return title;
	}
}
