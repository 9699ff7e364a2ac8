/*
 * Extends SmartRefresh's ClassicsHeader with setters that recolor or retitle its views. Each
 * returns the header, so calls can be chained. Every setter first checks that the inherited view
 * exists and silently does nothing when it is null.
 */
package com.normedex.diy.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class CClassicsHeader extends ClassicsHeader {
    public CClassicsHeader(Context context) {
        super(context);
    }
    /**
     * One color tints both the pull arrow and the progress icon through setColorFilter, so they
     * always match.
     */
    public CClassicsHeader setArrowAndProgressColor(int color) {
        final ImageView arrowView = mArrowView;
        if (arrowView != null) {
            arrowView.setColorFilter(color);
        }
        final ImageView progressView = mProgressView;
        if (progressView != null) {
            progressView.setColorFilter(color);
        }
        return this;
    }
    /**
     * Changes only the last-update line and leaves the title color as it is.
     */
    public CClassicsHeader setLastUpdateTextColor(int color) {
        final TextView lastUpdateText = mLastUpdateText;
        if (lastUpdateText != null) {
            lastUpdateText.setTextColor(color);
        }
        return this;
    }

    public CClassicsHeader setTitleText(String title) {
        if (mTitleText != null) {
            mTitleText.setText(title);
        }
        return this;
    }

    public CClassicsHeader setTitleTextColor(int titleTextColor) {
        if (mTitleText != null) {
            mTitleText.setTextColor(titleTextColor);
        }
        return this;
    }

    /**
     * Sets the title and the last-update line in one call. Each color is skipped on its own when
     * its view is missing.
     */
    public CClassicsHeader setTextColors(int titleTextColor,int textColor) {
        if (mTitleText != null) {
            mTitleText.setTextColor(titleTextColor);
        }
        if (mLastUpdateText != null) {
            mLastUpdateText.setTextColor(textColor);
        }
        return this;
    }

    /**
     * The size goes to TextView.setTextSize with one argument, so it is read as scaled pixels.
     */
    public CClassicsHeader setTitleTextSize(float titleTextSize) {
        if (mTitleText != null) mTitleText.setTextSize(titleTextSize);
        return this;
    }

    /**
     * Passes the attributes to the parent unchanged, so any header styling comes from the layout
     * XML.
     */
    public CClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
