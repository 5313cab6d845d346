/*
 * Shows a tree of group categories in an expandable list and, when a local broadcast delivers a
 * search key, switches to a flat, paged list of matching groups. The receiver is registered in
 * onCreate and unregistered in onDestroy. request builds the search URL and starts a
 * SearchFtuanTask. That task's callback either replaces or appends to groups, depending on
 * isClear, and shows a footer when a page comes back short. Separate background tasks load the
 * category tree and the URL that the footer opens.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.R;
import com.solralix.exo.RecommendActivity;
import com.solralix.exo.adapter.SearchExpandableAdapter;
import com.solralix.exo.adapter.SearchFtuanListAdapter;
import com.solralix.exo.entity.FtuanClassify;
import com.solralix.exo.entity.MyGroup;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;
import com.solralix.exo.http.task.SearchFtuanTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFtuanFragment extends Fragment{
	
	private List<FtuanClassify> classifies = new ArrayList<FtuanClassify>();
	private List<MyGroup> groups = new ArrayList<MyGroup>();
	private ExpandableListView expandableListView;
	private ListView listView;
	private SearchExpandableAdapter adapter;
	private SearchFtuanListAdapter listAdapter;
	private SearchFtuanTask searchFtuanTask;
	private String mSearchKey;
	private View footView;
	/**
	 * True when the next callback must replace the results (a new search). False when it appends a
	 * further page.
	 */
	private boolean isClear;
	/**
	 * Set by GetSplashTask on its background thread; it stays null until that request succeeds.
	 */
	private String createGroupUrl;
	/**
	 * A single flag shared by all category rows, so it records only the direction of the last
	 * arrow animation.
	 */
	boolean isBack = false;
	private static final int SIZE = 20;
	private int start = 0;
	
	BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// A true "clear" extra only empties the results. Otherwise a new search starts from
			// offset 0 with the "key" extra.
			boolean clear = intent.getBooleanExtra("clear", false);
			if(clear){
				groups.clear();
				listAdapter.notifyDataSetChanged();
			}else {
				String key = intent.getStringExtra("key");
				start = 0;
				mSearchKey = key;
				isClear = true;
				footView.setVisibility(View.GONE);
				request();
			}
		}
	};
	
	
	private void request() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("uid", SolraLixDragonApp.myuserid);
		hashMap.put("token", SolraLixDragonApp.token);
		hashMap.put("key", mSearchKey);
		hashMap.put("start", Integer.toString(start));
		hashMap.put("size", Integer.toString(SIZE));
		String url = ServerStub.buildSpecialURL(hashMap, Constants.SEARCH_FTUAN);
		// When the previous task is still running, a new task is not started, so that request is
		// dropped. searchFtuanTask must already exist, which onCreateView ensures.
		if (searchFtuanTask.getStatus() != AsyncTask.Status.RUNNING) {
			searchFtuanTask = new SearchFtuanTask(callBack);
			searchFtuanTask.execute(url);
		}
	}
	
	public void clearData(){
		// Guards calls made before onCreateView. It hides the result list and shows the category
		// tree again.
		if(groups!=null&&listAdapter!=null){
			groups.clear();
			listAdapter.notifyDataSetChanged();
			listView.setVisibility(View.GONE);
			expandableListView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered through the application context so broadcasts arrive for the fragment's whole
		// lifetime, until onDestroy.
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).registerReceiver(receiver, new IntentFilter("com.solralix.search.listnotif"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_viewpager_item, null);
		expandableListView = (ExpandableListView)view.findViewById(R.id.search_expandableListView);
		listView = (ListView)view.findViewById(R.id.search_listview);
		// Created without being executed, so the first status check in request finds a task that
		// is not running.
		searchFtuanTask = new SearchFtuanTask(callBack);
		init();
		return view;
	}
	
	
	private void init(){
		adapter = new SearchExpandableAdapter(getActivity(), classifies);
		expandableListView.setAdapter(adapter);
		
		footView = getActivity().getLayoutInflater().inflate(R.layout.search_list_footview, null);
		// The footer is added before the adapter is set, which ListView required on older platform
		// versions.
		listView.addFooterView(footView);
		listAdapter = new SearchFtuanListAdapter(groups, getActivity());
		listView.setAdapter(listAdapter);
		
		SearchTask searchTask = new SearchTask();
		searchTask.execute();
		
		final Animation animation = AnimationUtils.loadAnimation(SolraLixDragonApp.app,
				R.anim.tl_fanshome_rotate);
		final Animation animationBack = AnimationUtils.loadAnimation(SolraLixDragonApp.app,
				R.anim.tl_fanshome_rotateback);
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				ImageView imageView = (ImageView)v.findViewById(R.id.search_expandable_image);
				// Each group tap alternates the two animations: the first tap rotates, the next
				// rotates back, and so on.
				if(!isBack){
					imageView.startAnimation(animation);
					isBack = true;
				}else {
					imageView.startAnimation(animationBack);
					isBack = false;
				}
				// Returning false lets the ExpandableListView expand or collapse the group as
				// usual.
				return false;
			}
		});
		
		footView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), RecommendActivity.class);
				intent.putExtra("url", createGroupUrl);
				intent.putExtra("title", "开团");
				intent.putExtra("titlecolor", "#393c44");
				startActivity(intent);
			}
		});
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
					
				}else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					// load the next page once the list is scrolled to its end
					if(view.getCount()-1 == view.getLastVisiblePosition()){
						if(searchFtuanTask.getStatus()!=AsyncTask.Status.RUNNING){
							// The offset is the count already shown; e.g. 20 groups gives start
							// 20. isClear is false so the page is appended.
							if(groups.size() >= SIZE){
								isClear = false;
								start = groups.size();
								request();
							}
						}
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		GetSplashTask getSplashTask = new GetSplashTask(getActivity());
		getSplashTask.execute(null,null);
	}

	/**
	 * Its result is ignored in onPostExecute; its only effect is setting createGroupUrl.
	 */
	public class GetSplashTask extends AsyncTask<Object,Void,Integer>{
		
		public GetSplashTask(Context context){
			this.context = context;
		}
		Context context;
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
		}

		@Override
		protected Integer doInBackground(Object... params) {
			return getSplash();
		}


		private Integer getSplash(){
			HashMap<String, String> paras = new HashMap<String, String>();
			String url = Constants.MAIN_APP_GETSPLASH;
			paras.put("pid", "133");
			paras.put("name", Constants.NAME);
			JSONObject jsonObject = ServerStub.JSONRequest(ServerStub.buildURL(paras, url));
			System.out.println(jsonObject);
			// A missing response or missing attachment returns 0 and leaves createGroupUrl
			// unchanged.
			if (jsonObject != null && jsonObject.optJSONObject("attachment") != null) {
				jsonObject = jsonObject.optJSONObject("attachment");
				int show = jsonObject.optInt("initPageButton");
				createGroupUrl = jsonObject.optString("buildAppUrl");//url
				return  show;
			}
			return 0;
		}
	}
	
	class SearchTask extends AsyncTask<Void, Void, List<FtuanClassify>>{

		@Override
		protected List<FtuanClassify> doInBackground(Void... params) {
			// A missing response or missing attachment yields null, and onPostExecute then keeps
			// the current categories.
			JSONObject jsonObject = ServerStub.JSONRequest(Constants.URLSEARCH, true, false);
			JSONObject attachment = null;
			if (null != jsonObject) {
				try {
					attachment = jsonObject.getJSONObject("attachment");
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
				return fillThis(attachment, "list");
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(List<FtuanClassify> result) {
			if (null != result) {
				classifies.clear();
				classifies.addAll(result);
				adapter.notifyDataSetChanged();
				// After a load, the first category is opened.
				expandableListView.expandGroup(0);
			}
		}
		
	}
	
	// recursively parses the classify tree stored under the given key
	public List<FtuanClassify> fillThis(JSONObject jsonObject, String name) {
		// Each element's "children" array is parsed by the same method. When a key is absent,
		// getJSONArray throws, the catch below handles it, and leaf categories get an empty list.
		// A failure partway through returns the entries parsed so far.
		List<FtuanClassify> ftuanClassifies = new ArrayList<FtuanClassify>();
		try {
		JSONArray array = jsonObject.getJSONArray(name);
		for (int i = 0; i < array.length(); i++) {
			FtuanClassify classify = new FtuanClassify();
			JSONObject jsonObject2 = array.getJSONObject(i);
			classify.setName(jsonObject2.optString("name"));
			classify.setId(jsonObject2.optInt("id"));
			classify.setLevel(jsonObject2.optInt("level"));
			classify.setParentId(jsonObject2.optInt("parentId"));
			classify.setAppCount(jsonObject2.optInt("appCount"));
			if (null != jsonObject2) {
				classify.setChildren(fillThis(jsonObject2, "children"));
			}
			ftuanClassifies.add(classify);
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ftuanClassifies;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).unregisterReceiver(receiver);
	}
	
	private SearchFtuanTask.CallBack callBack = new SearchFtuanTask.CallBack() {
		
		
		@Override
		public void callBack(List<MyGroup> list) {
			// A page shorter than SIZE means there is nothing more to load, so the footer linking
			// to the create-group page is shown; a full page hides it.
			if (list.size() < SIZE) {
				footView.setVisibility(View.VISIBLE);
			} else {
				footView.setVisibility(View.GONE);
			}
			// Any result switches the display from the category tree to the result list.
			expandableListView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			if (isClear) {
				groups.clear();
			}
			groups.addAll(list);
			listAdapter.notifyDataSetChanged();
		}
	};
}
