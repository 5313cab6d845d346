/*
 * Holds one image record filled from JSON; getCacheFilename names it by id and version.
 */
package com.solralix.exo.entity;

import org.json.JSONObject;

import java.io.Serializable;

public class AsyncRes implements Serializable {
	private String imageId;
	private int version;
	private String imageValue;
	private String url;

	public void fillThis(JSONObject json) {
		// A missing "imageid" stays null rather than becoming an empty string.
		imageId = json.optString("imageid", null);
		version = json.optInt("version");
		imageValue = json.optString("imagevalue");
		url = json.optString("url");
	}

	public String getImageId() {
		return imageId;
	}

	public int getVersion() {
		return version;
	}

	public String getImageValue() {
		return imageValue;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Id "a1" with version 3 gives "a1_3"; a null id gives "null_3".
	 */
	public String getCacheFilename() {
		return imageId + "_" + version;
	}
}
