/*
 * Collects values for one view item through setters: an int id, title and location text, see,
 * reply, view, comment and up counts, reply time, author nickname, face and uid, and media fields
 * mid, domain, imgUrl and playTime; height is read back through getHeight.
 */
package com.solralix.exo.entity;

public class ViewData {
	private int id;
	private String title;
	private int seeCount;
	private int replyCount;
	/**
	 * replyTime is a long while sdDate is kept as a String; the two are set independently and
	 * nothing here converts one into the other.
	 */
	private long replyTime;
	private String sdDate;
	private int mType;
	private int viewCount;
	private String location;
	private int commentCount;
	private int upCount;
	private int leftOrRight;
	private String nickName;
	private String headFace;
	private String uid;
	private String imgUrl;
	/**
	 * mid and domain share names with XFile's fields, and imgUrl matches its url setter, but the
	 * class keeps only these strings, holding no reference to any XFile.
	 */
	private String mid;
	private String domain;
	private int playTime;
	private int height;

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSeeCount(int seeCount) {
		this.seeCount = seeCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}

	public void setSdDate(String sdDate) {
		this.sdDate = sdDate;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	public void setLeftOrRight(int leftOrRight) {
		this.leftOrRight = leftOrRight;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setHeadFace(String headFace) {
		this.headFace = headFace;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}

	public int getHeight() {
		return height;
	}
}
