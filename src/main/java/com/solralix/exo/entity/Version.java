/*
 * Holds a version string with its url, int status and description, each set only through its
 * setter.
 */
package com.solralix.exo.entity;

import java.io.Serializable;

public class Version implements Serializable {
	private String url;
	private int status;
	private String desc;
	private String ver;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	/**
	 * Prints all four fields in a fixed order, showing "null" for unset strings, e.g. "Version
	 * [ver=null, status=0, url=null, desc=null]" for a new object.
	 */
	@Override
	public String toString() {
		return "Version [ver=" + ver + ", status=" + status + ", url=" + url + ", desc=" + desc + "]";
	}
}
