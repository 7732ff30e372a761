// Stand-in for AndroidUtilCode's RegexUtils (com.blankj.utilcode.util): mainland mobile and landline numbers, the called methods only.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    public static boolean isMobileExact(CharSequence input) {
        // This pattern is broader than AndroidUtilCode's, which accepts only its listed carrier
        // prefixes.
        return input != null && Pattern.matches("1[3-9]\\d{9}", input);
    }

    public static boolean isTel(CharSequence input) {
        return input != null && Pattern.matches("0\\d{2,3}[- ]?\\d{7,8}", input);
    }
}
