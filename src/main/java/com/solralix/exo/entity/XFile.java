/*
 * Describes one media file by int type, full path, mid, url and domain; MediaEntity and StarPoint
 * hold lists of it.
 */
package com.solralix.exo.entity;

import java.io.Serializable;

public class XFile implements Serializable {
	private int type;
	private String fullPath;
	private String mid;
	private String url;
	private String domain;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicUrl(String size) {
		return url;
	}

	/**
	 * Returns mid, so getId and getMid always give the same value and setMid changes both.
	 */
	public String getId() {
		return mid;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}
}
