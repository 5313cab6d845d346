/*
 * Holds a user's rcode, rights list and registration flag, with two static loaders. One merges a
 * login reply into an existing object, also filling id, nickname and head image when it is a
 * ShowUserInfo. The other fills a ShowUserInfo from two preference files.
 */
package com.solralix.exo.entity;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class AdminInfo implements Serializable {
	private int rcode;
	private List<Integer> rights = new java.util.ArrayList<Integer>();
	private int hasRegist;

	public static void fromLoginJson(AdminInfo target, JSONObject json) {
		if (json == null) {
			return;
		}
		// Absent keys keep the current value, so a partial reply changes only the fields it
		// carries.
		target.setRcode(json.optInt("rcode", target.getRcode()));
		target.setHasRegist(json.optInt("hasregist", target.getHasRegist()));
		JSONArray array = json.optJSONArray("rights");
		// Rights are replaced only when the reply has an array, and entries that are not integers
		// become 0.
		if (array != null) {
			List<Integer> rights = new java.util.ArrayList<Integer>();
			for (int i = 0; i < array.length(); i++) {
				rights.add(array.optInt(i));
			}
			target.setRights(rights);
		}
		if (target instanceof ShowUserInfo) {
			ShowUserInfo user = (ShowUserInfo) target;
			user.setId(json.optString("uid", user.getId()));
			user.setNickname(json.optString("nickname", user.getNickname()));
			user.setHeadimage(json.optString("headimage", user.getHeadimage()));
		}
	}

	public static void fromSharedPreferences(ShowUserInfo user, SharedPreferences accountsp, SharedPreferences contactversp) {
		List<Integer> rights = new java.util.ArrayList<Integer>();
		// Rights are stored comma-separated, so 1,3,5 gives [1, 3, 5]. An empty value splits into
		// one empty piece, which is skipped and leaves an empty list, while a non-numeric piece
		// throws NumberFormatException.
		for (String right : accountsp.getString("rights", "").split(",")) {
			if (right.length() > 0) {
				rights.add(Integer.valueOf(right));
			}
		}
		user.setRights(rights);
		user.setHasRegist(accountsp.getInt("hasregist", 0));
		user.setEmail(accountsp.getString("email", ""));
		// Missing flags default to false, and missing contact versions default to 0.
		user.setHasSina(accountsp.getBoolean("2", false));
		user.setHasRenren(accountsp.getBoolean("3", false));
		user.setHasQQ(accountsp.getBoolean("4", false));
		user.setHasMobile(accountsp.getBoolean("5", false));
		user.setSinaVer(contactversp.getInt("sinaver", 0));
		user.setQqVer(contactversp.getInt("qqver", 0));
		user.setRenrenVer(contactversp.getInt("renrenver", 0));
		user.setContactVer(contactversp.getInt("contactver", 0));
		user.setEmailVer(contactversp.getInt("emailver", 0));
	}

	public int getRcode() {
		return rcode;
	}

	public void setRcode(int rcode) {
		this.rcode = rcode;
	}

	public List<Integer> getRights() {
		return rights;
	}

	/**
	 * Null becomes an empty list, so getRights never returns null.
	 */
	public void setRights(List<Integer> rights) {
		this.rights = rights != null ? rights : new java.util.ArrayList<Integer>();
	}

	public int getHasRegist() {
		return hasRegist;
	}

	public void setHasRegist(int hasRegist) {
		this.hasRegist = hasRegist;
	}
}
