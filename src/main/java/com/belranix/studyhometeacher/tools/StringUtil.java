package com.belranix.studyhometeacher.tools;

import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /**
     * True for null and for text that is only blanks.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * An 18-character resident ID number (17 digits and a check digit or X) whose birth date is a
     * real date and whose check digit is right.
     */
    public static boolean isNewIDCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        if (TimeUtils.parse(idCard.substring(6, 14), "yyyyMMdd") == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
