/*
 * WebView with a thin horizontal progress bar added as its own child. The WebChromeClient
 * installed in the constructor feeds page-load progress into the bar and hides it at 100, and
 * onScrollChanged moves the bar by the scroll offset so it stays at the top of the visible area.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.normedex.diy.R;

/**
 * 带进度条的WebView
 */
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Horizontal bar added as a child of the WebView, full width and 5 px high.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 5 raw pixels high and spans the full width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_xml));
        addView(mProgressBar);
        setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A new load below 100 makes the bar visible again after an earlier load hid it.
            if (newProgress == 100) {
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The bar's x and y follow the scroll offset each time it changes.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        lp.x = left;
        lp.y = top;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }
}
