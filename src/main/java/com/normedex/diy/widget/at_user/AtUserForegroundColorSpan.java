/*
 * Foreground color span that also holds four public strings; nothing in this class reads or writes
 * them.
 */
package com.normedex.diy.widget.at_user;

import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class AtUserForegroundColorSpan extends ForegroundColorSpan {

    public AtUserForegroundColorSpan(@ColorInt int color) {
        super(color);
    }

    public String atContent;
    public String name;
    public String user;
    public String idNum;
}
