/*
 * Fetches one page of up to 30 sign-rank users from offset start and passes them to the callback
 * on the main thread. A failed request gives an empty list, and the callback still runs with it.
 */
package com.solralix.exo.http.task;

import android.content.Context;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.UserInfo;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class GetSignRankTask extends AsyncTask<String, Void, ArrayList<UserInfo>> {
	private String start;
	private SignRankCallback callback;

	public GetSignRankTask(String start, boolean b, Context context, SignRankCallback callback) {
		this.start = start;
		this.callback = callback;
	}

	@Override
	protected ArrayList<UserInfo> doInBackground(String... params) {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("uid", SolraLixDragonApp.myuserid);
		paras.put("token", SolraLixDragonApp.token);
		// start is sent as given, so the caller computes the offset, e.g. "30" for the second
		// page.
		paras.put("start", start);
		paras.put("size", "30");
		JSONArray array = ServerStub.getList(ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.SIGNRANK), true, false));
		ArrayList<UserInfo> list = new ArrayList<UserInfo>();
		// The reply's order is kept, so the rank order is whatever the server returned.
		for (int i = 0; i < array.length(); i++) {
			UserInfo user = new UserInfo();
			user.fillThis(array.optJSONObject(i));
			list.add(user);
		}
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList<UserInfo> result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.getVisitors(result);
		}
	}

	public interface SignRankCallback {
		public void getVisitors(ArrayList<UserInfo> visitors);
	}
}
