/*
 * Connects StickerSortActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id and casts it to the field's type. It installs
 * debouncing click listeners that forward both the delete icon and the back button to the
 * activity's onClick. unbind later clears the same fields and listeners, and it can succeed only
 * once.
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

public class StickerSortActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private StickerSortActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View titleDelView;

  private View titleBackView;

  @UiThread
  public StickerSortActivity_ViewBinding(StickerSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerSortActivity_ViewBinding(final StickerSortActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so the layout and the fields must stay in step.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.stickerDelBtn = Utils.findRequiredViewAsType(source, R.id.sticker_del_btn, "field 'stickerDelBtn'", ImageView.class);
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_del, "field 'titleDel' and method 'onClick'");
    target.titleDel = Utils.castView(view, R.id.title_del, "field 'titleDel'", ImageView.class);
    titleDelView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; only its listener is set, and the view is held so unbind can
    // clear it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    StickerSortActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.rvListView = null;
    target.stickerDelBtn = null;
    target.titleChoose = null;
    target.titleDel = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    titleDelView.setOnClickListener(null);
    titleDelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
