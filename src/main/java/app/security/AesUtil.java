/*
 * AES helpers used by ParamUtil: encrypt turns a string into lowercase hex ciphertext, decrypt
 * reverses it, and randomKey makes the per-request key. The UTF-8 bytes of the key string are used
 * as the raw AES key, so the key must be 16, 24 or 32 bytes long. randomKey's 32 ASCII characters
 * give a 256-bit key. Both directions ask for plain "AES", so they rely on the provider's default
 * mode and padding.
 */
package app.security;

import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {


    /**
     * decrypt 解密
     *
     * @param hexStr       十六进制字符串
     * @param sKey         解密密钥
     * @return 解密结果；字符串为空或解密失败时返回提示文字
     */
    public static String decrypt(String hexStr, String sKey) {

        // Empty input and any failure both return the same fixed message instead of throwing or
        // returning null.
        if (hexStr == null || hexStr.length() == 0) {
            return "解密字符串为空";
        }
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(sKey.getBytes("UTF-8"),
                "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);

            byte[] hex = hexToBytes(hexStr);
            byte[] data = cipher.doFinal(hex);
            // new String(data) decodes with the platform default charset, matching the getBytes()
            // call in encrypt.
            return new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "解密字符串为空";
    }

    /**
     * encrypt 加密
     *
     * @param sSrc 待加密字符
     * @param sKey 加密密钥
     * @return 返回十六进制字符串
     */
    public static String encrypt(String sSrc, String sKey) {
        try {

            SecretKeySpec skeyspec = new SecretKeySpec(sKey.getBytes("UTF-8"),
                "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes());
            return bytesToHex(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on any failure, such as a key whose byte length is not a valid AES
            // size.
            return null;
        }
    }

    /**
     * randomKey 随机密钥
     *
     * @return randomString(32)
     */
    public static String randomKey() {
        return randomString(32);
    }

    /**
     * hexToBytes
     *
     * @param hex 十六进制字符串
     */
    public static byte[] hexToBytes(String hex) {
        // Spaces are stripped and letters uppercased first. An odd trailing digit is dropped by
        // the integer division, so "0aF" gives one byte, 0x0A. A non-hex character makes
        // Integer.decode throw.
        hex = hex.trim().replace(" ", "").toUpperCase(Locale.US);
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (Integer.decode("0x" + chars[pos]
                + chars[pos + 1]) & 0xFF);
        }
        return result;
    }

    /**
     * randomString
     *
     * @param length 随机密钥长度
     */
    public static String randomString(int length) {
        // Holds 62 characters, matching nextInt(62), so every index 0 to 61 maps to a character.
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);// 0~61
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * bytesToHex 字节数组转小写十六进制字符串
     */
    public static String bytesToHex(byte[] bArray) {
        String strHex = "";
        int len = bArray.length;
        for (int n = 0; n < len; n++) {
            String newS = Integer.toHexString(bArray[n] & 0xFF);
            // Pads single-digit values, so 0x05 becomes "05" and every byte yields exactly two
            // lowercase characters.
            if (newS.length() == 1)
                strHex = strHex + "0" + newS;
            else
                strHex = strHex + newS;
        }
        return strHex;
    }
}
