/*
 * Extends SmartRefresh's ClassicsFooter with chainable setters for the title's text, color and
 * size and for the no-more-data text. It also overrides setNoMoreData to switch the title text and
 * the arrow's visibility.
 */
package com.normedex.diy.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.normedex.diy.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CClassicsFooter extends ClassicsFooter {

  public CClassicsFooter(Context context) {
    super(context);
  }

  public CClassicsFooter setTitleText(String title) {
    if (mTitleText != null) {
      mTitleText.setText(title);
    }
    return this;
  }

  public CClassicsFooter setTitleTextColor(int titleTextColor) {
    if (mTitleText != null) {
      mTitleText.setTextColor(titleTextColor);
    }
    return this;
  }

  public CClassicsFooter setNoMoreDataText(String nothing) {
    // The text is replaced only when one is already set, so a null mTextNothing stays null.
    if (mTextNothing != null) {
      mTextNothing = nothing;
    }
    return this;
  }

  public CClassicsFooter setTitleTextSize(float titleTextSize) {
    if (mTitleText != null) mTitleText.setTextSize(titleTextSize);
    return this;
  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    // Acts only on a real change: true shows mTextNothing and hides the arrow, false shows
    // mTextPulling and shows it again.
    if (mNoMoreData != noMoreData) {
      mNoMoreData = noMoreData;
      final View arrowView = mArrowView;
      if (noMoreData) {
        mTitleText.setText(mTextNothing);
        arrowView.setVisibility(GONE);
      } else {
        mTitleText.setText(mTextPulling);
        arrowView.setVisibility(VISIBLE);
      }
    }
    return true;
  }

  public CClassicsFooter(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Only this attribute constructor sets the no-more-data text and title color. The one-argument
    // constructor keeps the parent's defaults.
    mTextNothing = "————我也是有底线哒~————";

    mTitleText.setTextColor(getResources().getColor(R.color.text_5E1F23));
  }
}
