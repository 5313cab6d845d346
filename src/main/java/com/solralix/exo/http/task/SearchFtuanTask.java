/*
 * Fetches a list from the address given as the first execute argument, turns each element of the
 * returned array into a MyGroup through fillThis, and hands the list to the CallBack given at
 * construction once the background step finishes. With a null callback the result is dropped.
 */
package com.solralix.exo.http.task;

import com.solralix.exo.entity.MyGroup;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.ServerStub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 参数是已经拼好的 SEARCH_FTUAN 地址.
 */
public class SearchFtuanTask extends AsyncTask<String, Void, List<MyGroup>> {
	private CallBack callBack;

	public SearchFtuanTask(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected List<MyGroup> doInBackground(String... params) {
		JSONArray array = ServerStub.getList(ServerStub.JSONRequest(params[0], true, false));
		List<MyGroup> list = new ArrayList<MyGroup>();
		for (int i = 0; i < array.length(); i++) {
			MyGroup group = new MyGroup();
			group.fillThis(array.optJSONObject(i));
			list.add(group);
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<MyGroup> result) {
		super.onPostExecute(result);
		if (callBack != null) {
			callBack.callBack(result);
		}
	}

	/**
	 * Receives the finished list, which is empty rather than null when the response array has no
	 * elements.
	 */
	public interface CallBack {
		public void callBack(List<MyGroup> list);
	}
}
