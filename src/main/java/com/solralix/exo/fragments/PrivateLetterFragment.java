package com.solralix.exo.fragments;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * Private letters. letterMap caches the letters; it is cleared on logout.
 */
public class PrivateLetterFragment extends Fragment {

	public static HashMap<String, Object> letterMap = new HashMap<String, Object>();

}
