// Stand-in for RollingTextView (com.yy.mobile.rollingtextview.RollingTextView): a TextView that
// shows each new text at once instead of rolling to it. Animator listeners are told the (instant)
// change started and ended; strategy, character orders, duration and interpolator are accepted.
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends TextView {
    private List<Animator.AnimatorListener> listeners;

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDuration(long duration) {
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
    }

    public void addCharOrder(CharSequence order) {
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // listeners is still null while TextView's constructor sets the initial text.
        if (listeners != null) {
            ValueAnimator change = ValueAnimator.ofFloat(0f, 1f);
            for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationStart(change);
                listener.onAnimationEnd(change);
            }
        }
    }
}
