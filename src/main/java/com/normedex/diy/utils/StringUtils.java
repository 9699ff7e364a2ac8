package com.normedex.diy.utils;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Map;

public class StringUtils {

    private StringUtils() {
        // Throwing here, and not only keeping the constructor private, also blocks creating an
        // instance through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Returns whether the object is null, an empty string, or an empty array, collection, map or sparse array.
     * <p>isEmpty(null)    = true</p>
     * <p>isEmpty("")      = true</p>
     * <p>isEmpty(" ")     = false</p>
     * <p>isEmpty("abc")   = false</p>
     *
     * @param obj The object.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isEmpty(final Object obj) {
        if (obj == null) return true;
        if (obj instanceof String && obj.toString().length() == 0) {
            return true;
        }
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        // SparseLongArray only exists from API 18, so older devices skip the check and fall
        // through to false.
        if (Build.VERSION.SDK_INT >= 18) {
            // On API 18 and up this is the last check, so any other non-empty object also gives
            // false here.
            return obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0;
        }
        return false;
    }


    /**
     * Returns whether the string is null or whitespace only.
     * <p>whitespace is any character removed by {@link String#trim()}.</p>
     * <p>isSpace(null) = true</p>
     * <p>isSpace("")   = true</p>
     * <p>isSpace(" ")  = true</p>
     * <p>isSpace("a")  = false</p>
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSpace(final String s) {
        return (s == null || s.trim().length() == 0);
    }

    /**
     * Returns whether the contents of two specified strings are equal.
     * <pre>
     *     equals(null, null)   = true
     *     equals(null, "abc")  = false
     *     equals("", "abc")    = false
     *     equals("abc", "abc") = true
     *     equals("abc", "ABC") = false
     * </pre>
     *
     * @param s1 The first string, can be null.
     * @param s2 The second string, can be null.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean equals(final CharSequence s1, final CharSequence s2) {
        if (s1 == s2) return true;
        if (s1 == null || s2 == null) return false;
        final int length = s1.length();
        if (length == s2.length()) {
            // Only two Strings use String.equals; mixed types such as a String and a StringBuilder
            // are compared one char at a time, so equal content counts as equal.
            if (s1 instanceof String && s2 instanceof String) {
                return s1.equals(s2);
            } else {
                for (int i = 0; i < length; i++) {
                    if (s1.charAt(i) != s2.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the contents of two specified strings are equal ignoring cases.
     * <pre>
     *     equalsIgnoreCase(null, null)   = true
     *     equalsIgnoreCase(null, "abc")  = false
     *     equalsIgnoreCase("", "abc")    = false
     *     equalsIgnoreCase("abc", "abc") = true
     *     equalsIgnoreCase("abc", "ABC") = true
     * </pre>
     *
     * @param s1 The first string, can be null.
     * @param s2 The second string, can be null.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean equalsIgnoreCase(String s1, String s2) {
        return s1 == s2
                || (s1 != null
                && s2 != null
                && s1.length() == s2.length()
                && s1.regionMatches(true, 0, s2, 0, s2.length()));
    }

    /**
     * Return the length of string.
     *
     * @param cs The string.
     * @return the length of string
     */
    public static int length(final CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * Returns the string with first letter upper.
     * <pre>
     *     upperFirstLetter(null)      = null
     *     upperFirstLetter("")        = ""
     *     upperFirstLetter("abc")     = "Abc"
     *     upperFirstLetter("Abc")     = "Abc"
     *     upperFirstLetter("ab c")    = "Ab c"
     *     upperFirstLetter("1abc")    = "1abc"
     *     upperFirstLetter("époque")  = "Époque"
     *     upperFirstLetter("阿呆喵")   = "阿呆喵"
     * </pre>
     *
     * @param s The string.
     * @return the string with first letter upper
     */
    public static String upperFirstLetter(final String s) {
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) return s;
        // Each letter maps to its own upper-case form, e.g. 'a' (97) becomes
        // 'A' (65) and 'é' (233) becomes 'É' (201).
        return String.valueOf(Character.toUpperCase(s.charAt(0))) + s.substring(1);
    }

    /**
     * Returns the string with first letter lower.
     * <pre>
     *     lowerFirstLetter(null)      = null
     *     lowerFirstLetter("")        = ""
     *     lowerFirstLetter("abc")     = "abc"
     *     lowerFirstLetter("Abc")     = "abc"
     *     lowerFirstLetter("ab c")    = "ab c"
     *     lowerFirstLetter("1abc")    = "1abc"
     *     lowerFirstLetter("Époque")  = "époque"
     *     lowerFirstLetter("阿呆喵")   = "阿呆喵"
     * </pre>
     *
     * @param s The string.
     * @return the string with first letter lower
     */
    public static String lowerFirstLetter(final String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) return s;
        return String.valueOf(Character.toLowerCase(s.charAt(0))) + s.substring(1);
    }

