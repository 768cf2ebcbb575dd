/*
 * Tells raw HTTP status lines and HTML error pages apart from messages meant for users.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * 提示信息校验
 */
public class ValidationUtil {

    /**
     * Messages of HTTP errors ("HTTP 500 Internal Server Error") and HTML error pages.
     */
    public static Pattern serverErrorPattern = Pattern.compile("^HTTP \\d{3}\\b.*|.*<(html|body|title)\\b.*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * 是否为服务器原始错误信息（不直接展示给用户）
     */
    public static boolean isServerError(String message) {
        // Whole trimmed string must match: "HTTP 502 Bad Gateway" and text containing an html tag
        // match, "HTTP 5000" and "Password wrong" do not; null gives false.
        return message != null && serverErrorPattern.matcher(message.trim()).matches();
    }
}
