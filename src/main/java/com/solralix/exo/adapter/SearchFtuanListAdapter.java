package com.solralix.exo.adapter;

import android.content.Context;

import com.solralix.exo.entity.MyGroup;

import java.util.List;

/**
 * Fan-group search results, shown as the group search shows its groups.
 */
public class SearchFtuanListAdapter extends SearchGroupAdapter {

	public SearchFtuanListAdapter(List<MyGroup> groups, Context context) {
		super(context, groups);
	}
}
