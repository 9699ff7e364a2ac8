// Stand-in for RollingTextView's Direction (com.yy.mobile.rollingtextview.strategy).
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    SCROLL_UP, SCROLL_DOWN
}
