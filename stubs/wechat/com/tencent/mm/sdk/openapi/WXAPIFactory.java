// Stand-in for the WeChat SDK (not the real library): it records and logs what the app asks it
// to send and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	private static final String TAG = "WXAPI-stand-in";

	/** Every request handed to sendReq, oldest first. */
	public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				Log.i(TAG, "registerApp " + appId);
				return true;
			}

			@Override
			public void unregisterApp() {
				Log.i(TAG, "unregisterApp");
			}

			@Override
			public boolean sendReq(BaseReq req) {
				synchronized (sentRequests) {
					sentRequests.add(req);
				}
				Log.i(TAG, "sendReq " + req);
				return true;
			}
		};
	}
}
