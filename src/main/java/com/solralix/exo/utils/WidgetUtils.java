/*
 * Sets a TextView's text to ParseMsgUtil's HTML conversion of the message, using the view's
 * context.
 */
package com.solralix.exo.utils;

import android.widget.TextView;

import com.solralix.exo.emoji.ParseMsgUtil;

public class WidgetUtils {

	public static void setEmojiText(TextView tv, String text) {
		tv.setText(ParseMsgUtil.convetToHtml(text, tv.getContext()));
	}
}
