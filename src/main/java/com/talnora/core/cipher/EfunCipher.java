/*
 * Encrypts a string with DES or AES in ECB mode with PKCS5 padding, using one fixed key per
 * algorithm, and returns the ciphertext as unwrapped Base64.
 */
package com.talnora.core.cipher;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存账号密码用的加密：DES 与 AES，结果为 Base64
 */
public class EfunCipher {

	/**
	 * The keys' UTF-8 bytes are used directly, so DES_KEY must be 8 bytes long and DATA_KEY 16, 24
	 * or 32 bytes.
	 */
	private static final String DES_KEY = "EfunDES8";
	private static final String DATA_KEY = "EfunDataKey2014!";

	public static String encryptEfunDES(String data) {
		return encrypt("DES", DES_KEY, data);
	}

	public static String encryptEfunData(String data) {
		return encrypt("AES", DATA_KEY, data);
	}

	private static String encrypt(String algorithm, String key, String data) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
			return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
