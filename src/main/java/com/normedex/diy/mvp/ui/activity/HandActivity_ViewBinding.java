/*
 * Connects HandActivity's layout to its fields and click handler. The constructor finds each view
 * by id, casts it to the field's type and assigns it, and gives each clickable view a listener
 * that forwards to target.onClick. The clickable views are also kept in this object's own fields
 * so unbind can remove their listeners. unbind undoes the binding and may run only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.RoundishImageView;

public class HandActivity_ViewBinding implements Unbinder {
  private HandActivity target;

  private View hand_nameView;

  private View bt_hand_publicView;

  private View bt_hand_privateView;

  private View title_delView;

  private View title_backView;

  private View hand_save_btnView;

  /**
   * @deprecated Use {@link #HandActivity_ViewBinding(HandActivity, View)} for direct creation.
   * Only present for runtime invocation through {@code ButterKnife.bind()}.
   */
  @Deprecated
  @UiThread
  public HandActivity_ViewBinding(HandActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandActivity_ViewBinding(final HandActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field or method, when the id is
    // missing; castView throws when the view has the wrong type.
    target.handShowImage = Utils.findRequiredViewAsType(source, R.id.hand_show_image, "field 'handShowImage'", RoundishImageView.class);
    view = Utils.findRequiredView(source, R.id.hand_name, "field 'handName' and method 'onClick'");
    target.handName = Utils.castView(view, R.id.hand_name, "field 'handName'", TextView.class);
    hand_nameView = view;
    // The debouncing listener ignores further clicks until the re-enable step posted after the
    // first click has run on the main thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_hand_public, "field 'btHandPublic' and method 'onClick'");
    target.btHandPublic = Utils.castView(view, R.id.bt_hand_public, "field 'btHandPublic'", ImageView.class);
    bt_hand_publicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_hand_private, "field 'btHandPrivate' and method 'onClick'");
    target.btHandPrivate = Utils.castView(view, R.id.bt_hand_private, "field 'btHandPrivate'", ImageView.class);
    bt_hand_privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userHandName = Utils.findRequiredViewAsType(source, R.id.user_hand_name, "field 'userHandName'", TextView.class);
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_del, "field 'titleDel' and method 'onClick'");
    target.titleDel = Utils.castView(view, R.id.title_del, "field 'titleDel'", ImageView.class);
    title_delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.handShowRL = Utils.findRequiredViewAsType(source, R.id.hand_show_rl, "field 'handShowRL'", RelativeLayout.class);
    // Back and save have no fields on the activity and are bound only for clicks; they are kept
    // here just so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    title_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_save_btn, "method 'onClick'");
    hand_save_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handShowImage = null;
    target.handName = null;
    target.rvListView = null;
    target.btHandPublic = null;
    target.btHandPrivate = null;
    target.userHandName = null;
    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleDel = null;
    target.handShowRL = null;

    // Removing the listeners drops the views' references back to the activity.
    hand_nameView.setOnClickListener(null);
    hand_nameView = null;
    bt_hand_publicView.setOnClickListener(null);
    bt_hand_publicView = null;
    bt_hand_privateView.setOnClickListener(null);
    bt_hand_privateView = null;
    title_delView.setOnClickListener(null);
    title_delView = null;
    title_backView.setOnClickListener(null);
    title_backView = null;
    hand_save_btnView.setOnClickListener(null);
    hand_save_btnView = null;
  }
}
