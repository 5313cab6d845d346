/*
 * Reads or changes a user's profile on the server and delivers it as a ShowUserInfo. The mode
 * chooses the address and which execute arguments are sent, and mainApp chooses between
 * buildSpecialURL and buildURL. A successful change also refills the global SolraLixDragonApp.user
 * and then calls UserInfoSp.updateAccoutInfo.
 */
package com.solralix.exo.http.task;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.http.AsyncTask;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;
import com.solralix.local.UserInfoSp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * mode 0: 取用户资料 (参数 guid, 为空时取自己); mode 1: 修改资料 (参数 field, value, modifytype).
 */
public class UserInfoTask extends AsyncTask<String, Void, ShowUserInfo> {
	private int mode;
	private UserCallBack callBack;
	private boolean mainApp;

	public UserInfoTask(int mode, UserCallBack callBack, boolean mainApp) {
		this.mode = mode;
		this.callBack = callBack;
		this.mainApp = mainApp;
	}

	@Override
	protected ShowUserInfo doInBackground(String... params) {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("uid", SolraLixDragonApp.myuserid);
		paras.put("token", SolraLixDragonApp.token);
		String url;
		// Any mode other than 1 takes the read path, so mode 1 needs three execute arguments and
		// the read path needs one, which may be null.
		if (mode == 1) {
			url = Constants.MODIFYUSER;
			paras.put("field", params[0]);
			paras.put("value", params[1]);
			paras.put("modifytype", params[2]);
		} else {
			url = Constants.USERINFO;
			paras.put("hmtfs", "300-200,300-150,300-150");
			paras.put("guid", params[0] != null ? params[0] : SolraLixDragonApp.myuserid);
		}
		url = mainApp ? ServerStub.buildSpecialURL(paras, url) : ServerStub.buildURL(paras, url);
		JSONObject json = ServerStub.JSONRequest(url, true, false);
		// A missing response and a status other than 200 both end here as a null user, which makes
		// the task return null and skips the callback.
		JSONObject user = json == null || json.optInt("status") != 200 ? null : json.optJSONObject("attachment");
		if (user == null) {
			return null;
		}
		ShowUserInfo showUserInfo = new ShowUserInfo();
		showUserInfo.fillThis(user);
		if (mode == 1) {
			SolraLixDragonApp.user.fillThis(user);
			UserInfoSp.updateAccoutInfo();
		}
		return showUserInfo;
	}

	@Override
	protected void onPostExecute(ShowUserInfo result) {
		super.onPostExecute(result);
		if (result != null && callBack != null) {
			callBack.getUser(result);
		}
	}

	public interface UserCallBack {
		public void getUser(ShowUserInfo showUserInfo);
	}
}
