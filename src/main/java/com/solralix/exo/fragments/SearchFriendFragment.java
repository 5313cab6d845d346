/*
 * Searches users by the entered text, shows the results in a checkable list, and loads further
 * pages when the list is scrolled to its end. A tap on the search view resets the offset and the
 * shared users list, then request starts a new SearchFriendTask with the current text and offset.
 * The task's callback appends the results, re-marks any that the adapter already holds as checked,
 * and refreshes the list. The checked selection lives in the adapter and is read out through
 * getCheckedList.
 */
package com.solralix.exo.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solralix.exo.R;
import com.solralix.exo.adapter.CheckUserAdapter;
import com.solralix.exo.data.OptionalUser;
import com.solralix.exo.http.task.SearchFriendTask;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendFragment extends Fragment{

	
	private TextView search;
	private EditText searchEditText;
	private CheckUserAdapter adapter;
	private SearchFriendTask task;
	/**
	 * Shared with the adapter: the callback appends to this list, and a new search clears it.
	 */
	private List<OptionalUser> users = new ArrayList<OptionalUser>();
	private ListView userListView;
	private String searchContent = "";
	/**
	 * Paging offset kept as a string: "0" for the first page, then the number of users already
	 * loaded.
	 */
	private String start = "0";
	

	public static SearchFriendFragment newInstance(){
		return new SearchFriendFragment();
	}
	
	public SearchFriendFragment(){
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.search_fans, null);
		findViews(v);
		// The first request runs with empty search text and offset "0".
		request();
		return v;
	}
	
	private void findViews(View v){
		search = (TextView)v.findViewById(R.id.searchfans);
		searchEditText = (EditText)v.findViewById(R.id.search_fans_input);
		userListView = (ListView)v.findViewById(R.id.search_list);
		adapter = new CheckUserAdapter(users, getActivity());
		userListView.setAdapter(adapter);
		
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resetting the offset and clearing the list first keeps a new search from being
				// mixed with the old results.
				start = "0";
				users.clear();
				adapter.notifyDataSetChanged();
				searchContent = searchEditText.getText().toString().trim();
				request();
			}
		});
		
		userListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
					
				}else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					// load the next page once the list is scrolled to its end
					if(view.getLastVisiblePosition()==view.getCount()-1){
						if(task.getStatus() != AsyncTask.Status.RUNNING){
							// More is requested only when at least 20 users are loaded; e.g. with
							// 20 loaded, start becomes "20", and with 15 loaded no further page is
							// asked for.
							if(users.size() >= 20){
								start = String.valueOf(users.size());
								request();
							}
						}
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	
	private void request(){
		// The task field is replaced on each call, so the scroll listener checks the status of the
		// latest request.
		task = new SearchFriendTask(getActivity(), searchContent, start , new SearchFriendTask.SearchFriendsCallback() {
			
			@Override
			public void onPostFriends(List<OptionalUser> users) {
				SearchFriendFragment.this.users.addAll(users);
				// Runs after addAll so that newly loaded users who were checked earlier show as
				// checked again.
				addHasCheckStatus();
				adapter.notifyDataSetChanged();
			}
		});
		task.executeA(null,null);
		
	}
	
	// marks loaded users that are already in the adapter's checked list
	private synchronized void addHasCheckStatus(){
		// Matches users by id against the whole checked list; it only sets flags to true and never
		// clears one.
		ArrayList<OptionalUser> checkedUsers = adapter.getMyCheckedList();
		if(checkedUsers.size() > 0){
					for(int i = 0 ; i <users.size() ; i ++){
						OptionalUser iuser = users.get(i);
						for(int j = 0 ; j< checkedUsers.size() ; j++){
							OptionalUser jUser = checkedUsers.get(j);
							if(jUser.getUser().getId().equals(iuser.getUser().getId())){
								users.get(i).setCheck(true);
							} 
								
						}
					}
			
				
		}
	}
	
	public ArrayList<OptionalUser> getCheckedList(){
		if(adapter!=null)
			return adapter.getMyCheckedList();
		// Before the view has built the adapter this returns an empty list, so callers never
		// receive null.
		return new ArrayList<OptionalUser>();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a task that is still running is cancelled and dropped.
		if(task!=null&&task.getStatus()==AsyncTask.Status.RUNNING){
			task.cancel(true);
			task = null;
		}
	}
	
}
