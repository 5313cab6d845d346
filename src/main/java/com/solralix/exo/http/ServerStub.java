/*
 * Builds query URLs, sends a GET or a POST of a file's raw bytes, and parses the reply as JSON.
 * The tasks pass buildURL's result to JSONRequest and read attachment.list through getList.
 * Network errors, non-200 status and bad JSON all come back as null, which getList turns into an
 * empty array.
 */
package com.solralix.exo.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerStub {
	private static final String MAIN_APPID = "133";

	public static String buildURL(HashMap<String, String> params, String url) {
		StringBuilder sb = new StringBuilder(url);
		// Starts with '?' unless the url already has a query; e.g. {a=1, b="x y"} on "u" gives
		// "u?a=1&b=x+y", though HashMap order can swap the pairs.
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
			sep = '&';
		}
		return sb.toString();
	}

	public static String buildSpecialURL(HashMap<String, String> params, String url) {
		// Copies first so the caller's map stays unchanged; an "appid" the caller supplied wins
		// over the default.
		HashMap<String, String> paras = new HashMap<String, String>(params);
		if (!paras.containsKey("appid")) {
			paras.put("appid", MAIN_APPID);
		}
		return buildURL(paras, url);
	}

	public static String buildMainURL(HashMap<String, String> params, String url) {
		return buildSpecialURL(params, url);
	}

	public static JSONObject JSONRequest(String url) {
		return JSONRequest(url, false, false);
	}

	public static JSONObject JSONRequest(String url, boolean b) {
		return JSONRequest(url, b, false);
	}

	public static JSONObject JSONRequest(String url, boolean b1, boolean b2) {
		return request(url, null);
	}

	/** POST 文件内容, 返回解析后的 JSON, 失败返回 null */
	public static JSONObject uploadFile(String url, File file) {
		return request(url, file);
	}

	/** GET, 或有文件时 POST 文件内容; 返回解析后的 JSON, 失败返回 null */
	private static JSONObject request(String url, File file) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			// With a file the connection switches to POST with the raw bytes as body; without one
			// it stays a GET.
			if (file != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/octet-stream");
				OutputStream out = conn.getOutputStream();
				InputStream in = new FileInputStream(file);
				copy(in, out);
				in.close();
				out.close();
			}
			return read(conn);
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on success and failure alike, releasing the connection after the body has been
			// read.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** attachment.list, 没有时返回空数组 */
	public static JSONArray getList(JSONObject json) {
		// A null json is handled as well, so a failed request yields an empty array.
		JSONObject attachment = json == null ? null : json.optJSONObject("attachment");
		JSONArray list = attachment == null ? null : attachment.optJSONArray("list");
		return list == null ? new JSONArray() : list;
	}

	private static String encode(String s) {
		try {
			// null becomes an empty value; spaces encode as "+" and non-ASCII characters as UTF-8
			// percent escapes.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// 10 s to connect and 20 s to read; a timeout throws and request then returns null.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	private static JSONObject read(HttpURLConnection conn) throws Exception {
		// Any other status code yields null without reading the body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		copy(in, bos);
		in.close();
		// The body is decoded as UTF-8 and must be a JSON object; an array or malformed text
		// throws, which request turns into null.
		return new JSONObject(bos.toString("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		// Copies in 8 KiB chunks until end of stream; neither stream is closed here, so the caller
		// closes both.
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
