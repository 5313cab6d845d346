/*
 * Searches groups on the server. The constructor stores the search key, paging start, type and
 * page size. doInBackground sends them with the session uid and token from SolraLixDragonApp to
 * the SEARCHGROUP address, and turns each element of the returned array into an Ftuan. The list
 * then goes to the GetGroupListCallback, if one was given.
 */
package com.solralix.exo.http.task;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.Ftuan;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SearchGroupTask extends AsyncTask<String, Void, List<Ftuan>> {
	private String key;
	private int start;
	private int type;
	private int size;
	private GetGroupListCallback callback;

	public SearchGroupTask(String key, int start, int type, int size, GetGroupListCallback callback) {
		this.key = key;
		this.start = start;
		this.type = type;
		this.size = size;
		this.callback = callback;
	}

	@Override
	protected List<Ftuan> doInBackground(String... params) {
		// Only the constructor fields and the session statics go into the query, so the arguments
		// passed to execute don't change the request.
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("uid", SolraLixDragonApp.myuserid);
		paras.put("token", SolraLixDragonApp.token);
		paras.put("key", key);
		paras.put("start", String.valueOf(start));
		paras.put("type", String.valueOf(type));
		paras.put("size", String.valueOf(size));
		JSONArray array = ServerStub.getList(ServerStub.JSONRequest(ServerStub.buildSpecialURL(paras, Constants.SEARCHGROUP), true, false));
		List<Ftuan> list = new ArrayList<Ftuan>();
		for (int i = 0; i < array.length(); i++) {
			Ftuan ftuan = new Ftuan();
			ftuan.fillThis(array.optJSONObject(i));
			list.add(ftuan);
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<Ftuan> result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onPostGroupList(result);
		}
	}

	public interface GetGroupListCallback {
		public void onPostGroupList(List<Ftuan> list);
	}
}
