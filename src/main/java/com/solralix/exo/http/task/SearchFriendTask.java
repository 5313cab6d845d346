/*
 * Searches users by key, one page of up to 20 from offset start, wrapping each UserInfo in an
 * OptionalUser before the callback gets the list on the main thread. A failed request yields an
 * empty list.
 */
package com.solralix.exo.http.task;

import android.content.Context;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.data.OptionalUser;
import com.solralix.exo.entity.UserInfo;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SearchFriendTask extends AsyncTask<String, Void, List<OptionalUser>> {
	private String searchContent;
	private String start;
	private SearchFriendsCallback callback;

	public SearchFriendTask(Context context, String searchContent, String start, SearchFriendsCallback callback) {
		this.searchContent = searchContent;
		this.start = start;
		this.callback = callback;
	}

	@Override
	protected List<OptionalUser> doInBackground(String... params) {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("uid", SolraLixDragonApp.myuserid);
		paras.put("token", SolraLixDragonApp.token);
		// A null key is sent as an empty value by ServerStub's encoding.
		paras.put("key", searchContent);
		paras.put("start", start);
		// MainSearchFriendsFragment asks for more only while it holds at least 20 users, matching
		// this page size.
		paras.put("size", "20");
		JSONArray array = ServerStub.getList(ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.SEARCHUSER), true, false));
		List<OptionalUser> list = new ArrayList<OptionalUser>();
		for (int i = 0; i < array.length(); i++) {
			UserInfo user = new UserInfo();
			user.fillThis(array.optJSONObject(i));
			list.add(new OptionalUser(user));
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<OptionalUser> result) {
		super.onPostExecute(result);
		// A task cancelled before it finishes gets onCancelled instead of this method, so a
		// replaced search does not deliver its page.
		if (callback != null) {
			callback.onPostFriends(result);
		}
	}

	public interface SearchFriendsCallback {
		public void onPostFriends(List<OptionalUser> users);
	}
}
