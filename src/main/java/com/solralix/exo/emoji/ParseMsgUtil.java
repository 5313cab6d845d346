package com.solralix.exo.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Converts between the text a user types and the message text sent. No emoji set is defined, so
 * the text passes through as it is.
 */
public class ParseMsgUtil {

	public static String convertToMsg(String text, Context context) {
		return text == null ? null : text.trim();
	}

	public static SpannableStringBuilder convetToHtml(String msg, Context context) {
		return new SpannableStringBuilder(msg == null ? "" : msg);
	}
}
