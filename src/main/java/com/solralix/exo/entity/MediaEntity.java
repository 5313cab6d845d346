/*
 * Pairs an int times with the XFile entries of one media item; StarPoint holds lists of these for
 * its videos and musics.
 */
package com.solralix.exo.entity;

import java.util.List;

public class MediaEntity {
	private int times;
	private List<XFile> mediaDetails;

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public List<XFile> getMediaDetails() {
		return mediaDetails;
	}

	public void setMediaDetails(List<XFile> mediaDetails) {
		this.mediaDetails = mediaDetails;
	}
}
