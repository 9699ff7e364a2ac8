/*
 * Binds six views of OtherLevelAchieveActivity to its fields and sends taps on the title_back view
 * to onClickView. The constructor finds each view under the source root, and the typed lookups
 * fail when a view has the wrong class. unbind clears those fields and the listener, and throws on
 * a second call.
 */
package com.normedex.diy.mvp.ui.activity;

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
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LevelLayout;

public class OtherLevelAchieveActivity_ViewBinding implements Unbinder {
  private OtherLevelAchieveActivity target;

  /**
   * title_back has no activity field, so this reference is kept only to remove its listener in
   * unbind.
   */
  private View titleBackView;

  @UiThread
  public OtherLevelAchieveActivity_ViewBinding(OtherLevelAchieveActivity target) {
    // Searches the whole window, so the ids must be present in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLevelAchieveActivity_ViewBinding(final OtherLevelAchieveActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvOthers = Utils.findRequiredViewAsType(source, R.id.rv_others, "field 'rvOthers'", RecyclerView.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", LevelLayout.class);
    target.imageFlower = Utils.findRequiredViewAsType(source, R.id.image_flower, "field 'imageFlower'", ImageView.class);
    // Bound for clicks only. The debouncing listener forwards one of several quick taps until it
    // re-enables itself.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickView'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLevelAchieveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeat unbind fail at the check above rather than
    // clearing views twice.
    this.target = null;

    target.rvOthers = null;
    target.needOffsetView = null;
    target.userHead = null;
    target.userName = null;
    target.level = null;
    target.imageFlower = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
