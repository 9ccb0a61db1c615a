/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as 32 lowercase hex characters,
 * returning an empty string if anything throws.
 */
package com.testin.agent.utils;

import java.security.MessageDigest;

public final class Md5Utils {
    public static String md5(String str) {
        try {
            byte[] bs = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder buf = new StringBuilder(bs.length << 1);
            for (byte b : bs) {
                // Masks to 0–255 and pads values under 16, so byte 0x0A becomes "0a".
                if ((b & 255) < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(b & 255));
            }
            return buf.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
