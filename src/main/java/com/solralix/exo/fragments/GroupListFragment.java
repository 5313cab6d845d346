package com.solralix.exo.fragments;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * Fan-group list. ftuanMap caches the groups; it is cleared on logout and on an app switch.
 */
public class GroupListFragment extends Fragment {

	public static HashMap<String, Object> ftuanMap = new HashMap<String, Object>();

}
