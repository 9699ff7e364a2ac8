/*
 * Binds the fragment's rvTopic field to the rv_topic view of its layout, throwing if that view is
 * missing or is not a RecyclerView. unbind clears the field and the target, and throws if it is
 * called twice.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class WorldTopicFragment_ViewBinding implements Unbinder {
  private WorldTopicFragment target;

  @UiThread
  public WorldTopicFragment_ViewBinding(WorldTopicFragment target, View source) {
    this.target = target;

    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopic = null;
  }
}
