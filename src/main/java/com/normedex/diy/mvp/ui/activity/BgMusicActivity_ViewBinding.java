/*
 * Connects BgMusicActivity's annotated fields to views found under a root view. The set_music,
 * set_sound and title_back views each get a debouncing listener that calls the activity's onClick.
 * The first two views are also assigned to fields. unbind() nulls every field and detaches the
 * three listeners, and it may run only once.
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

public class BgMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private BgMusicActivity target;

  /**
   * setMusicView, setSoundView and titleBackView are kept only so unbind() can remove the
   * listeners installed on them.
   */
  private View setMusicView;

  private View setSoundView;

  private View titleBackView;

  @UiThread
  public BgMusicActivity_ViewBinding(BgMusicActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BgMusicActivity_ViewBinding(final BgMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field in the error.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.imageRecordStrip = Utils.findRequiredViewAsType(source, R.id.image_record_strip, "field 'imageRecordStrip'", ImageView.class);
    target.vpMusicRecord = Utils.findRequiredViewAsType(source, R.id.vp_music_record, "field 'vpMusicRecord'", ViewPager2.class);
    // This view is both a bound field and a click target, so it is looked up once, cast to
    // TextView for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.set_music, "field 'setMusic' and method 'onClick'");
    target.setMusic = Utils.castView(view, R.id.set_music, "field 'setMusic'", TextView.class);
    setMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sound, "field 'setSound' and method 'onClick'");
    target.setSound = Utils.castView(view, R.id.set_sound, "field 'setSound'", TextView.class);
    setSoundView = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one burst of clicks flips the
    // sound flag only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has no field; only its click is routed to onClick.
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
    BgMusicActivity target = this.target;
    // A second unbind() fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.rvList = null;
    target.imageRecordStrip = null;
    target.vpMusicRecord = null;
    target.setMusic = null;
    target.setSound = null;

    // Detaching each listener removes the views' references to the activity.
    setMusicView.setOnClickListener(null);
    setMusicView = null;
    setSoundView.setOnClickListener(null);
    setSoundView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
