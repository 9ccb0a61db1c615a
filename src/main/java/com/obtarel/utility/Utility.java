/*
 * Helpers for the current time in milliseconds and for random alphanumeric strings, drawn from one
 * shared SecureRandom.
 */
package com.obtarel.utility;

import java.security.SecureRandom;

public class Utility {

	/**
	 * 62 symbols: the ten digits plus the upper- and lower-case letters.
	 */
	private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static long nowMilliSecondsLong() {
		return System.currentTimeMillis();
	}

	public static String nowMilliSecondsString() {
		return String.valueOf(nowMilliSecondsLong());
	}

	// n random letters and digits (OAuth nonce)
	public static String random(int n) {
		// Each character is picked uniformly from the 62 symbols. n of 0 gives "", and a negative
		// n throws from the StringBuilder constructor.
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
