/*
 * Holds one notice read from JSON by fillThis: a string id, an int type, text content and a long
 * time; missing keys give "", 0 or 0L.
 */
package com.solralix.exo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class Notice implements Serializable {
	private String id;
	private int type;
	private String content;
	private long time;

	public void fillThis(JSONObject json) {
		id = json.optString("id");
		type = json.optInt("type");
		content = json.optString("content");
		time = json.optLong("time");
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}
}
