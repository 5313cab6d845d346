package com.solralix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.Notice;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the user's notices and broadcasts them as "com.solralix.action.notify" + package name,
 * extra "notices".
 */
public class NewsService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("uid", SolraLixDragonApp.user.getId());
				params.put("token", SolraLixDragonApp.token);
				JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(params, Constants.GETNOTICE));
				JSONArray list = ServerStub.getList(json);
				ArrayList<Notice> notices = new ArrayList<Notice>();
				for (int i = 0; i < list.length(); i++) {
					Notice notice = new Notice();
					notice.fillThis(list.optJSONObject(i));
					notices.add(notice);
				}
				if (!notices.isEmpty()) {
					Intent it = new Intent("com.solralix.action.notify" + getPackageName());
					it.putExtra("notices", notices);
					sendBroadcast(it);
				}
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}
}
