/*
 * Holds SetSplashTask and the setSplashCallBack interface. SetSplashTask sends a splash choice,
 * mid and smid, to the SETSPLASH address with the session uid and token, and setSplashCallBack
 * receives whether the server accepted it.
 */
package com.solralix.exo.http.task;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;

import java.util.HashMap;

import org.json.JSONObject;

public class SplashTask {

	public static class SetSplashTask extends AsyncTask<String, Void, Boolean> {
		private setSplashCallBack callBack;
		private String mid;
		private String smid;

		public SetSplashTask(setSplashCallBack callBack, String mid, String smid) {
			this.callBack = callBack;
			this.mid = mid;
			this.smid = smid;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			HashMap<String, String> paras = new HashMap<String, String>();
			paras.put("uid", SolraLixDragonApp.myuserid);
			paras.put("token", SolraLixDragonApp.token);
			paras.put("mid", mid);
			paras.put("smid", smid);
			JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.SETSPLASH), true, false);
			// True only when a response came back and its status field is 200; a null response or
			// any other status gives false, so onResult never receives null.
			return json != null && json.optInt("status") == 200;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (callBack != null) {
				callBack.onResult(result);
			}
		}
	}

	public interface setSplashCallBack {
		public void onResult(boolean result);
	}
}
