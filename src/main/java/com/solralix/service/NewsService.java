/*
 * Polls the server for notices on a timer driven by a main-looper Handler. fetch starts a NewsTask
 * and reposts itself after INTERVAL, onStartCommand restarts the cycle at once, and onDestroy
 * cancels the pending post. NewsTask builds notices from the response list.
 */
package com.solralix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.Notice;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * While it runs, fetches the current user's notices every INTERVAL and broadcasts them as
 * "com.solralix.action.notify" + package name, extra "notices".
 */
public class NewsService extends Service {
	/**
	 * 5 x 60 x 1000 = 300000 milliseconds, which is five minutes.
	 */
	public static final long INTERVAL = 5 * 60 * 1000;

	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable fetch = new Runnable() {
		@Override
		public void run() {
			new NewsTask().executeA();
			// Reposting from inside the runnable keeps the cycle going until removeCallbacks
			// cancels it.
			handler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Clearing the pending post first keeps repeated starts from running two cycles side by
		// side.
		handler.removeCallbacks(fetch);
		fetch.run();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(fetch);
	}

	private class NewsTask extends AsyncTask<Object, Void, Void> {
		@Override
		protected Void doInBackground(Object... params) {
			HashMap<String, String> paras = new HashMap<String, String>();
			paras.put("uid", SolraLixDragonApp.user.getId());
			paras.put("token", SolraLixDragonApp.token);
			JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.GETNOTICE));
			JSONArray list = ServerStub.getList(json);
			ArrayList<Notice> notices = new ArrayList<Notice>();
			for (int i = 0; i < list.length(); i++) {
				Notice notice = new Notice();
				notice.fillThis(list.optJSONObject(i));
				notices.add(notice);
			}
			if (!notices.isEmpty()) {
				// The package name is appended straight after notify with no separator, so
				// receivers must register the same joined string.
				Intent it = new Intent("com.solralix.action.notify" + getPackageName());
				it.putExtra("notices", notices);
				sendBroadcast(it);
			}
			return null;
		}
	}
}
