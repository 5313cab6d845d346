package com.solralix.exo.constants2.util;

/**
 * Returns each literal of the table unchanged: the encoding is not known, so nothing is decoded.
 */
public final class StringHelper {

	public static String wrap(String s) {
		return s;
	}
}
