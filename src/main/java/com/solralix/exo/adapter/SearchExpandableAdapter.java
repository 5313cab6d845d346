/*
 * Feeds an expandable list from a list of FtuanClassify, where each entry is a group and its
 * getChildren list supplies the child rows. Both kinds of row go through one binder that writes
 * the name and the app count. The getters and ids simply index into these two levels of lists.
 */
package com.solralix.exo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solralix.exo.R;
import com.solralix.exo.entity.FtuanClassify;

import java.util.List;

/**
 * Category tree: the groups are the top-level categories, the children their sub-categories.
 */
public class SearchExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<FtuanClassify> classifies;

	public SearchExpandableAdapter(Context context, List<FtuanClassify> classifies) {
		this.context = context;
		this.classifies = classifies;
	}

	@Override
	public int getGroupCount() {
		return classifies.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every category's children list must be non-null; a category without sub-categories needs
		// an empty list.
		return classifies.get(groupPosition).getChildren().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return classifies.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return classifies.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are bare positions, and child ids repeat across groups (the first child of every group
	 * is 0), so they are reported as unstable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return bindView(classifies.get(groupPosition), convertView, true);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return bindView(classifies.get(groupPosition).getChildren().get(childPosition), convertView, false);
	}

	// group and child rows share one layout; only the group row shows the arrow
	private View bindView(FtuanClassify classify, View convertView, boolean group) {
		// Inflates only when there is no view to reuse. Every field below is rewritten on each
		// call, and the count goes through String.valueOf because setText with an int would look
		// up a string resource.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_expandable_item, null);
		}
		((TextView) convertView.findViewById(R.id.search_expandable_name)).setText(classify.getName());
		((TextView) convertView.findViewById(R.id.search_expandable_count)).setText(String.valueOf(classify.getAppCount()));
		// Set in both directions on every bind, since a reused view may arrive with the other
		// visibility.
		convertView.findViewById(R.id.search_expandable_image).setVisibility(group ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
