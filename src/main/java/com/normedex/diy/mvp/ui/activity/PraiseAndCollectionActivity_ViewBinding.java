/*
 * Binds four views of PraiseAndCollectionActivity to its fields and forwards debounced taps on
 * iv_back to the activity's onClick. unbind nulls those fields, removes the listener from the
 * stored back view and refuses a second call.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class PraiseAndCollectionActivity_ViewBinding implements Unbinder {
  private PraiseAndCollectionActivity target;

  /**
   * Holds the back view so unbind can detach its listener after the activity's ivBack field is
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public PraiseAndCollectionActivity_ViewBinding(PraiseAndCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseAndCollectionActivity_ViewBinding(final PraiseAndCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // The same view feeds both the ivBack field and the click binding, so it is looked up only
    // once.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseAndCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind throw at the check above.
    this.target = null;

    target.needOffsetView = null;
    target.ivBack = null;
    target.rvListView = null;
    target.titleChoose = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
