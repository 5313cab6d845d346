/*
 * The work runs synchronously inside run, so the caller chooses the thread; without an app id it
 * asks for Constants.PID.
 */
package com.solralix.service;

import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;
import com.solralix.exo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * Stores the app's motion files not yet stored under the base path's "motion" folder.
 */
public class DownloadMotionThread implements Runnable {
	private String appId;

	public DownloadMotionThread() {
		this(Constants.PID);
	}

	public DownloadMotionThread(String appId) {
		this.appId = appId;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appid", appId);
		JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(params, Constants.GETMOTION));
		JSONArray list = ServerStub.getList(json);
		// mkdirs does nothing when the folder already exists.
		File dir = new File(Utils.getBaseFilePath(), "motion");
		dir.mkdirs();
		for (int i = 0; i < list.length(); i++) {
			JSONObject motion = list.optJSONObject(i);
			File file = new File(dir, motion.optString("name"));
			// Files are matched by name only, so an existing file is never refreshed. Because
			// download deletes partial files on failure, a failed entry is fetched again on the
			// next run.
			if (!file.exists()) {
				Utils.download(motion.optString("url"), file);
			}
		}
	}
}
