/*
 * Binds BindRelationActivity's view fields to views found by id under a root view. It sends clicks
 * on the notice area and the back button to the activity's onClick through debouncing listeners.
 * unbind undoes this and may run only once per binding.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class BindRelationActivity_ViewBinding implements Unbinder {
  private BindRelationActivity target;

  private View rlRelationNoticeView;

  private View titleBackView;

  @UiThread
  public BindRelationActivity_ViewBinding(BindRelationActivity target) {
    // With no root given, the window's decor view is used, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindRelationActivity_ViewBinding(final BindRelationActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is missing from the layout, or if the view has the
    // wrong type, so a layout change fails at bind time.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.ivRelationNotice = Utils.findRequiredViewAsType(source, R.id.iv_relation_notice, "field 'ivRelationNotice'", ImageView.class);
    target.ivRelationRedCircle = Utils.findRequiredViewAsType(source, R.id.iv_relation_red_circle, "field 'ivRelationRedCircle'", ImageView.class);
    // One lookup serves both the rlRelationNotice field and its click handler. The view is also
    // kept in rlRelationNoticeView so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.rl_relation_notice, "field 'rlRelationNotice' and method 'onClick'");
    target.rlRelationNotice = Utils.castView(view, R.id.rl_relation_notice, "field 'rlRelationNotice'", RelativeLayout.class);
    rlRelationNoticeView = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one is handled,
    // so the message screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    target.rvRelationTab = Utils.findRequiredViewAsType(source, R.id.rv_relation_tab, "field 'rvRelationTab'", BSRecyclerViewLayout.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
    // title_back has no field in the activity, only the onClick handler, so the view is stored
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRelationActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.titleChoose = null;
    target.ivRelationNotice = null;
    target.ivRelationRedCircle = null;
    target.rlRelationNotice = null;
    target.rvRelationTab = null;
    target.llTopBg = null;

    // The listeners are removed so the views no longer reference the activity through the click
    // handlers.
    rlRelationNoticeView.setOnClickListener(null);
    rlRelationNoticeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
