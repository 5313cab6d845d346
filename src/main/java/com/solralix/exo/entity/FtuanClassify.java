/*
 * Forms a category tree: each node carries a name, id, level, parent id and app count, and may
 * hold child nodes of the same type in children.
 */
package com.solralix.exo.entity;

import java.io.Serializable;
import java.util.List;

public class FtuanClassify implements Serializable {
	private String name;
	private int id;
	private int level;
	private int parentId;
	private int appCount;
	/**
	 * Null until setChildren runs; the caller's list itself is kept, so its later changes show
	 * here.
	 */
	private List<FtuanClassify> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getAppCount() {
		return appCount;
	}

	public void setAppCount(int appCount) {
		this.appCount = appCount;
	}

	public List<FtuanClassify> getChildren() {
		return children;
	}

	public void setChildren(List<FtuanClassify> children) {
		this.children = children;
	}
}
