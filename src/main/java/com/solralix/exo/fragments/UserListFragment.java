package com.solralix.exo.fragments;

import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

/**
 * Base of the user-list fragments; a subclass sets the adapter of its list.
 */
public class UserListFragment extends Fragment {

	BaseAdapter adapter;

	public UserListFragment() {
		super();
	}
}
