package com.solralix.service;

import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;
import com.solralix.exo.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
		File dir = new File(Utils.getBaseFilePath(), "motion");
		dir.mkdirs();
		for (int i = 0; i < list.length(); i++) {
			JSONObject motion = list.optJSONObject(i);
			File file = new File(dir, motion.optString("name"));
			if (!file.exists()) {
				download(motion.optString("url"), file);
			}
		}
	}

	private void download(String url, File file) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] data = new byte[8192];
			int read;
			while ((read = is.read(data)) != -1) {
				fos.write(data, 0, read);
			}
			fos.close();
			is.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
	}
}
