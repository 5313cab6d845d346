package com.solralix.exo.entity;

import java.util.List;

public class StarPoint {
	private String title;
	private int viewCount;
	private int commentCount;
	private String spDate;
	private String sdDate;
	private int mtype;
	private String location;
	private int upCount;
	private UserInfo user;
	private List<XFile> photos;
	private List<MediaEntity> videos;
	private List<MediaEntity> musics;

	public String getTitle() {
		return title;
	}

	public int getViewCount() {
		return viewCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getSpDate() {
		return spDate;
	}

	public String getSdDate() {
		return sdDate;
	}

	public int getMtype() {
		return mtype;
	}

	public String getLocation() {
		return location;
	}

	public int getUpCount() {
		return upCount;
	}

	public UserInfo getUser() {
		return user;
	}

	public List<XFile> getPhotos() {
		return photos;
	}

	public List<MediaEntity> getVideos() {
		return videos;
	}

	public List<MediaEntity> getMusics() {
		return musics;
	}
}
