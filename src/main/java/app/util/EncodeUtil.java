/*
 * A single static helper that percent-encodes a string with URLEncoder's form rules.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 编码（UTF-8），用于请求参数中的姓名、电话
 */
public class EncodeUtil {

    /**
     * Form encoding: a space becomes + and + becomes %2B, so "x y+1" turns into "x+y%2B1".
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
