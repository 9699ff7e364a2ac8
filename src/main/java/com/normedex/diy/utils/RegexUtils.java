package com.normedex.diy.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Whether the whole input matches the regex; false for null or empty input.
     */
    public static boolean isMatch(String input, String regex) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
