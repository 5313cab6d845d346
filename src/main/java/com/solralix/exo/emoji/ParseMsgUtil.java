package com.solralix.exo.emoji;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;

/**
 * Converts between the text a user types and the message text sent: each emoji (a character
 * outside the Basic Multilingual Plane) and the characters &, < and > become HTML character
 * references, and a message is shown as HTML.
 */
public class ParseMsgUtil {

	public static String convertToMsg(String text, Context context) {
		if (text == null) {
			return null;
		}
		StringBuilder msg = new StringBuilder();
		for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
			int c = text.codePointAt(i);
			if (c == '&') {
				msg.append("&amp;");
			} else if (c == '<') {
				msg.append("&lt;");
			} else if (c == '>') {
				msg.append("&gt;");
			} else if (Character.isSupplementaryCodePoint(c)) {
				msg.append("&#").append(c).append(';');
			} else {
				msg.appendCodePoint(c);
			}
		}
		return msg.toString();
	}

	public static SpannableStringBuilder convetToHtml(String msg, Context context) {
		return new SpannableStringBuilder(msg == null ? "" : Html.fromHtml(msg));
	}
}
