package com.priberex.app.tms.android.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the login and address forms.
 */
public class PhoneNumCheckUtils {

    /** Mainland mobile number: 11 digits, starting with 13 to 19. */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Password: 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    public static boolean checkPwd(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }
}
