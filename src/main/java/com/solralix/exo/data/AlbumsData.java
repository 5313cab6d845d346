/*
 * Holds an album's version number and its image list, both filled from a JSON object by fillThis.
 */
package com.solralix.exo.data;

import com.solralix.exo.entity.XFile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumsData implements Serializable {
	private int version;
	private List<XFile> images = new ArrayList<XFile>();

	public void fillThis(JSONObject json) {
		version = json.optInt("version");
		// Cleared first, so a second fillThis replaces the images rather than adding to them. A
		// missing images array leaves the list empty, and a missing version reads as 0.
		images.clear();
		JSONArray array = json.optJSONArray("images");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject image = array.optJSONObject(i);
				XFile file = new XFile();
				file.setMid(image.optString("mid"));
				file.setUrl(image.optString("url"));
				images.add(file);
			}
		}
	}

	public int getVersion() {
		return version;
	}

	public List<XFile> getImages() {
		return images;
	}
}
