/*
 * Holds app-wide settings as mutable statics: keys, ids and endpoint URLs. The URL fields stay
 * null until setBaseUrl, setBasePublishUrl or setBaseWebUrl has run, each appending fixed paths to
 * a base that host swaps for a server given at startup.
 */
package com.solralix.exo.http;

import com.solralix.exo.SolraLixDragonApp;

public class Constants {
	public static String PID;
	public static String NAME;
	public static String PACKAGENAME;
	public static String SID;
	public static String MAIN_SID;
	public static Integer LANGUAGE;
	public static int LOGIN_TYPE;

	public static String WEIXINKEY = "wx0000000000000000";
	public static String WEIBOKEY;
	public static String WEIBOCONSUMER;
	public static String WEIBOURL;
	public static String CONSUMER_KEY;
	public static String CONSUMER_SECRET;
	public static String FACEBOOK_APPID;
	public static String qqKey;

	public static String BASE_WEB_URL;

	public static String USERINFO;
	public static String CREATEIMSI;
	public static String REGISTER;
	public static String MODIFYUSER;
	public static String GETRIGHTS;
	public static String UPDATELOCATION;
	public static String GETMAINAPP_SQUARE;
	public static String UPDATEINFO;
	public static String GETSPLASH;
	public static String MAIN_APP_GETSPLASH;
	public static String APP_SWITCH_URL;
	public static String GETMOTION;
	public static String GETSTARINFO;
	public static String SEARCH_FTUAN;
	public static String URLSEARCH;
	public static String SEARCHGROUP;
	public static String SEARCHUSER;
	public static String SIGNRANK;
	public static String GETNOTICE;
	public static String DELETEIMAGE;
	public static String SETSPLASH;
	public static String REPORT;
	public static String UPLOADFILE;
	public static String URL_HOMEPAGE;

	// 设置了 solralix.server 时所有地址都指向它
	private static String host(String coded) {
		String server = System.getProperty("solralix.server");
		// An empty property counts as unset; with the property set to S, USERINFO becomes S +
		// "user/info".
		return server != null && server.length() > 0 ? server : coded;
	}

	public static void setBaseUrl() {
		// Paths are appended with no separator, so a base without a trailing slash runs straight
		// into the first path segment.
		String base = host(SolraLixDragonApp.BASE_URL);
		USERINFO = base + "user/info";
		CREATEIMSI = base + "user/create";
		REGISTER = base + "user/register";
		MODIFYUSER = base + "user/modify";
		GETRIGHTS = base + "user/rights";
		UPDATELOCATION = base + "user/location";
		GETMAINAPP_SQUARE = base + "app/mainsquare";
		UPDATEINFO = base + "app/update";
		GETSPLASH = base + "app/splash";
		MAIN_APP_GETSPLASH = base + "app/mainsplash";
		APP_SWITCH_URL = base + "app/switch";
		GETMOTION = base + "app/motions";
		GETSTARINFO = base + "star/info";
		SEARCH_FTUAN = base + "search/ftuan";
		URLSEARCH = base + "search/classify";
		SEARCHGROUP = base + "search/group";
		SEARCHUSER = base + "search/user";
		SIGNRANK = base + "sign/rank";
		GETNOTICE = base + "notice/list";
		DELETEIMAGE = base + "album/delete";
		SETSPLASH = base + "album/setsplash";
		REPORT = base + "report";
	}

	public static void setBasePublishUrl() {
		// Uses the separate publish base, so uploads can reach a different host than the other
		// endpoints unless the property overrides both.
		UPLOADFILE = host(SolraLixDragonApp.BASE_PUBLISH_URL) + "file/upload";
	}

	public static void setBaseWebUrl() {
		// BASE_WEB_URL has no initial value and is read at call time, so it must be assigned
		// first; otherwise, with no property set, the result is "nullhomepage".
		URL_HOMEPAGE = host(BASE_WEB_URL) + "homepage";
	}
}
