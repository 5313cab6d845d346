/*
 * Builds WeChat SDK share requests, either a webpage message for the app's store page or a plain
 * text message. Each goes through the given IWXAPI with a transaction tag made of a kind prefix
 * plus the current milliseconds.
 */
package com.solralix.exo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.solralix.exo.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class WeixinShareUtil {

	/**
	 * Shares the app's store page; a null title means the app name.
	 */
	public static void shareAppData(Context context, IWXAPI api, String title, Bitmap thumb, int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.title = title != null ? title : context.getString(R.string.app_name);
		// The sharetxt2 string carries a %@ placeholder, which is replaced by the app name.
		msg.description = context.getString(R.string.sharetxt2).replace("%@", context.getString(R.string.app_name));
		if (thumb != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// PNG is lossless and ignores the quality argument; the bytes become the message
			// thumbnail.
			thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
			msg.thumbData = out.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// The scene comes from the caller here, while sendTextData fixes it.
		req.scene = scene;
		api.sendReq(req);
	}

	/** Sends the text to WeChat Moments, where the settings menu item says it goes. */
	public static void sendTextData(IWXAPI api, String text) {
		WXTextObject textObject = new WXTextObject();
		textObject.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		// The text is set as the description as well as in the text object.
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "text" + System.currentTimeMillis();
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
