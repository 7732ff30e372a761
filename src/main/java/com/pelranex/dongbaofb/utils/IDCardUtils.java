/*
 * Accepts an ID only when three checks pass in turn: the 18-character shape, a birth date in
 * characters 7 to 14 that exists and is not in the future, and a check character computed from the
 * first 17 digits.
 */
package com.pelranex.dongbaofb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Checks a mainland resident ID number: 18 characters, a real birth date and the check digit. */
public class IDCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990231 instead of rolling them into March.
        format.setLenient(false);
        try {
            if (format.parse(id.substring(6, 14)).getTime() > System.currentTimeMillis()) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 13 gives 13 % 11 = 2, so the last character must be X or x.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
