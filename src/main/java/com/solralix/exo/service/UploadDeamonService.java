/*
 * Does no work: START_STICKY asks the system to recreate the service after killing it, and binding
 * returns null.
 */
package com.solralix.exo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UploadDeamonService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
