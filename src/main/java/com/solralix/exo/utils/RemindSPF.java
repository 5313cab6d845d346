/*
 * Persists notification and reminder settings, each in its own private SharedPreferences file
 * holding a single key. Every setter writes with commit, a synchronous write whose success flag is
 * ignored. Each matching getter reads the same file and key with a fixed default. Most switches
 * default to false; the all-day reminder defaults to true, and the start and finish times default
 * to "8:00" and "23:00".
 */
package com.solralix.exo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RemindSPF {

	/**
	 * Pairs with getGetnews_check through file "getnews_check" and key "isCheck". If either string
	 * is changed in only one of the two methods, the getter silently returns its default.
	 */
	public static void setGetnews_check(Context context, boolean isCheck) {
		SharedPreferences sp = context.getSharedPreferences("getnews_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isCheck", isCheck).commit();
	}

	/**
	 * Returns false until setGetnews_check has been called at least once.
	 */
	public static boolean getGetnews_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("getnews_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isCheck", false);
	}

	/**
	 * The key differs from the file name, and getSound_check must repeat both strings exactly.
	 */
	public static void setSound_check(Context context, boolean isCheck) {
		SharedPreferences sp = context.getSharedPreferences("sound_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isSound_check", isCheck).commit();
	}

	public static boolean getSound_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("sound_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isSound_check", false);
	}

	/**
	 * Shares no file with the sound setting, so each flag can be cleared or changed without
	 * touching the other.
	 */
	public static void setShake_check(Context context, boolean isCheck) {
		SharedPreferences sp = context.getSharedPreferences("shake_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isShake_check", isCheck).commit();
	}

	public static boolean getShake_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("shake_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isShake_check", false);
	}

	/**
	 * The file name starts with a capital letter here, and getRemind_allday_check must use the
	 * same spelling to find the stored value.
	 */
	public static void setRemind_allday_check(Context context,
			boolean isRemind_allday_check) {
		SharedPreferences sp = context.getSharedPreferences(
				"Remind_allday_check", Context.MODE_PRIVATE);
		sp.edit().putBoolean("isRemind_allday_check", isRemind_allday_check)
				.commit();
	}

	/**
	 * Unlike the other flags this one defaults to true, so an untouched install reports the
	 * all-day reminder as on.
	 */
	public static boolean getRemind_allday_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"Remind_allday_check", Context.MODE_PRIVATE);
		return sp.getBoolean("isRemind_allday_check", true);
	}

	/**
	 * Stores the time as free text with no format check; the exact string passed is what
	 * getStart_time returns.
	 */
	public static void setStart_time(Context context, String start_time) {
		SharedPreferences sp = context.getSharedPreferences("start_time_text",
				Context.MODE_PRIVATE);
		sp.edit().putString("start_time", start_time).commit();
	}

	/**
	 * Returns "8:00" when nothing has been stored, such as on first run.
	 */
	public static String getStart_time(Context context) {
		SharedPreferences sp = context.getSharedPreferences("start_time_text",
				Context.MODE_PRIVATE);
		return sp.getString("start_time", "8:00");
	}

	public static void setFinish_time(Context context, String finish_time) {
		SharedPreferences sp = context.getSharedPreferences("finish_time_text",
				Context.MODE_PRIVATE);
		sp.edit().putString("finish_time", finish_time).commit();
	}

	/**
	 * Returns "23:00" when no finish time has been stored.
	 */
	public static String getFinish_time(Context context) {
		SharedPreferences sp = context.getSharedPreferences("finish_time_text",
				Context.MODE_PRIVATE);
		return sp.getString("finish_time", "23:00");
	}

	/**
	 * The master flag lives in its own file apart from the per-category flags below, so writing it
	 * changes none of them.
	 */
	public static void setAll_settings_check(Context context,
			boolean isAll_settings_check) {
		SharedPreferences sp = context.getSharedPreferences(
				"all_settings_check", Context.MODE_PRIVATE);
		sp.edit().putBoolean("isAll_settings_check", isAll_settings_check)
				.commit();
	}

	public static boolean getAll_settings_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"all_settings_check", Context.MODE_PRIVATE);
		return sp.getBoolean("isAll_settings_check", false);
	}

	/**
	 * Every per-category flag from here on follows one pattern: a file named after the setting, a
	 * key with an "is" prefix, and a default of false.
	 */
	public static void setPrivate_letter_check(Context context,
			boolean isPrivate_letter_check) {
		SharedPreferences sp = context.getSharedPreferences(
				"private_letter_check", Context.MODE_PRIVATE);
		sp.edit().putBoolean("isPrivate_letter_check", isPrivate_letter_check)
				.commit();
	}

	public static boolean getPrivate_letter_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"private_letter_check", Context.MODE_PRIVATE);
		return sp.getBoolean("isPrivate_letter_check", false);
	}

	public static void setAttention_check(Context context,
			boolean isAttention_check) {
		SharedPreferences sp = context.getSharedPreferences("attention_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isAttention_check", isAttention_check).commit();
	}

	public static boolean getAttention_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("attention_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isAttention_check", false);
	}

	public static void setComment_check(Context context,
			boolean isComment_check) {
		SharedPreferences sp = context.getSharedPreferences("comment_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isComment_check", isComment_check).commit();
	}

	/**
	 * Reads false until setComment_check stores a value.
	 */
	public static boolean getComment_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("comment_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isComment_check", false);
	}

	public static void setNews_check(Context context, boolean isNews_check) {
		SharedPreferences sp = context.getSharedPreferences("news_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isNews_check", isNews_check).commit();
	}

	public static boolean getNews_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("news_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isNews_check", false);
	}

	public static void setGroup_chat_check(Context context,
			boolean isGroup_chat_check) {
		SharedPreferences sp = context.getSharedPreferences("group_chat_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isGroup_chat_check", isGroup_chat_check).commit();
	}

	public static boolean getGroup_chat_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("group_chat_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isGroup_chat_check", false);
	}

	public static void setSystem_check(Context context, boolean isSystem_check) {
		SharedPreferences sp = context.getSharedPreferences("system_check",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("isSystem_check", isSystem_check).commit();
	}

	/**
	 * Reads false on a fresh install or after this app's preferences are cleared.
	 */
	public static boolean getSystem_check(Context context) {
		SharedPreferences sp = context.getSharedPreferences("system_check",
				Context.MODE_PRIVATE);
		return sp.getBoolean("isSystem_check", false);
	}

}
