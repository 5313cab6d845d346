/*
 * Lists UserInfo visitors with an avatar and a nickname. In sign-list mode each row also shows a
 * rank counted from one, so position 0 reads 1 and position 9 reads 10.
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
import com.solralix.exo.entity.UserInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Visitors: avatar and nickname; in the sign-in ranking each row also shows its rank.
 */
public class VisitorListAdapter extends BaseAdapter {

	private List<UserInfo> visitors;
	private Context context;
	/**
	 * False by default, so ranks stay hidden until setSignList(true) is called.
	 */
	private boolean signList;

	public VisitorListAdapter(List<UserInfo> visitors, Context context, String myUid) {
		this.visitors = visitors;
		this.context = context;
	}

	/**
	 * Affects only rows bound after the call; rows already drawn keep their rank visibility until
	 * the list rebinds them.
	 */
	public void setSignList(boolean signList) {
		this.signList = signList;
	}

	@Override
	public int getCount() {
		return visitors.size();
	}

	@Override
	public Object getItem(int position) {
		return visitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.visitor_item, null);
		}
		UserInfo user = visitors.get(position);
		TextView rank = (TextView) convertView.findViewById(R.id.visitor_rank);
		// Set on every bind because a recycled row may carry the other visibility.
		rank.setVisibility(signList ? View.VISIBLE : View.GONE);
		rank.setText(String.valueOf(position + 1));
		// An empty head url becomes null, so Picasso shows the placeholder instead of rejecting an
		// empty path.
		Picasso.with(context).load(TextUtils.isEmpty(user.getHeadimage()) ? null : user.getHeadimage())
				.placeholder(R.drawable.default_circle_user_img)
				.into((ImageView) convertView.findViewById(R.id.visitor_head));
		((TextView) convertView.findViewById(R.id.visitor_name)).setText(user.getNickname());
		return convertView;
	}
}
