/*
 * Holds an item's data through plain getters and setters: title and location text, view, comment
 * and up counts, two date strings, an int mtype, the UserInfo it belongs to, and lists of photo
 * files plus video and music entries, each entry carrying its own XFile list.
 */
package com.solralix.exo.entity;

import java.util.List;

public class StarPoint {
	private String title;
	private int viewCount;
	private int commentCount;
	/**
	 * Both dates are kept as strings exactly as set; nothing here parses or orders them.
	 */
	private String spDate;
	private String sdDate;
	private int mtype;
	private String location;
	private int upCount;
	/**
	 * The UserInfo is stored as passed and its fillThis is not called here, so it holds whatever
	 * the caller filled in.
	 */
	private UserInfo user;
	/**
	 * photos, videos and musics stay null until set, so readers must handle null as well as empty
	 * lists.
	 */
	private List<XFile> photos;
	private List<MediaEntity> videos;
	private List<MediaEntity> musics;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getSpDate() {
		return spDate;
	}

	public void setSpDate(String spDate) {
		this.spDate = spDate;
	}

	public String getSdDate() {
		return sdDate;
	}

	public void setSdDate(String sdDate) {
		this.sdDate = sdDate;
	}

	public int getMtype() {
		return mtype;
	}

	public void setMtype(int mtype) {
		this.mtype = mtype;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getUpCount() {
		return upCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public List<XFile> getPhotos() {
		return photos;
	}

	public void setPhotos(List<XFile> photos) {
		this.photos = photos;
	}

	public List<MediaEntity> getVideos() {
		return videos;
	}

	public void setVideos(List<MediaEntity> videos) {
		this.videos = videos;
	}

	public List<MediaEntity> getMusics() {
		return musics;
	}

	public void setMusics(List<MediaEntity> musics) {
		this.musics = musics;
	}
}
