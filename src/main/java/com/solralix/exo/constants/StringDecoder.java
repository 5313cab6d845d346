package com.solralix.exo.constants;

/**
 * Returns each literal of the table unchanged: the encoding is not known, so nothing is decoded.
 */
public final class StringDecoder {

	public static String decode(String s) {
		return s;
	}
}
