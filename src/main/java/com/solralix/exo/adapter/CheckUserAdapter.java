/*
 * Binds OptionalUser rows, each with an avatar, a nickname and a check box. Each click is mirrored
 * onto the row's own check flag, which restores the box when a recycled row is rebound. It is also
 * mirrored into a separate checked list that holds at most one entry per user id.
 */
package com.solralix.exo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solralix.exo.R;
import com.solralix.exo.data.OptionalUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Users with a check box each; the adapter keeps the checked users, matched by user id.
 */
public class CheckUserAdapter extends BaseAdapter {

	private List<OptionalUser> users;
	private Context context;
	private ArrayList<OptionalUser> myCheckedList = new ArrayList<OptionalUser>();

	public CheckUserAdapter(List<OptionalUser> users, Context context) {
		this.users = users;
		this.context = context;
	}

	/**
	 * Returns the adapter's own list, not a copy, so later clicks keep changing what the caller
	 * holds.
	 */
	public ArrayList<OptionalUser> getMyCheckedList() {
		return myCheckedList;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.check_user_item, null);
		}
		final OptionalUser user = users.get(position);
		String head = user.getUser().getHeadimage();
		// An empty head url is passed as null, which Picasso answers by showing the placeholder.
		// An empty string would be rejected instead.
		Picasso.with(context).load(TextUtils.isEmpty(head) ? null : head)
				.placeholder(R.drawable.default_circle_user_img)
				.into((ImageView) convertView.findViewById(R.id.check_user_head));
		((TextView) convertView.findViewById(R.id.check_user_name)).setText(user.getUser().getNickname());
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check_user_check);
		check.setChecked(user.isCheck());
		// A click listener, unlike a checked-change listener, does not fire on the setChecked
		// above, so rebinding a row never edits the checked list.
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();
				user.setCheck(checked);
				// Walks backwards so a removal does not skip the next entry. For example, clicking
				// user id 7 first drops every 7 already listed, then re-adds it only if the box is
				// now checked.
				for (int i = myCheckedList.size() - 1; i >= 0; i--) {
					if (myCheckedList.get(i).getUser().getId().equals(user.getUser().getId())) {
						myCheckedList.remove(i);
					}
				}
				if (checked) {
					myCheckedList.add(user);
				}
			}
		});
		return convertView;
	}
}
