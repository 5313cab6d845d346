/*
 * Robolectric tests that drive the search screen, the sign-in ranking and the friend search
 * against the in-process BackendServer, then check rows, toasts, broadcasts and started intents.
 * Each test opens a screen through open, types keys with search, pages lists with scrollToEnd and
 * polls row counts with count, which all run on Wait.until's loop. Static Constants URLs are
 * swapped for a test and restored in finally blocks, because later tests in the same process read
 * the same fields. The last test starts a second server seeded from a temporary file to reach the
 * ranking's 90-entry stop.
 */
package com.solralix.exo.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solralix.exo.MainSearchActivity;
import com.solralix.exo.R;
import com.solralix.exo.RecommendActivity;
import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.StubActivity;
import com.solralix.exo.Wait;
import com.solralix.exo.adapter.CheckUserAdapter;
import com.solralix.exo.data.OptionalUser;
import com.solralix.exo.entity.Ftuan;
import com.solralix.exo.entity.MyGroup;
import com.solralix.exo.entity.UserInfo;
import com.solralix.exo.http.Constants;

import java.util.concurrent.Callable;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Search pages, sign-in ranking, friend search and the paging thresholds of their lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Waits for the guest registration first so requests carry an account, then passes the
	 * fragment class as the "fragmentclass" extra (null for MainSearchActivity, which builds its
	 * own pages) and runs the activity through setup.
	 */
	private static <T extends FragmentActivity> T open(Class<T> screen, Class<?> fragment) throws Exception {
		Wait.registered();
		Intent intent = new Intent(SolraLixDragonApp.app, screen).putExtra("fragmentclass", fragment);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Types the key in the search box and presses the keyboard's search key, which the box consumes (else Enter keys follow and search again). */
	private static void search(MainSearchActivity a, String key) {
		EditText edit = (EditText) a.findViewById(R.id.search_edit);
		shadowOf(a).setCurrentFocus(edit);
		edit.setText(key);
		assertTrue(shadowOf(edit).getOnEditorActionListener().onEditorAction(edit, EditorInfo.IME_ACTION_SEARCH, null));
	}

	/** Scrolls the list to its last row and lets it come to rest there. */
	private static void scrollToEnd(ListView list) {
		// On an empty list this selects -1; the main looper is idled so the selection takes effect
		// before the idle scroll state is reported.
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		// The scroll listener is called directly with SCROLL_STATE_IDLE, which is where the list's
		// paging check runs.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static Object page(MainSearchActivity a, int position) {
		// FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position;
		// here 0 is the fan-group page, 1 people and 2 groups.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.search_viewpager + ":" + position);
	}

	private static String nick(ListView list, int position) {
		Object item = list.getAdapter().getItem(position);
		// Rows hold either a UserInfo or an OptionalUser wrapping one; any other item type throws
		// ClassCastException.
		return item instanceof UserInfo ? ((UserInfo) item).getNickname() : ((OptionalUser) item).getUser().getNickname();
	}

	@Test
	public void searchRefusesAnEmptyQueryAndFindsFanGroupsPageByPage() throws Exception {
		MainSearchActivity a = open(MainSearchActivity.class, null);
		// One-element array so the anonymous receiver can count broadcasts on the three search
		// actions.
		int[] sent = {0};
		IntentFilter filter = new IntentFilter("com.solralix.search.listnotif");
		filter.addAction("com.solralix.search.friend.action");
		filter.addAction("com.solralix.search.group.action");
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent[0]++;
			}
		}, filter);
		// A key of blanks only must give the empty-key toast and send no broadcast.
		search(a, "  ");
		ShadowLooper.idleMainLooper();
		assertEquals(SolraLixDragonApp.app.getString(R.string.empty_msg), ShadowToast.getTextOfLatestToast());
		assertEquals(0, sent[0]);

		ExpandableListView tree = (ExpandableListView) a.findViewById(R.id.search_expandableListView);
		// Before any search the tree shows three groups with the first expanded.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tree.getExpandableListAdapter().getGroupCount() == 3;
			}
		});
		assertTrue(tree.isGroupExpanded(0));
		ListView list = (ListView) a.findViewById(R.id.search_listview);
		View footer = shadowOf(list).getFooterViews().get(0);
		search(a, "饭团");
		// The first reply for this key fills 21 rows, sends one broadcast and keeps the footer
		// hidden.
		count(list, 21);
		assertEquals(1, sent[0]);
		assertEquals(View.GONE, footer.getVisibility());
		assertEquals("星光饭团", ((MyGroup) list.getItemAtPosition(0)).getName());
		scrollToEnd(list);
		// Scrolling to the end loads the remaining 3 rows (21 to 24), after which the footer
		// shows.
		count(list, 24);
		assertEquals("Moon饭团", ((MyGroup) list.getItemAtPosition(22)).getName());
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		Intent create = shadowOf(a).getNextStartedActivity();
		assertEquals(RecommendActivity.class.getName(), create.getComponent().getClassName());
		// The footer opens RecommendActivity with a page url built on the configured server base.
		assertEquals(System.getProperty("solralix.server") + "files/buildapp.html", create.getStringExtra("url"));

		// replies with a status alone (the stand-in's answer to a request without an account) leave the tree and url unset
		SearchFtuanFragment page = (SearchFtuanFragment) page(a, 0);
		String search = Constants.URLSEARCH, splash = Constants.MAIN_APP_GETSPLASH;
		try {
			// Both task URLs point at SEARCH_FTUAN, and doInBackground runs on this thread, not on
			// an executor.
			Constants.URLSEARCH = Constants.MAIN_APP_GETSPLASH = Constants.SEARCH_FTUAN;
			assertNull(page.new SearchTask().doInBackground());
			assertEquals(Integer.valueOf(0), page.new GetSplashTask(a).doInBackground());
		} finally {
			Constants.URLSEARCH = search;
			Constants.MAIN_APP_GETSPLASH = splash;
		}
	}

	@Test
	public void searchFindsPeopleAndGroupsAndRefreshesGroups() throws Exception {
		MainSearchActivity a = open(MainSearchActivity.class, null);
		a.findViewById(R.id.search_person).performClick();
		search(a, "龙骑");
		ListView people = (ListView) a.findViewById(R.id.vistor_list);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return people.getCount() > 0;
			}
		});
		for (int i = 0; i < people.getCount(); i++) {
			assertTrue(nick(people, i).contains("龙骑"));
		}
		assertEquals("1003", ((OptionalUser) people.getItemAtPosition(0)).getUser().getId());

		// Switching to the groups tab empties the people list at once.
		a.findViewById(R.id.search_group).performClick();
		assertEquals(0, people.getCount());
		ShadowLooper.idleMainLooper();
		search(a, "星光");
		ViewGroup pull = (ViewGroup) a.findViewById(R.id.main_group_listView);
		// The pull view's child 0 is the header TextView and child 1 the ListView.
		ListView groups = (ListView) pull.getChildAt(1);
		count(groups, 3);
		assertEquals(12, ((Ftuan) groups.getItemAtPosition(2)).getId());
		TextView header = (TextView) pull.getChildAt(0);
		header.performClick();
		// A header tap shows the refreshing text until the reply lands and the text returns to
		// "下拉刷新".
		assertEquals("正在刷新…", header.getText().toString());
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "下拉刷新".equals(header.getText().toString());
			}
		});
		// After the refresh the count is still 3, so a refresh replaces the rows rather than
		// appending them.
		assertEquals(3, groups.getAdapter().getCount());
		assertEquals("星光应援团", ((Ftuan) groups.getAdapter().getItem(0)).getName());
	}

	@Test
	public void signRankShowsTheRankingAndAnEntryOpensItsHomepage() throws Exception {
		StubActivity a = open(StubActivity.class, SignRankFragment.class);
		ListView list = (ListView) a.findViewById(R.id.vistor_list);
		// The ranking's first page has 22 rows; scrolling then gets the "no more records" toast
		// and the count stays 22.
		count(list, 22);
		assertEquals("龙骑士", nick(list, 0));
		assertEquals("星光守护", nick(list, 1));
		scrollToEnd(list);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "没有取到更多记录".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(22, list.getCount());
		// Tapping entry 0 opens StubActivity with HomepageFragment and that user's guid in the
		// "bundle" extra.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(StubActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(HomepageFragment.class, home.getSerializableExtra("fragmentclass"));
		assertEquals("1003", home.getBundleExtra("bundle").getString("guid"));
	}

	@Test
	public void friendSearchFiltersAndKeepsCheckMarks() throws Exception {
		StubActivity a = open(StubActivity.class, SearchFriendFragment.class);
		ListView list = (ListView) a.findViewById(R.id.search_list);
		count(list, 20);
		((EditText) a.findViewById(R.id.search_fans_input)).setText("lu");
		a.findViewById(R.id.searchfans).performClick();
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getCount() > 0;
			}
		});
		int luna = -1;
		for (int i = 0; i < list.getCount(); i++) {
			assertTrue(nick(list, i).toLowerCase().contains("lu"));
			// luna stays -1 when no row is Luna, which makes the getChildAt call below fail.
			luna = "Luna".equals(nick(list, i)) ? i : luna;
		}
		ShadowLooper.idleMainLooper();
		// ListView children are only the visible rows, so the adapter position is offset by the
		// first visible position.
		list.getChildAt(luna - list.getFirstVisiblePosition()).findViewById(R.id.check_user_check).performClick();
		CheckUserAdapter adapter = (CheckUserAdapter) list.getAdapter();
		assertEquals(1, adapter.getMyCheckedList().size());
		assertEquals("1002", adapter.getMyCheckedList().get(0).getUser().getId());

		a.findViewById(R.id.searchfans).performClick();
		// A second search clears the list before its reply arrives.
		assertEquals(0, list.getCount());
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getCount() > 0;
			}
		});
		for (int i = 0; i < list.getCount(); i++) {
			OptionalUser user = (OptionalUser) list.getItemAtPosition(i);
			// Only user 1002, checked before the reload, comes back checked, so check marks
			// survive the reload.
			assertEquals("1002".equals(user.getUser().getId()), user.isCheck());
		}
	}

	@Test
	public void groupsPageCanBeScrolledWhileItReloads() throws Exception {
		MainSearchActivity a = open(MainSearchActivity.class, null);
		a.findViewById(R.id.search_group).performClick();
		ShadowLooper.idleMainLooper();
		ViewGroup pull = (ViewGroup) a.findViewById(R.id.main_group_listView);
		ListView groups = (ListView) pull.getChildAt(1);
		pull.getChildAt(0).performClick();
		count(groups, 10);
		// A second refresh started while the list scrolls must still end at 10 rows, not 20.
		pull.getChildAt(0).performClick();
		groups.scrollListBy(groups.getHeight());
		count(groups, 10);
	}

	@Test
	public void listsPageOnlyFromTheirThresholdsAndTheRankingStopsAt90() throws Exception {
		MainSearchActivity a = open(MainSearchActivity.class, null);
		// groups page: pages of 10, the next one only after a full page
		a.findViewById(R.id.search_group).performClick();
		ShadowLooper.idleMainLooper();
		MainSearchGroupFragment groupPage = (MainSearchGroupFragment) page(a, 2);
		ViewGroup pull = (ViewGroup) a.findViewById(R.id.main_group_listView);
		ListView groups = (ListView) pull.getChildAt(1);
		pull.getChildAt(0).performClick();
		count(groups, 10);
		scrollToEnd(groups);
		count(groups, 12);
		// a new key while the last request still runs: only the new key's page is shown
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(new Intent("com.solralix.search.group.action").putExtra("key", ""));
		search(a, "a");
		count(groups, 3);
		scrollToEnd(groups);
		// 3 rows is less than a page of 10, so scrolling must not advance start.
		assertEquals(0, groupPage.start);

		// people page: pages of 20, the next one only after a full page
		a.findViewById(R.id.search_person).performClick();
		MainSearchFriendsFragment peoplePage = (MainSearchFriendsFragment) page(a, 1);
		ListView people = (ListView) a.findViewById(R.id.vistor_list);
		// An empty key fills one page of 20 people, and scrolling then loads more than 20.
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(new Intent("com.solralix.search.friend.action").putExtra("key", ""));
		count(people, 20);
		scrollToEnd(people);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return people.getCount() > 20;
			}
		});
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(new Intent("com.solralix.search.friend.action").putExtra("key", ""));
		search(a, "Luna");
		count(people, 1);
		Object task = peoplePage.mTask;
		scrollToEnd(people);
		// With 1 row no next page is due, so scrolling must leave mTask as it was.
		assertSame(task, peoplePage.mTask);

		// sign-in ranking: pages of 30 up to 90 entries, from a backend with 100 signed users
		StringBuilder seed = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			// Entry 0 uses the app's own user id and token; the others get ids from 5001 to 5099
			// and tokens "t" plus the id.
			String uid = i == 0 ? SolraLixDragonApp.myuserid : String.valueOf(5000 + i);
			String token = i == 0 ? SolraLixDragonApp.token : "t" + uid;
			// The ninth field, 200 - i, falls as i rises, and row 89 is later expected to be
			// fan89, so the ranking keeps seed order.
			seed.append("user\t" + uid + "\t" + token + "\tfan" + i + "\t\t1\t1990-1-1\t北京\t" + (200 - i) + "\t0\t0\t0\t0\n");
		}
		File file = File.createTempFile("rank", ".txt");
		Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
		System.setProperty("stubserver.seed", file.getPath());
		BackendServer big = BackendServer.start(0);
		// The seed property is set only around this start call.
		System.clearProperty("stubserver.seed");
		String rank = Constants.SIGNRANK;
		try {
			// SIGNRANK points at the seeded server; the finally block restores it, stops that
			// server and deletes the file.
			Constants.SIGNRANK = big.getUrl() + "sign/rank";
			StubActivity s = open(StubActivity.class, SignRankFragment.class);
			SignRankFragment rankPage = (SignRankFragment) s.getSupportFragmentManager().findFragmentById(android.R.id.content);
			ListView list = (ListView) s.findViewById(R.id.vistor_list);
			// With pages of 30 the loop waits for 30 rows, scrolls, waits for 60 and scrolls
			// again, leaving the 90 check below.
			for (int loaded = 30; loaded < 90; loaded += 30) {
				count(list, loaded);
				scrollToEnd(list);
			}
			count(list, 90);
			Object rankTask = rankPage.task;
			scrollToEnd(list);
			// At 90 rows scrolling starts no new task although 100 users are signed, so the
			// ranking stops at 90.
			assertSame(rankTask, rankPage.task);
			assertEquals("fan89", nick(list, 89));
		} finally {
			Constants.SIGNRANK = rank;
			big.stop();
			file.delete();
		}
	}

	/** waits until the list shows n rows */
	private static void count(final ListView list, final int n) throws Exception {
		// Polls with Wait.until, so a count that never matches fails after about 10 seconds.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getCount() == n;
			}
		});
	}
}
