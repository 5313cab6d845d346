/*
 * setBaseMeidaUrl takes BASE_MEDIA_URL from the solralix.server system property when it is
 * non-empty, and otherwise restores the default.
 */
package com.solralix.mila.ui;

public class MiLaUtil {
	public static String BASE_MEDIA_URL = "http://media.apphost.example/";

	public static void setBaseMeidaUrl() {
		String server = System.getProperty("solralix.server");
		BASE_MEDIA_URL = server != null && server.length() > 0 ? server : "http://media.apphost.example/";
	}
}
