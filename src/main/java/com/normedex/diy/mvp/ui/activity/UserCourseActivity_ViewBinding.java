/*
 * Binds the user-course layout into the activity's annotated fields: the banner, status-bar offset
 * view, title, course list, and the five follow slots, each with its icon, text and container.
 * Only the back button gets a click listener, which forwards to the activity's onClick. Every
 * lookup is required, so a missing id or a view of the wrong type stops construction. unbind may
 * run once; it clears every field and detaches the back button's listener.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class UserCourseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private UserCourseActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View titleBackView;

  @UiThread
  public UserCourseActivity_ViewBinding(UserCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCourseActivity_ViewBinding(final UserCourseActivity target, View source) {
    this.target = target;

    View view;
    target.imgCourseTop = Utils.findRequiredViewAsType(source, R.id.img_course_top, "field 'imgCourseTop'", ImageView.class);
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    // Found once and used for both the titleBack field and the click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener ignores repeat taps that arrive before the first has been handed
    // off, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvList'", BSRecyclerViewLayout.class);
    // The follow slots are bound in order one to five, with each slot's image, text and container,
    // matching the fixed slots the activity fills by list index.
    target.imageOne = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'imageOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.imageTwo = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'imageTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.imageThree = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'imageThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.imageFour = Utils.findRequiredViewAsType(source, R.id.image_four, "field 'imageFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.imageFive = Utils.findRequiredViewAsType(source, R.id.image_five, "field 'imageFive'", ImageView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.llFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llFive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCourseActivity target = this.target;
    // A second unbind call throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCourseTop = null;
    target.viewNeedOffsetView = null;
    target.titleBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.imageOne = null;
    target.tvOne = null;
    target.llOne = null;
    target.imageTwo = null;
    target.tvTwo = null;
    target.llTwo = null;
    target.imageThree = null;
    target.tvThree = null;
    target.llThree = null;
    target.imageFour = null;
    target.tvFour = null;
    target.llFour = null;
    target.imageFive = null;
    target.tvFive = null;
    target.llFive = null;

    // Removing the listener drops the anonymous listener that references the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
