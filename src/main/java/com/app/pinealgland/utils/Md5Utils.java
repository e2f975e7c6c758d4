/*
 * Computes MD5 digests as lowercase hex strings. Text becomes bytes in the default charset or a
 * named one, MessageDigest hashes them, and each digest byte is written as two hex digits. Every
 * failure path returns null instead of throwing.
 */
package com.app.pinealgland.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Utils {
	public static String md5(String string) {
		return md5WithCharset(string, null);
	}

	public static String md5WithCharset(String string, String charset) {
		byte[] data = null;
		if (charset == null) {
			// A null charset means the platform default, so the same text can hash differently
			// where defaults differ.
			data = string.getBytes();
		} else {
			try {
				data = string.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
		}

		return md5Digest(data);
	}

	public static String md5Digest(byte[] bytes) {
		String hex = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			hex = toHexString(messageDigest.digest());
		} catch (Exception e) {
			// Intentionally blank
		}

		return hex;
	}

	public static String toHexString(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// Masking maps a signed byte to 0..255, so -1 becomes 255, written "ff". Values under
			// 16 get a leading zero, so 10 becomes "0a", and a 16-byte digest always gives 32
			// characters.
			int n = b & 0xff;
			if (n < 0x10) {
				hex.append("0");
			}
			hex.append(Integer.toHexString(n));
		}
		return hex.toString();
	}

}
