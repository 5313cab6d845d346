// Stand-in for the WeChat SDK (not the real library): it records and logs what the app asks it
// to send and sends nothing.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	/** A WXTextObject or a WXWebpageObject. */
	public Object mediaObject;

	@Override
	public String toString() {
		return "title=" + title + " description=" + description + " object=" + mediaObject;
	}
}
