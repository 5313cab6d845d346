package com.solralix.exo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.R;
import com.solralix.exo.adapter.CheckUserAdapter;
import com.solralix.exo.data.OptionalUser;
import com.solralix.exo.http.task.SearchFriendTask;

import java.util.ArrayList;
import java.util.List;

/**
 * People page of the search screen: searches users by the key broadcast locally as
 * "com.solralix.search.friend.action" and pages through them by 20.
 */
public class MainSearchFriendsFragment extends Fragment {

	private ListView userListView;

	String key = "";

	String start = "0";

	private List<OptionalUser> users = new ArrayList<OptionalUser>();

	CheckUserAdapter adapter = null;

	SearchFriendTask mTask = null;

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A "clear" broadcast only empties the list; any other takes a new key and reloads from
			// offset "0".
			boolean clear = intent.getBooleanExtra("clear", false);
			start = "0";
			users.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (!clear) {
				key = intent.getStringExtra("key");
				request();
			}
		}
	};

	public MainSearchFriendsFragment() {
		super();
	}

	public void clearData() {
		if (adapter == null) {
			return;
		}
		users.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).registerReceiver(receiver, new IntentFilter("com.solralix.search.friend.action"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vistor_fragment, null);
		userListView = (ListView) view.findViewById(R.id.vistor_list);
		adapter = new CheckUserAdapter(users, getActivity());
		userListView.setAdapter(adapter);
		userListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Load the next page once the list has come to rest on its last item; a first page
				// of fewer than 20 users means there is nothing more.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getCount() - 1 == view.getLastVisiblePosition() && mTask != null
						&& mTask.getStatus() != AsyncTask.Status.RUNNING && users.size() >= 20) {
					start = String.valueOf(users.size());
					request();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		return view;
	}

	private void request() {
		// a request still running is cancelled so that its page is not appended to the new list
		if (mTask != null) {
			mTask.cancel(false);
		}
		mTask = new SearchFriendTask(getActivity(), key, start, new SearchFriendTask.SearchFriendsCallback() {
			@Override
			public void onPostFriends(List<OptionalUser> list) {
				users.addAll(list);
				adapter.notifyDataSetChanged();
			}
		});
		mTask.executeA(null, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).unregisterReceiver(receiver);
	}

}
