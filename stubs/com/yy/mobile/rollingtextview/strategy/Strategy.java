// Stand-in for RollingTextView's Strategy (com.yy.mobile.rollingtextview.strategy): the
// strategies the app picks.
package com.yy.mobile.rollingtextview.strategy;

public class Strategy {
    public static CharOrderStrategy SameDirectionAnimation(Direction direction) {
        return new CharOrderStrategy() {
        };
    }
}
