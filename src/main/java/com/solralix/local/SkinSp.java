/*
 * Holds the skin colour as three mutable static components shared across the app; resetColor puts
 * back 236, 84 and 110.
 */
package com.solralix.local;

public class SkinSp {
	public static final int DEFAULT_RED = 236;
	public static final int DEFAULT_GREEN = 84;
	public static final int DEFAULT_BLUE = 110;

	public static int SKIN_RED = DEFAULT_RED;
	public static int SKIN_GREEN = DEFAULT_GREEN;
	public static int SKIN_BLUE = DEFAULT_BLUE;

	public static void resetColor() {
		SKIN_RED = DEFAULT_RED;
		SKIN_GREEN = DEFAULT_GREEN;
		SKIN_BLUE = DEFAULT_BLUE;
	}
}
