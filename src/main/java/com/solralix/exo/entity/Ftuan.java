/*
 * Holds a group's id, name, icon and member count, filled from JSON by fillThis; missing keys give
 * 0 for numbers and an empty string for text.
 */
package com.solralix.exo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class Ftuan implements Serializable {
	private int id;
	private String name;
	private String icon;
	private int membercount;

	public void fillThis(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		icon = json.optString("icon");
		membercount = json.optInt("membercount");
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getMembercount() {
		return membercount;
	}
}
