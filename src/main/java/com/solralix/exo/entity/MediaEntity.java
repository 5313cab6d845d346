package com.solralix.exo.entity;

import java.util.List;

public class MediaEntity {
	private int times;
	private List<XFile> mediaDetails;

	public int getTimes() {
		return times;
	}

	public List<XFile> getMediaDetails() {
		return mediaDetails;
	}
}
