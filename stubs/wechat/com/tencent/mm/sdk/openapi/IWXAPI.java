// Stand-in for the WeChat SDK (not the real library): it records and logs what the app asks it
// to send and sends nothing.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);

	void unregisterApp();

	boolean sendReq(BaseReq req);
}
