/*
 * Builds the app's dialogs: an indeterminate progress dialog with an optional cancelable flag, an
 * OK and Cancel confirmation, and a report dialog. Confirming the report dialog sends the chosen
 * reason to the REPORT address on a background thread and toasts the outcome on the UI thread. The
 * builders return their dialogs unshown; only the report dialog shows itself.
 */
package com.solralix.exo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.solralix.exo.R;
import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import org.json.JSONObject;

import java.util.HashMap;

public class DialogMag {
	private static final String[] REPORT_REASONS = {"色情低俗", "广告骚扰", "违法信息", "人身攻击", "其他"};

	public static Dialog buildDialog2(Context context, String title, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setIndeterminate(true);
		return dialog;
	}

	/**
	 * Delegates to the Context version and only adds setCancelable.
	 */
	public static Dialog buildDialog2(Activity activity, String title, String msg, boolean cancelable) {
		Dialog dialog = buildDialog2(activity, title, msg);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static AlertDialog build2ButtonDialog(Activity activity, String title, String msg, DialogInterface.OnClickListener okListener) {
		// Cancel has a null listener, so it only dismisses the dialog; the caller's listener
		// handles OK.
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(R.string.ok, okListener)
				.setNegativeButton(R.string.cancel, null).create();
	}

	/**
	 * Asks for a report reason; confirming sends the report of accuserID to the server.
	 */
	public static void showSingleChioceDlg(final String accuserID, final int reportType, final Activity activity, boolean cancelable) {
		new AlertDialog.Builder(activity).setTitle("举报")
				.setSingleChoiceItems(REPORT_REASONS, 0, null)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The list starts with item 0 checked, so confirming without touching the
						// list reports the first reason.
						final String reason = REPORT_REASONS[((AlertDialog) dialog).getListView().getCheckedItemPosition()];
						// The request runs on a new thread because it is network I/O, and the
						// toast comes back through runOnUiThread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("uid", SolraLixDragonApp.user.getId());
								params.put("token", SolraLixDragonApp.token);
								params.put("accuser", accuserID);
								params.put("type", String.valueOf(reportType));
								params.put("reason", reason);
								JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(params, Constants.REPORT));
								// A null response or any status other than 200 counts as a failed
								// report.
								final boolean reported = json != null && json.optInt("status") == 200;
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(SolraLixDragonApp.app, reported ? "举报成功" : "举报失败", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}).start();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.setCancelable(cancelable).show();
	}
}
