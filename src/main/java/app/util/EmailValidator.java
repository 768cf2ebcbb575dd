package app.util;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailValidator {

    public static Pattern emailPattern = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return email != null && emailPattern.matcher(email.trim()).matches();
    }
}
