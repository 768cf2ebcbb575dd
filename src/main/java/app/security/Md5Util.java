/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters; SignUtil uses it for request
 * signatures.
 */
package app.security;

import java.security.MessageDigest;

public class Md5Util {

	public static final byte[] hexDigitBytes = "0123456789ABCDEF".getBytes();

	public static final String[] hexDigitStrings = {
			"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"
	};

	public static String md5(String input, String transcoding) {

		String resultString = null;

		try {
			resultString = new String(input);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// With no charset name, the platform default encoding is used.
			if (transcoding == null || "".equals(transcoding)) {
				resultString = bytesToHex(md.digest(resultString.getBytes()));
			} else {
				resultString = bytesToHex(md.digest(resultString.getBytes(transcoding)));
			}
		} catch (Exception e) {
		}

		// The catch is empty, so on a digest or encoding failure the unhashed input is returned,
		// and on null input the result is null.
		return resultString;
	}


	public static String byteToHex(byte b) {
		int n = b;
		// Maps a signed byte into 0 to 255; for example -1 becomes 255, giving d1 = 15 and d2 =
		// 15, so "ff".
		if (n < 0) {
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;

		return hexDigitStrings[d1] + hexDigitStrings[d2];
	}

	public static String bytesToHex(byte[] b) {

		StringBuffer resultSb = new StringBuffer();

		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHex(b[i]));
		}

		return resultSb.toString();
	}
}
