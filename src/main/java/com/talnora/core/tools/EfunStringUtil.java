/*
 * Helpers for blank-string checks and MD5 hex digests.
 */
package com.talnora.core.tools;

import java.security.MessageDigest;

public class EfunStringUtil {

	public static boolean isEmpty(String str) {
		// Whitespace-only strings such as "  " count as empty, just like null.
		return str == null || str.trim().length() == 0;
	}

	/** MD5 的十六进制字符串，isLowerCase 为 false 时返回大写 */
	public static String toMd5(String str, boolean isLowerCase) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
				// Each byte is masked to 0..255 and printed as two hex digits, so byte -1 becomes
				// "ff" and the digest is 32 characters. Any failure, including a null input,
				// returns "".
				sb.append(String.format("%02x", b & 0xff));
			}
			return isLowerCase ? sb.toString() : sb.toString().toUpperCase();
		} catch (Exception e) {
			return "";
		}
	}
}
