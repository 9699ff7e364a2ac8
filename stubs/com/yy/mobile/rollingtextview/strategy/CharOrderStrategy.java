// Stand-in for RollingTextView's CharOrderStrategy (com.yy.mobile.rollingtextview.strategy): how
// characters roll. The stand-in shows new text at once, so a strategy is only accepted.
package com.yy.mobile.rollingtextview.strategy;

public interface CharOrderStrategy {
}
