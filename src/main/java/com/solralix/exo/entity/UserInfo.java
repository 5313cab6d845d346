/*
 * Holds a user's id, nickname, head image and sign read from JSON by fillThis; GetSignRankTask and
 * SearchFriendTask fill one per list entry, and missing keys give empty strings.
 */
package com.solralix.exo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private String id;
	private String nickname;
	private String headimage;
	private String sign;

	public void fillThis(JSONObject json) {
		id = json.optString("id");
		nickname = json.optString("nickname");
		headimage = json.optString("headimage");
		sign = json.optString("sign");
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public String getSign() {
		return sign;
	}
}
