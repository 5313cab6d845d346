/*
 * Lists users from a sign ranking, loaded page by page with GetSignRankTask using the count
 * already shown as the offset. Tapping a user opens their homepage. A footer shows a loading tip,
 * is removed once entries exist, or gets a different tip when nobody has signed. The list adapter
 * is the inherited adapter field, created here as a VisitorListAdapter over visitors.
 */
package com.solralix.exo.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.R;
import com.solralix.exo.StubActivity;
import com.solralix.exo.adapter.VisitorListAdapter;
import com.solralix.exo.entity.UserInfo;
import com.solralix.exo.http.task.GetSignRankTask;

import java.util.ArrayList;
import java.util.List;

public class SignRankFragment extends UserListFragment{
	
	private ListView vistorList;
	private List<UserInfo> visitors = new ArrayList<UserInfo>();
	View footerView ;
	GetSignRankTask task;

	public static SignRankFragment newInstance(){
		return new SignRankFragment();
	}
	
	public SignRankFragment(){
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first page is requested in onCreate with offset "0", since visitors is still empty.
		task = new GetSignRankTask(String.valueOf(visitors.size()), false,getActivity(), new GetSignRankTask.SignRankCallback() {
			
			@Override
			public void getVisitors(ArrayList<UserInfo> visitors) {
				showData(visitors);
			}
		});
		task.executeA(null,null);
	}
	
	private void showData(ArrayList<UserInfo> list){
		// Results are appended, not replaced, because each page continues from the previous
		// offset.
		visitors.addAll(list);
		adapter.notifyDataSetChanged();
		// Once any entries are loaded the footer is removed, and an empty further page only shows
		// a toast. With no entries at all the footer stays and its tip text is changed.
		if(visitors.size()>0){
			vistorList.removeFooterView(footerView);
			if(list==null||list.size()==0)
			Toast.makeText(SolraLixDragonApp.app, "没有取到更多记录", Toast.LENGTH_SHORT).show();
		}else{
			TextView tip = (TextView)footerView.findViewById(R.id.comment_footer_tip);
			tip.setText("还没有人签到哦!");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vistor_fragment, null);
		vistorList = (ListView)view.findViewById(R.id.vistor_list);
		vistorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Taps on the footer are ignored. Other positions index visitors directly because
				// the footer sits after the entries.
				if(view!=footerView){
					Intent intent = new Intent(getActivity(),StubActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("guid", visitors.get(position).getId());
					intent.putExtra("bundle", bundle);
					intent.putExtra("fragmentclass", HomepageFragment.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
			
		});
		vistorList.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Every state except a fling, whether idle or touch scrolling, can trigger a load
				// at the end of the list.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
				}else{
					// load more entries at the end of the list, up to 90 in total
					if(view.getCount()-1 == view.getLastVisiblePosition()){
						if(task.getStatus() != AsyncTask.Status.RUNNING){
							// Loading stops at 90 entries: with 80 loaded the offset is "80", and
							// at 90 or more no request is made.
							if(visitors.size()<90){
								task = new GetSignRankTask(String.valueOf(visitors.size()), false,getActivity(), new GetSignRankTask.SignRankCallback() {

									@Override
									public void getVisitors(ArrayList<UserInfo> visitors) {
										showData(visitors);
									}
								});
								task.executeA(null,null);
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
		
		// The footer is built and added before setAdapter is called below.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
		TextView tip = (TextView) footerView.findViewById(R.id.comment_footer_tip);
		tip.setText("正在加载签到列表...");
		vistorList.addFooterView(footerView);
		
		adapter = new VisitorListAdapter(visitors, getActivity(),SolraLixDragonApp.user.getId());
		((VisitorListAdapter)adapter).setSignList(true);
		vistorList.setAdapter(adapter);
		
		
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
