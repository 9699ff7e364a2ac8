/*
 * Binds CourseCommonProblemDetailActivity's six views and its back-button click by id, and clears
 * them again in unbind. All three content containers are looked up whatever show type the activity
 * later picks: the text block, the picture list and the web view. The layout must therefore
 * contain every one of them, or binding throws.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.ProgressWebView;

public class CourseCommonProblemDetailActivity_ViewBinding implements Unbinder {
  private CourseCommonProblemDetailActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view7f0809e6;

  @UiThread
  public CourseCommonProblemDetailActivity_ViewBinding(
      CourseCommonProblemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCommonProblemDetailActivity_ViewBinding(
      final CourseCommonProblemDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing. The typed lookups also throw if the view found is
    // not of the named class.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view7f0809e6 = view;
    // Debounced so that a rapid second tap is dropped. It forwards the clicked view, so the
    // activity's id check matches title_back.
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
    CourseCommonProblemDetailActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.tvContent = null;
    target.llText = null;
    target.rvList = null;
    target.titleChoose = null;
    target.webView = null;

    // Removing the listener before dropping the reference stops the button from keeping the
    // anonymous listener, and through it the activity, reachable.
    view7f0809e6.setOnClickListener(null);
    view7f0809e6 = null;
  }
}
