package com.normedex.diy.utils;

import android.graphics.Color;

/**
 * Colours as the colour pickers store them: "#RRGGBB" text.
 */
public class ColorUtils {

    /**
     * "#RRGGBB" (upper case) of a colour; the alpha is dropped.
     */
    public static String toHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * "#RRGGBB" or "#AARRGGBB"; black when the text is not a colour.
     */
    public static int parseColor(String hex) {
        try {
            return Color.parseColor(hex);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
