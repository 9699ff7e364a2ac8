/*
 * Looks up EnergyPayActivity's four views by id, from the decor view or a given root, and clears
 * them in unbind. It attaches no click listeners, because the activity sets its own in initData.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class EnergyPayActivity_ViewBinding implements Unbinder {
  private EnergyPayActivity target;

  @UiThread
  public EnergyPayActivity_ViewBinding(EnergyPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnergyPayActivity_ViewBinding(EnergyPayActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing, and a typed lookup also throws if the view is
    // not an ImageView.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.energyPayCRecord = Utils.findRequiredViewAsType(source, R.id.energy_pay_c_record, "field 'energyPayCRecord'", ImageView.class);
    target.energyPayRecord = Utils.findRequiredViewAsType(source, R.id.energy_pay_record, "field 'energyPayRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyPayActivity target = this.target;
    // Only the first unbind succeeds; once target is null, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.titleBack = null;
    target.energyPayCRecord = null;
    target.energyPayRecord = null;
  }
}
