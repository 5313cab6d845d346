/*
 * Started with a list of XFile objects, it uploads them one by one on a new thread. Each upload
 * carries the session uid and token and the file's type, and only files whose response has an
 * attachment object are kept.
 */
package com.solralix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.XFile;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads the files of extra "files", then broadcasts "com.solralix.xingji.alluploaded" with
 * the uploaded ones, their mid and url set.
 */
public class FileUploadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final ArrayList<XFile> files = (ArrayList<XFile>) intent.getSerializableExtra("files");
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<XFile> uploaded = new ArrayList<XFile>();
				// A file with no response or no attachment is left out of the broadcast list, with
				// no other signal.
				for (XFile file : files) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("uid", SolraLixDragonApp.user.getId());
					params.put("token", SolraLixDragonApp.token);
					params.put("type", String.valueOf(file.getType()));
					JSONObject json = ServerStub.uploadFile(ServerStub.buildURL(params, Constants.UPLOADFILE), new File(file.getFullPath()));
					JSONObject attachment = json == null ? null : json.optJSONObject("attachment");
					if (attachment != null) {
						file.setMid(attachment.optString("mid"));
						file.setUrl(attachment.optString("url"));
						uploaded.add(file);
					}
				}
				Intent it = new Intent("com.solralix.xingji.alluploaded");
				it.putExtra("files", uploaded);
				sendBroadcast(it);
				// stopSelf with this startId stops the service only if no later start has arrived,
				// so overlapping uploads are not cut short.
				stopSelf(startId);
			}
		}).start();
		// With START_NOT_STICKY a killed service is not recreated, and the interrupted upload is
		// lost.
		return START_NOT_STICKY;
	}
}
