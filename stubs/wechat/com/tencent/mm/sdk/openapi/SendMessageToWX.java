// Stand-in for the WeChat SDK (not the real library): it records and logs what the app asks it
// to send and sends nothing.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public String toString() {
			return "SendMessageToWX.Req " + transaction + " scene=" + scene + " " + message;
		}
	}
}
