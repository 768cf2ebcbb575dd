/*
 * RSA-encrypts a byte array with a Base64 X.509 public key and returns the ciphertext as uppercase
 * hex; ParamUtil uses it to wrap each request's AES key.
 */
package app.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

	public static String rsaEncrypt(byte[] data, String key) throws Exception {
		//Base64 解码公钥
		byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
		//取公钥
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		//根据公钥，对信息进行加密
		int inputLen = data.length;
		// PKCS#1 v1.5 padding takes 11 bytes, so a 128-byte modulus holds at most 117 bytes per
		// block. Longer input is split into 117-byte chunks, each encrypted on its own and then
		// concatenated. A 32-byte AES key fits in a single chunk.
		int MAX_ENCRYPT_BLOCK = 117;
		int offset = 0;
		int i = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] cache;
		while (inputLen - offset > 0) {
			if (inputLen - offset > MAX_ENCRYPT_BLOCK) {
				cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
			} else {
				cache = cipher.doFinal(data, offset, inputLen - offset);
			}
			out.write(cache, 0, cache.length);
			i++;
			// The offset comes from the chunk count; for 300 bytes the chunks start at 0, 117 and
			// 234, and the last one is 66 bytes long.
			offset = i * MAX_ENCRYPT_BLOCK;
		}
		byte[] encryptedData = out.toByteArray();
		out.close();
		return bytesToHexUpper(encryptedData);
	}
	
	public static String bytesToHexUpper(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Pads values to two digits, so 0x0a becomes "0A".
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv.toUpperCase());
		}
		return stringBuilder.toString();
	}
}
