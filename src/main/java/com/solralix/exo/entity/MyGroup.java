package com.solralix.exo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class MyGroup implements Serializable {
	private int id;
	private String name;
	private String icon;
	private int count;

	public void fillThis(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		icon = json.optString("icon");
		count = json.optInt("count");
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

	public int getCount() {
		return count;
	}
}
