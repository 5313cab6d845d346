/*
 * Holds a fan count from the "fanscount" JSON key; a missing key leaves it 0.
 */
package com.solralix.exo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class Fans implements Serializable {
	private long fansCount;

	public void fillThis(JSONObject json) {
		fansCount = json.optLong("fanscount");
	}

	public long getFansCount() {
		return fansCount;
	}
}
