/*
 * Asks the server to delete an album image by index and version, then hands the album data from
 * the reply's attachment to the callback on the main thread. Failures are silent: the callback
 * runs only when the reply has status 200 and an attachment object.
 */
package com.solralix.exo.http.task;

import android.app.Activity;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.data.AlbumsData;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import java.util.HashMap;

import org.json.JSONObject;

public class DeleteImageTask extends AsyncTask<String, Void, AlbumsData> {
	private int index;
	private int version;
	private GetAlbumsInfoTask.GetAlbumsInfoResult result;

	public DeleteImageTask(Activity activity, int index, int version, GetAlbumsInfoTask.GetAlbumsInfoResult result) {
		this.index = index;
		this.version = version;
		this.result = result;
	}

	@Override
	protected AlbumsData doInBackground(String... params) {
		HashMap<String, String> paras = new HashMap<String, String>();
		// uid and token are read from the app's statics when the task runs, not when it is
		// created.
		paras.put("uid", SolraLixDragonApp.myuserid);
		paras.put("token", SolraLixDragonApp.token);
		paras.put("index", String.valueOf(index));
		paras.put("version", String.valueOf(version));
		JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.DELETEIMAGE), true, false);
		// status comes from the JSON body, separate from the HTTP code ServerStub already checked;
		// a body without status gives 0 and counts as failure.
		JSONObject attachment = json == null || json.optInt("status") != 200 ? null : json.optJSONObject("attachment");
		if (attachment == null) {
			return null;
		}
		AlbumsData data = new AlbumsData();
		data.fillThis(attachment);
		return data;
	}

	@Override
	protected void onPostExecute(AlbumsData data) {
		super.onPostExecute(data);
		if (data != null && result != null) {
			result.onAlbumsInfoResult(data);
		}
	}
}
