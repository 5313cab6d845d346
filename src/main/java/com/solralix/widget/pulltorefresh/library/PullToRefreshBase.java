/*
 * Builds a vertical LinearLayout with a text header above a child the subclass creates, and guards
 * refreshing with one busy flag. A header tap and a downward drag both lead to refresh, which sets
 * the flag and the busy label before calling the listener. onRefreshComplete clears both, so the
 * owner must call it or every later refresh is ignored. The child is created inside this
 * constructor, so a subclass's createRefreshableView runs before that subclass's own field
 * initialisers.
 */
package com.solralix.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header above a refreshable view: pulling down while the view is at its top, or tapping the
 * header, calls the refresh listener once until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private TextView headerView;
	private T refreshableView;
	private OnRefreshListener onRefreshListener;
	/**
	 * Set by refresh and cleared only by onRefreshComplete; while it is true both triggers return
	 * early, so the listener runs at most once per cycle.
	 */
	private boolean refreshing = false;
	/**
	 * Y of the last ACTION_DOWN in this layout's coordinates; every drag is measured from it.
	 */
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerView = new TextView(context);
		headerView.setText("下拉刷新");
		headerView.setGravity(Gravity.CENTER);
		headerView.setPadding(0, 20, 0, 20);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context);
		// A height of 0 with weight 1 makes the child take whatever height the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
	}

	private void refresh() {
		// Without a listener the flag stays unset, so a listener set later can still fire on the
		// next pull.
		if (refreshing || onRefreshListener == null) {
			return;
		}
		refreshing = true;
		headerView.setText("正在刷新…");
		onRefreshListener.onRefresh();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A drag counts once it is more than the header's height below the down point, and only
		// while the child cannot scroll further up. For example, with a 60 px header and a touch
		// down at y=100, refresh fires on a move past y=160.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > headerView.getHeight()
				&& !refreshableView.canScrollVertically(-1)) {
			refresh();
		}
		// The event always goes on to the children, so the list still scrolls and the header still
		// receives its click.
		return super.dispatchTouchEvent(ev);
	}
}
