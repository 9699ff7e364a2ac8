/*
 * Finds the five InteractActivity views by id under a root view and assigns them to the activity's
 * fields. Each lookup is a required one, and each cast checks the expected widget type. unbind
 * nulls those fields and may be called only once per binding.
 */
package com.normedex.diy.mvp.ui.homein;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class InteractActivity_ViewBinding implements Unbinder {
  private InteractActivity target;

  @UiThread
  public InteractActivity_ViewBinding(InteractActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractActivity_ViewBinding(InteractActivity target, View source) {
    this.target = target;

    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.interactNotice = Utils.findRequiredViewAsType(source, R.id.interact_notice, "field 'interactNotice'", ImageView.class);
    target.interactList = Utils.findRequiredViewAsType(source, R.id.interact_list, "field 'interactList'", RecyclerView.class);
    target.interactListCL = Utils.findRequiredViewAsType(source, R.id.interact_list_cl, "field 'interactListCL'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity after
    // unbind.
    this.target = null;

    target.needOffsetView = null;
    target.userGoldNum = null;
    target.interactNotice = null;
    target.interactList = null;
    target.interactListCL = null;
  }
}
