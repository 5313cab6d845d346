/*
 * An ArrayList with an extra int height that is 0 until set. Inside this package it shadows
 * java.util.ArrayList.
 */
package com.solralix.exo.entity;

public class ArrayList<E> extends java.util.ArrayList<E> {
	private int height;

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
