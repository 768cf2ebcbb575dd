/*
 * Checks the crypto helpers used for request bodies against the JDK. It runs an AES round trip
 * through hex text, has RSA encryption in blocks that a standard PKCS#1 cipher undoes block by
 * block, and checks an MD5 digest in lowercase hex.
 */
package app.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request body rules of app/security: AES for the data, RSA (PKCS#1, 117-byte blocks) for the key, MD5. */
@RunWith(RobolectricTestRunner.class)
public class RequestCryptoTest {

    @Test
    public void aesRoundTripWithRandomKey() {
        // Only the first 16 characters of the random key serve as the AES key, and decryption must
        // use the same slice.
        String key = AesUtil.randomKey();
        String hex = AesUtil.encrypt("{\"phone\":\"081234567890\"}", key.substring(0, 16));
        assertEquals("{\"phone\":\"081234567890\"}", AesUtil.decrypt(hex, key.substring(0, 16)));
        // An empty cipher text returns a fixed message string instead of throwing.
        assertEquals("解密字符串为空", AesUtil.decrypt("", key));
    }

    @Test
    public void rsaEncryptsInBlocksThatThePrivateKeyReads() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        byte[] plain = new byte[300];
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) i;

        // Worked example: 300 bytes in 117-byte blocks gives blocks of 117, 117 and 66. The
        // 1024-bit key seals each one to 128 bytes, which makes 384 bytes once the hex is decoded.
        byte[] sealed = AesUtil.hexToBytes(RsaUtil.rsaEncrypt(plain, publicKey));
        assertEquals(3 * 128, sealed.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Each 128-byte block is decrypted alone and appended in order, so this rebuilds the input
        // only if blocks were sealed separately and in sequence.
        for (int off = 0; off < sealed.length; off += 128) out.write(cipher.doFinal(sealed, off, 128));
        assertArrayEquals(plain, out.toByteArray());
    }

    @Test
    public void md5IsLowerHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456", "UTF-8"));
    }
}
