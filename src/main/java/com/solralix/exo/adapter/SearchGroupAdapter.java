/*
 * Lists Ftuan entries, or entries of any subtype thanks to the wildcard list, showing each one's
 * icon, name and member count. The count is followed by a suffix, so 35 is shown as 35 plus that
 * suffix.
 */
package com.solralix.exo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solralix.exo.R;
import com.solralix.exo.entity.Ftuan;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Group search results: icon, name and member count.
 */
public class SearchGroupAdapter extends BaseAdapter {

	private Context context;
	private List<? extends Ftuan> groups;

	public SearchGroupAdapter(Context context, List<? extends Ftuan> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given, and rewrites all three fields so nothing survives
		// from an earlier row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_group_item, null);
		}
		Ftuan group = groups.get(position);
		// An empty icon url is turned into null, since Picasso rejects an empty path but accepts
		// null.
		Picasso.with(context).load(TextUtils.isEmpty(group.getIcon()) ? null : group.getIcon())
				.into((ImageView) convertView.findViewById(R.id.search_group_icon));
		((TextView) convertView.findViewById(R.id.search_group_name)).setText(group.getName());
		((TextView) convertView.findViewById(R.id.search_group_count)).setText(group.getMembercount() + "人");
		return convertView;
	}
}
