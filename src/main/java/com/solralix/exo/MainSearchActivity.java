/*
 * Runs a three-tab search screen in which a ViewPager shows SearchFtuanFragment,
 * MainSearchFriendsFragment and MainSearchGroupFragment at pages 0, 1 and 2. The user can change
 * tabs by tapping a header TextView or by swiping. Either way, the matching underline view is
 * shown, and the results held by the other two fragments are cleared. A keyboard search does not
 * call a fragment. It sends the query as a local broadcast under the extra "key", and the
 * broadcast's action is chosen from the current page index.
 */
package com.solralix.exo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solralix.exo.Analytics.AnalyticBaseFragmentActivity;
import com.solralix.exo.fragments.MainSearchFriendsFragment;
import com.solralix.exo.fragments.MainSearchGroupFragment;
import com.solralix.exo.fragments.SearchFtuanFragment;

import java.util.ArrayList;
import java.util.List;

public class MainSearchActivity extends AnalyticBaseFragmentActivity {
	 private TextView ftuanSearch, personSearch,groupSearch,leftUnder,midUnder,rightUnder;
	 private ViewPager viewPager;
	 /**
	  * The order of this list sets the page indices 0, 1 and 2. The page-change switch, the
	  * header-click switch and the broadcast switch all rely on those indices.
	  */
	 private List<Fragment> fragmentList = new ArrayList<Fragment>();
	 private SearchFtuanFragment searchFtuanFragment;
	 private MainSearchFriendsFragment friendsFragment;
	 private MainSearchGroupFragment groupFragment;
	 private EditText editText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mainsearch);
		init();
	}
	
	private void init(){
		// The caller sets "open_soft_input" to true to move focus into the query box at once. The
		// default is false, which leaves focus where the layout puts it.
		boolean isOpenImm = getIntent().getBooleanExtra("open_soft_input", false);
		editText = (EditText) findViewById(R.id.search_edit);
		if (isOpenImm) {
			editText.requestFocus();
		}
		ftuanSearch = (TextView) findViewById(R.id.search_ftuan);
		personSearch = (TextView) findViewById(R.id.search_person);
		groupSearch = (TextView) findViewById(R.id.search_group);
		// The three fragments are added in a fixed order: page 0 is this one, page 1 is friends
		// and page 2 is groups. The adapter returns them by that index.
		searchFtuanFragment = new SearchFtuanFragment();
		fragmentList.add(searchFtuanFragment);
		friendsFragment = new MainSearchFriendsFragment();
		fragmentList.add(friendsFragment);
		groupFragment = new MainSearchGroupFragment();
		fragmentList.add(groupFragment);
		leftUnder = (TextView) findViewById(R.id.search_left);
		midUnder = (TextView) findViewById(R.id.search_mid);
		rightUnder = (TextView) findViewById(R.id.search_right);
		// The listener field has a field initializer, so it is already set by the time onCreate
		// runs. That holds even though it is declared lower down.
		ftuanSearch.setOnClickListener(listener);
		personSearch.setOnClickListener(listener);
		groupSearch.setOnClickListener(listener);
		viewPager = (ViewPager) findViewById(R.id.search_viewpager);
		FragmentManager fragmentManager = getSupportFragmentManager();
		SearchViewPagerAdapter adapter = new SearchViewPagerAdapter(fragmentManager, fragmentList);
		viewPager.setAdapter(adapter);
		// A header tap that changes the page also calls setCurrentItem, which fires this method,
		// so the query box is cleared on that path as well. Tapping the header of the page already
		// shown does not fire it, so the text stays.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					leftUnder.setVisibility(View.VISIBLE);
					midUnder.setVisibility(View.GONE);
					rightUnder.setVisibility(View.GONE);
					editText.getText().clear();
					friendsFragment.clearData();
					groupFragment.clearData();
					break;
				case 1:
					leftUnder.setVisibility(View.GONE);
					midUnder.setVisibility(View.VISIBLE);
					rightUnder.setVisibility(View.GONE);
					editText.getText().clear();
					searchFtuanFragment.clearData();
					groupFragment.clearData();
					break;
				case 2:
					leftUnder.setVisibility(View.GONE);
					midUnder.setVisibility(View.GONE);
					rightUnder.setVisibility(View.VISIBLE);
					editText.getText().clear();
					searchFtuanFragment.clearData();
					friendsFragment.clearData();
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// "&&" binds tighter than "||", so this reads as "search action, or a non-null
				// Enter key event". For example, IME_ACTION_DONE with a null event gives false,
				// and the method returns false so default handling goes on.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// A query that is empty or only whitespace shows a toast and returns true.
					// Returning true consumes the action, so nothing is broadcast.
					if (editText.getText()==null || editText.getText().toString().trim().equals("")) {
						Toast.makeText(SolraLixDragonApp.app, SolraLixDragonApp.app.getString(R.string.empty_msg), Toast.LENGTH_SHORT).show();
						return true;
					}else {
						// Page 0 maps to listnotif and page 1 to the friend action; any other
						// index falls to the group action. The text is sent untrimmed, so "  cat "
						// arrives with its spaces.
						int current = viewPager.getCurrentItem();
						Intent intent = new Intent();
						intent.putExtra("key", editText.getText().toString());
						switch (current) {
						case 0:
							intent.setAction("com.solralix.search.listnotif");
							LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(intent);
							break;
							
						case 1:
							intent.setAction("com.solralix.search.friend.action");
							LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(intent);
							break;

						default:
							intent.setAction("com.solralix.search.group.action");
							LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(intent);
							break;
						}
						return true;
						
					}
				}
				return false;
			}
		});
	}
	/**
	 * The adapter keeps the caller's list itself. getCount always reports 3, so the list must hold
	 * at least three fragments or getItem will fail.
	 */
	class SearchViewPagerAdapter extends FragmentPagerAdapter{
		private List<Fragment> list;
		public SearchViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return 3;
		}
		
	}
	/**
	 * Each branch shows one underline view, moves the pager and clears the results of the two tabs
	 * that are not selected. The query box itself is cleared by the page-change listener.
	 */
	private OnClickListener listener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.search_ftuan:
				leftUnder.setVisibility(View.VISIBLE);
				midUnder.setVisibility(View.GONE);
				rightUnder.setVisibility(View.GONE);
				viewPager.setCurrentItem(0);
				friendsFragment.clearData();
				groupFragment.clearData();
				break;
				
			case R.id.search_person:
				leftUnder.setVisibility(View.GONE);
				midUnder.setVisibility(View.VISIBLE);
				rightUnder.setVisibility(View.GONE);
				viewPager.setCurrentItem(1);
				searchFtuanFragment.clearData();
				groupFragment.clearData();
				break;
				
			case R.id.search_group:
				leftUnder.setVisibility(View.GONE);
				midUnder.setVisibility(View.GONE);
				rightUnder.setVisibility(View.VISIBLE);
				viewPager.setCurrentItem(2);
				searchFtuanFragment.clearData();
				friendsFragment.clearData();
				break;

			default:
				break;
			}
		}
	};
	
}
