/*
 * Binds PhotoClipActivity's views and click handlers by id, and clears them again. The constructor
 * looks up each required view inside source and stores it in the activity's fields. It routes
 * clicks on the back button and the right title image to the activity's single onClick. unbind
 * nulls those fields and removes both listeners; calling it a second time throws.
 */
package com.normedex.diy.mvp.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

import me.zyq.picturelib.widget.ClipImageLayout;

public class PhotoClipActivity_ViewBinding implements Unbinder {
  private PhotoClipActivity target;

  private View viewTitleBack;

  private View viewTitleRightImage;

  @UiThread
  public PhotoClipActivity_ViewBinding(PhotoClipActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoClipActivity_ViewBinding(final PhotoClipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleBgImage = Utils.findRequiredViewAsType(source, R.id.title_bg_image, "field 'titleBgImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right image is both a field and a click target, so it is looked up once as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.title_right_image, "field 'titleRImage' and method 'onClick'");
    target.titleRImage = Utils.castView(view, R.id.title_right_image, "field 'titleRImage'", ImageView.class);
    viewTitleRightImage = view;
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
    PhotoClipActivity target = this.target;
    // target is nulled just below, which is what makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;
    target.titleChoose = null;
    target.titleRImage = null;
    target.titleBgImage = null;
    target.recyclerView = null;
    target.viewNeedOffsetView = null;

    // Removing the listeners stops these views from holding the activity through their anonymous
    // classes.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRightImage.setOnClickListener(null);
    viewTitleRightImage = null;
  }
}
