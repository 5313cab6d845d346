package com.solralix.exo.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.solralix.exo.NotifyBroadcastReceiver;
import com.solralix.exo.R;
import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.Notice;

import java.text.ParseException;

public class NotifyTool {

	/**
	 * Posts the notice as a system notification when the reminder settings allow it: news on, the
	 * notice's type on and the time frame open. Sound and vibration follow their settings.
	 */
	public static void pushNotifation(Notice notice) {
		Context app = SolraLixDragonApp.app;
		NotifyBroadcastReceiver receiver = new NotifyBroadcastReceiver();
		boolean inTime = true;
		try {
			inTime = receiver.isTimeFit();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (!RemindSPF.getGetnews_check(app) || !receiver.isWhichPushNotif(notice.getType()) || !inTime) {
			return;
		}
		int defaults = 0;
		if (RemindSPF.getSound_check(app)) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (RemindSPF.getShake_check(app)) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		Notification notification = new Notification.Builder(app)
				.setSmallIcon(app.getApplicationInfo().icon)
				.setContentTitle(app.getString(R.string.app_name))
				.setContentText(notice.getContent())
				.setDefaults(defaults)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notice.getType(), notification);
	}
}
