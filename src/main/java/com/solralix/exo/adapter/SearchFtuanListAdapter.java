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
import com.solralix.exo.entity.MyGroup;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Fan-group search results: icon, name and member count.
 */
public class SearchFtuanListAdapter extends BaseAdapter {

	private List<MyGroup> groups;
	private Context context;

	public SearchFtuanListAdapter(List<MyGroup> groups, Context context) {
		this.groups = groups;
		this.context = context;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_group_item, null);
		}
		MyGroup group = groups.get(position);
		Picasso.with(context).load(TextUtils.isEmpty(group.getIcon()) ? null : group.getIcon())
				.into((ImageView) convertView.findViewById(R.id.search_group_icon));
		((TextView) convertView.findViewById(R.id.search_group_name)).setText(group.getName());
		((TextView) convertView.findViewById(R.id.search_group_count)).setText(group.getCount() + "人");
		return convertView;
	}
}
