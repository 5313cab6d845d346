/*
 * Shows group search results in a pull-to-refresh list and pages through them by offset. A local
 * broadcast on the search action either empties the list or sets a new search key and fetches from
 * offset zero. Pulling down fetches the same key again from zero, and coming to rest on the last
 * row fetches the next page. All of these paths share key, start and groups, with request()
 * keeping one task at a time and its callback appending to groups. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it lives as long as the fragment rather than its
 * view.
 */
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
import com.solralix.exo.adapter.SearchGroupAdapter;
import com.solralix.exo.entity.ArrayList;
import com.solralix.exo.entity.Ftuan;
import com.solralix.exo.http.task.SearchGroupTask;
import com.solralix.widget.pulltorefresh.library.PullToRefreshBase;
import com.solralix.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MainSearchGroupFragment extends Fragment {

    private PullToRefreshListView listView;

    private ListView groupListView;

    /**
     * Search text from the last broadcast that did not ask to clear; a clearing broadcast leaves
     * it unchanged.
     */
    String key = "";

    /**
     * Offset of the first item asked for: 0 for a fresh list, otherwise the number of groups
     * already loaded.
     */
    int start = 0;

    private List<Ftuan> groups = new ArrayList<Ftuan>();

    SearchGroupAdapter adapter = null;

    /**
     * Stays null until the first request, so scroll paging cannot start before a search has run.
     */
    SearchGroupTask mTask = null;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to false, so a broadcast without it is handled as a new search.
            boolean clear = intent.getBooleanExtra("clear", false);
            // Reset on both branches, so whatever is loaded next starts from offset zero.
            start = 0;
            if (clear) {
                clearData();
            } else {
                key = intent.getStringExtra("key");
                clearData();
                request();
            }
        }
    };

    public static MainSearchGroupFragment newInstance() {
        return new MainSearchGroupFragment();
    }

    public void clearData(){
        // Covers broadcasts that arrive after onCreate but before onCreateView has built the
        // adapter.
        if(groups == null || adapter == null){return;}
        groups.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(SolraLixDragonApp.app).registerReceiver(receiver, new IntentFilter("com.solralix.search.group.action"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_group_fragment, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.main_group_listView);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the current key again from offset zero, replacing the list instead of
                // appending to it.
                start = 0;
                clearData();
                request();
            }
        });
        groupListView = listView.getRefreshableView();
        adapter = new SearchGroupAdapter(getActivity(), groups);
        groupListView.setAdapter(adapter);
        groupListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Load the next page once the list has come to rest on its last item
                    if (view.getCount() - 1 == view.getLastVisiblePosition() && mTask != null
                            && mTask.getStatus() != AsyncTask.Status.RUNNING
                            && groups.size() >= 10) {
                        // With 10 groups loaded, start becomes 10 and the next page begins at the
                        // eleventh item. With fewer than 10 loaded, paging stays off.
                        start = groups.size();
                        request();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        return view;
    }

    private void request() {
        // Asks for a page of 10 from the current start offset. The callback appends to groups, so
        // callers reset start and clear groups first when they want a fresh list; a request still
        // running is cancelled so that its page is not appended to the new list.
        if (mTask != null) {
            mTask.cancel(false);
        }
        mTask = new SearchGroupTask(key, start, 1, 10, new SearchGroupTask.GetGroupListCallback() {
            @Override
            public void onPostGroupList(List<Ftuan> list) {
                groups.addAll(list);
                adapter.notifyDataSetChanged();
                // Stops the pull indicator. This runs after scroll paging and broadcast searches
                // as well as after a pull.
                listView.onRefreshComplete();
            }
        });
        mTask.executeA(null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so broadcasts stop reaching this fragment once
        // it is destroyed.
        LocalBroadcastManager.getInstance(SolraLixDragonApp.app).unregisterReceiver(receiver);
    }

}
