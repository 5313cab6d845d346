/*
 * Runs a caller's click listener once the user counts as registered. A registered user gets the
 * listener at once. Anyone else sees a nickname dialog, and confirming it sends the trimmed
 * nickname with the current uid and token to the register endpoint. On success the app-wide user
 * id, token and profile are replaced from the reply and saved, and the listener then runs. On
 * failure a toast appears and the listener is skipped. Cancel only closes the dialog.
 */
package com.solralix.exo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solralix.exo.entity.AdminInfo;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;
import com.solralix.local.UserInfoSp;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Makes sure the user is registered, then runs the listener. A guest signs in through a small
 * nickname dialog of the app's own (a plain stand-in for the sign-in services), which registers the
 * guest account with the backend.
 */
public class LoginHelper {

	public static void login(Activity activity, View.OnClickListener listener) {
		loginAction(activity, listener);
	}

	public static void loginMain(Activity activity, View.OnClickListener listener) {
		loginAction(activity, listener);
	}

	private static void loginAction(final Activity activity, final View.OnClickListener listener) {
		// Any nonzero hasRegist counts as registered. In both paths the listener receives a null
		// view.
		if (SolraLixDragonApp.user.getHasRegist() != 0) {
			listener.onClick(null);
			return;
		}
		final EditText nickEdit = new EditText(activity);
		nickEdit.setHint("请输入昵称");
		new AlertDialog.Builder(activity).setTitle("登录").setView(nickEdit)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final String nick = nickEdit.getText().toString().trim();
				// The request runs on a worker thread because network calls are not allowed on the
				// main thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final boolean ok = register(nick);
						// Hops back to the UI thread so the listener and the toast can touch
						// views.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (ok) {
									listener.onClick(null);
								} else {
									Toast.makeText(SolraLixDragonApp.app, "登录失败", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				}).start();
			}
		})
		.setNegativeButton("取消", null).show();
	}

	private static boolean register(String nick) {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("uid", SolraLixDragonApp.myuserid);
		paras.put("token", SolraLixDragonApp.token);
		paras.put("nick", nick);
		JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.REGISTER), false);
		// A missing reply and any status other than 200 both count as failure, and no state is
		// changed.
		if (json == null || json.optInt("status") != 200) {
			return false;
		}
		json = json.optJSONObject("attachment");
		SolraLixDragonApp.myuserid = json.optString("uid");
		SolraLixDragonApp.token = json.optString("token");
		AdminInfo.fromLoginJson(SolraLixDragonApp.user, json);
		UserInfoSp.updateLoginType(0);
		UserInfoSp.updateAccoutInfo();
		return true;
	}
}