    /**
     * Returns the string which content of specified string in reverse order.
     * <pre>
     *     reverse(null)       = null
     *     reverse("")         = ""
     *     reverse("  ")       = "  "
     *     reverse("abc")      = "cba"
     *     reverse("ab c")     = "c ba"
     *     reverse("1abc")     = "cba1"
     *     reverse("époque")   = "euqopé"
     *     reverse("阿呆喵")    = "喵呆阿"
     * </pre>
     *
     * @param s The specified string.
     * @return the string which content of specified string in reverse order
     */
    public static String reverse(final String s) {
        int len = length(s);
        if (len <= 1) return s;
        // Swapping only up to the midpoint leaves the middle char of an odd-length string in
        // place, e.g. "abc" swaps 'a' and 'c' once.
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    /**
     * Returns the string with half-width characters.
     *
     * @param s The original string.
     * @return the new string with half-width characters
     */
    public static String toDBC(String s) {
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        int len = chars.length;

        for (int i = 0; i < len; i++) {
            if (chars[i] == 12288) { // 12288 is ideographic space which means whitespace in Chinese
                chars[i] = ' '; // ' ' is half-width space
            } else if (65281 <= chars[i] && chars[i] <= 65374) {
                chars[i] = (char) (chars[i] - 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    /**
     * Returns the string with full-width characters.
     *
     * @param s The original string.
     * @return the new string with full-width characters
     */
    public static String toSBC(String s) {
        if (isEmpty(s)) return s;
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            if (chars[i] == ' ') {
                chars[i] = (char) 12288; // 12288 is ideographic space which means whitespace in Chinese
            } else if (33 <= chars[i] && chars[i] <= 126) {
                chars[i] = (char) (chars[i] + 65248);
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    /**
     * 隐藏部分字符
     */
    public static String hideChar(String s, int start, int end) {
        if (isEmpty(s)) return s;
        // Masks indices start..end inclusive, e.g. hideChar("13812345678", 3, 6) gives
        // "138****5678"; if start or end is past the length, the string comes back unchanged.
        if (s.length() < start || s.length() < end) {
            return s;
        }
        char[] chars = s.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            if (i >= start && i <= end) {
                chars[i] = (char) ('*');
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    /**
     * Cuts strings longer than {@code num} to their first {@code num - 1} characters followed by "...".
     */
    public static String subString(String info, int num) {
        String resultStr = info;
        // info must not be null, and num must be at least 1 whenever the string is longer, e.g.
        // subString("abcdef", 4) gives "abc...".
        if (resultStr.length() > num) {
            resultStr = info.substring(0, num - 1) + "...";
        }
        return resultStr;
    }


    /**
     * Unicode 编码
     */
    public static String unicodeEncoding(String string) {
        if (string == null || string.trim().length() == 0) {
            return "";
        }
        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {
            String hexString = Integer.toHexString(string.charAt(i));
            unicode.append("\\u");
            if (hexString.length() <= 2) {
                unicode.append("00");
            }
            unicode.append(hexString);
        }
        return unicode.toString();
    }

    /**
     * Unicode 解码
     */
    public static String decodeUnicode(String unicode) {
        if (isEmpty(unicode)) return "";
        StringBuffer string = new StringBuffer();
        int end;
        // each segment starts right after a "\\u" prefix and runs to the next one
        for (int start = 0; start > -1; start = end) {
            start += 2;
            end = unicode.indexOf("\\u", start);
            String hex = end == -1 ? unicode.substring(start, unicode.length()) : unicode.substring(start, end);
            // Each segment may hold any number of hex digits; a non-hex segment throws
            // NumberFormatException out of this method.
            char data = (char) Integer.parseInt(hex, 16);
            string.append(Character.toString(data));
        }
        return string.toString();
    }


    /**
     * 获取百分比
     *
     * @param num    分子
     * @param totail 分母
     */
    public static String getPercent(int num, int totail) throws Exception {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);
        // Float division means a zero denominator does not throw; num = 1, totail = 3 gives
        // 33.33..., which is formatted as "33".
        float a = (float) num / totail;
        return numberFormat.format(a * 100);
    }

    public static String getFontName(String fontPath) {
        int start = fontPath.lastIndexOf("/");
        int end = fontPath.lastIndexOf(".");
        //字体文件名
        if (start == -1 || end == -1) {
            return System.currentTimeMillis() + "";
        } else {
            // The last dot must come after the last slash, or substring throws.
            return fontPath.substring(start + 1, end);
        }
    }

    public static String format(int num) {
        try {
            // Rounds half up to one decimal, e.g. 1234 gives 1.234, which becomes "1.2k"; 9999
            // gives "10.0k"; 12345 gives "1.2w". Zero and negatives are returned as plain numbers.
            if (num > 999 && num <= 9999) {
                return new BigDecimal(num / 1000f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "k";
            } else if (num > 9999) {
                return new BigDecimal(num / 10000f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "w";
            } else
                return num + "";
        } catch (Exception e) {
            return "" + num;
        }
    }


    // 单位为万、k	
    public static String formatBigNum(int num) {
        if(num>0&&num<=999){//千以内不变
            return String.valueOf(num);
        }else if(num>=1000&&num<=9999){//千以上截断
            // Truncates, not rounds: 1299 gives 1 + "." + 299/100 = "1.2k", and 12999 gives
            // "1.2w". Zero and negatives give "0".
            return (num/1000)+"."+((num-(num/1000)*1000)/100)+"k";
        }else if(num>=10000){//万以上截断
            return (num/10000)+"."+((num-(num/10000)*10000)/1000)+"w";
        }
        return "0";
    }

    /**
     * 数字转化的函数, 当大于4位时，转变为带汉字的单位
     */
    public static String convertNum(int num) {

        if (isEmpty(num))
            return "0";


        try {
            StringBuffer buffer = new StringBuffer();
            String resultStr = "";
            String dwCh = "";
            BigDecimal k = new BigDecimal("1000");
            BigDecimal m = new BigDecimal("10000");
            BigDecimal b = new BigDecimal("100000000");
            BigDecimal num1 = new BigDecimal(num);

            if (num1.compareTo(k) == -1) {
                buffer.append(num1.toString());
            } else if ((num1.compareTo(k) == 0 || num1.compareTo(k) == 1)
                    && num1.compareTo(m) == -1) {
                // From 1000 to 9999 the number is returned unchanged, with no unit.
                num1.divide(k).toString();
                return num + "";
            } else if ((num1.compareTo(m) == 0 || num1.compareTo(m) == 1)
                    && num1.compareTo(b) == -1) {
                // Dividing by a power of ten always ends, so divide never throws here; 12345 gives
                // "1.2345" and 20000 gives "2".
                resultStr = num1.divide(m).toString();
                dwCh = "w";
            } else if (num1.compareTo(b) == 0 || num1.compareTo(b) == 1) {
                resultStr = num1.divide(b).toString();
                dwCh = "亿";
            }
            // Keeps one decimal unless that decimal is 0: "1.2345" gives "1.2w", and "1.05" gives
            // "1w".
            if (!"".equals(resultStr)) {
                int ix = resultStr.indexOf(".");
                if (ix == -1) {
                    buffer.append(resultStr);
                    buffer.append(dwCh);
                } else if (!resultStr.substring(ix + 1, ix + 2).equals(
                        "0")) {
                    buffer.append(resultStr.substring(0, ix + 2));
                    buffer.append(dwCh);
                } else {
                    buffer.append(resultStr.substring(0, ix));
                    buffer.append(dwCh);
                }
            }
            if (buffer.length() == 0) {
                return "0";
            } else {
                return buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return num + "";
        }
    }

    /**
     * 数字转化的函数, 达到1000时，转变为带单位的数字
     */
    public static String convertNum2(int num) {
        if (isEmpty(num))
            return "0";
        try {
            StringBuffer buffer = new StringBuffer();
            String resultStr = "";
            String dwCh = "";
            BigDecimal k = new BigDecimal("1000");
            BigDecimal m = new BigDecimal("10000");
            BigDecimal b = new BigDecimal("100000000");
            BigDecimal num1 = new BigDecimal(num);

            if (num1.compareTo(k) == -1) {
                buffer.append(num1.toString());
            } else if ((num1.compareTo(k) == 0 || num1.compareTo(k) == 1)
                    && num1.compareTo(m) == -1) {
                // 1000 to 9999 gets a "k" unit here: 1500 gives "1.5", which becomes "1.5k".
                resultStr = num1.divide(k).toString();
                dwCh = "k";
            } else if ((num1.compareTo(m) == 0 || num1.compareTo(m) == 1)
                    && num1.compareTo(b) == -1) {
                resultStr = num1.divide(m).toString();
                dwCh = "w";
            } else if (num1.compareTo(b) == 0 || num1.compareTo(b) == 1) {
                resultStr = num1.divide(b).toString();
                dwCh = "亿";
            }
            // Same one-decimal rule: 2000 gives "2" and then "2k", and 1050 gives "1.05" and then
            // "1k".
            if (!"".equals(resultStr)) {
                int ix = resultStr.indexOf(".");
                if (ix == -1) {
                    buffer.append(resultStr);
                    buffer.append(dwCh);
                } else if (!resultStr.substring(ix + 1, ix + 2).equals(
                        "0")) {
                    buffer.append(resultStr.substring(0, ix + 2));
                    buffer.append(dwCh);
                } else {
                    buffer.append(resultStr.substring(0, ix));
                    buffer.append(dwCh);
                }
            }
            if (buffer.length() == 0) {
                return "0";
            } else {
                return buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return num + "";
        }
    }

    public static String urlEncoded(String str) {
        if (str != null && !str.equals("")) {
            try {
                String temp = "";
                // On Android the default charset is UTF-8, so this round trip leaves the text as
                // it is before encoding.
                temp = new String(str.getBytes(), "UTF-8");
                // This is form encoding, so a space becomes "+". Null, empty input and any failure
                // all give "".
                temp = URLEncoder.encode(temp, "UTF-8");
                return temp;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public static String urlDecoded(String str) {
        if (str != null && !str.equals("")) {
            try {
                String temp = "";
                temp = new String(str.getBytes(), "UTF-8");
                // A malformed "%" sequence throws IllegalArgumentException, which the catch turns
                // into "".
                temp = URLDecoder.decode(temp, "UTF-8");
                return temp;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public static String null2Length0(String str) {
        return str == null ? "" : str;
    }

    /**
     * Random letters and digits of the given length, e.g. for a request nonce.
     */
    public static String randomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        java.security.SecureRandom random = new java.security.SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
