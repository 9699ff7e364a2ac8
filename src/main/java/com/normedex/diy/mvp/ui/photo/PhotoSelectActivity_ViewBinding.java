/*
 * Connects PhotoSelectActivity's annotated fields to views found under a root view, and sends
 * clicks on the back, save, frame and shape views to its single onClick method. Each lookup throws
 * an exception naming the field when a view is missing or has the wrong type. The four clickable
 * views are kept so unbind can detach their listeners. unbind also nulls every bound field, and a
 * second unbind throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class PhotoSelectActivity_ViewBinding implements Unbinder {
  private PhotoSelectActivity target;

  private View viewTitleBack;

  private View viewTitleRightImage;

  private View viewAddFrame;

  private View viewCutShape;

  /**
   * Uses the window's decor view as the root, so any id in the activity's layout can be found.
   */
  public PhotoSelectActivity_ViewBinding(PhotoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSelectActivity_ViewBinding(final PhotoSelectActivity target, View source) {
    this.target = target;

    View view;
    target.titleBgImage = Utils.findRequiredViewAsType(source, R.id.title_bg_image, "field 'titleBgImage'", ImageView.class);
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_image, "field 'titleRImage' and method 'onClick'");
    target.titleRImage = Utils.castView(view, R.id.title_right_image, "field 'titleRImage'", ImageView.class);
    viewTitleRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_frame, "field 'addFrame' and method 'onClick'");
    target.addFrame = Utils.castView(view, R.id.add_frame, "field 'addFrame'", TextView.class);
    viewAddFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cut_shape, "field 'cutShape' and method 'onClick'");
    target.cutShape = Utils.castView(view, R.id.cut_shape, "field 'cutShape'", TextView.class);
    viewCutShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoSelectActivity target = this.target;
    // Clearing target first makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBgImage = null;
    target.viewNeedOffsetView = null;
    target.titleBack = null;
    target.titleChoose = null;
    target.titleRImage = null;
    target.recyclerView = null;
    target.showImage = null;
    target.addFrame = null;
    target.cutShape = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click handlers.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRightImage.setOnClickListener(null);
    viewTitleRightImage = null;
    viewAddFrame.setOnClickListener(null);
    viewAddFrame = null;
    viewCutShape.setOnClickListener(null);
    viewCutShape = null;
  }
}
