/*
 * Binds DressUpActivity's view fields and back-button click to views looked up under a root view,
 * and clears them again on unbind. The constructor that takes only the activity uses the activity
 * window's decor view as the root. Every lookup is required, so a missing id or a view of the
 * wrong type throws instead of leaving a field null.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class DressUpActivity_ViewBinding implements Unbinder {
  private DressUpActivity target;

  private View titleBackView;

  @UiThread
  public DressUpActivity_ViewBinding(DressUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DressUpActivity_ViewBinding(final DressUpActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is absent or
    // has the wrong type.
    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.dressUpVp = Utils.findRequiredViewAsType(source, R.id.dress_up_vp, "field 'dressUpVp'", ViewPager2.class);
    target.mDressUpImage = Utils.findRequiredViewAsType(source, R.id.m_dress_up_image, "field 'mDressUpImage'", ImageView.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.dressUpBlack = Utils.findRequiredViewAsType(source, R.id.dress_up_black, "field 'dressUpBlack'", ImageView.class);
    target.dressUpLabelList = Utils.findRequiredViewAsType(source, R.id.dress_up_label_list, "field 'dressUpLabelList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // Repeated clicks in quick succession are dropped before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DressUpActivity target = this.target;
    // A second unbind throws, because the first call sets target to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userGoldNum = null;
    target.dressUpVp = null;
    target.mDressUpImage = null;
    target.needOffsetView = null;
    target.dressUpBlack = null;
    target.dressUpLabelList = null;

    // Removing the listener stops the back button from holding a reference to the activity after
    // unbinding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
