/*
 * Links AdoptStoreActivity to its layout. It looks up each required view by id, stores it in the
 * matching activity field and sends clicks on the three close views to onClick through debouncing
 * listeners. unbind reverses this: it nulls the fields, detaches the listeners and allows only one
 * call.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class AdoptStoreActivity_ViewBinding implements Unbinder {
  private AdoptStoreActivity target;

  /**
   * Click views are held here so that unbind can detach their listeners after the activity fields
   * are cleared.
   */
  private View viewNeedOffset;

  private View viewStoreCl;

  private View viewClose;

  @UiThread
  public AdoptStoreActivity_ViewBinding(AdoptStoreActivity target) {
    // The default source is the window's decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdoptStoreActivity_ViewBinding(final AdoptStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView' and method 'onClick'");
    target.needOffsetView = view;
    viewNeedOffset = view;
    // The debouncing listener drops taps that come in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adopt_pet_store_cl, "field 'adoptPetStoreCl' and method 'onClick'");
    // castView fails with the field name if the view is not a RelativeLayout.
    target.adoptPetStoreCl = Utils.castView(view, R.id.adopt_pet_store_cl, "field 'adoptPetStoreCl'", RelativeLayout.class);
    viewStoreCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adoptPetStoreNS = Utils.findRequiredViewAsType(source, R.id.adopt_pet_store_list_ns, "field 'adoptPetStoreNS'", NestedScrollView.class);
    target.adoptPetStoreBanner = Utils.findRequiredViewAsType(source, R.id.adopt_pet_store_banner, "field 'adoptPetStoreBanner'", ImageView.class);
    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    // The close button gets only a click binding; no field holds it.
    view = Utils.findRequiredView(source, R.id.farm_pet_close, "method 'onClick'");
    viewClose = view;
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
    AdoptStoreActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.adoptPetStoreCl = null;
    target.adoptPetStoreNS = null;
    target.adoptPetStoreBanner = null;
    target.userGoldNum = null;
    target.rvListView = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // classes that capture target.
    viewNeedOffset.setOnClickListener(null);
    viewNeedOffset = null;
    viewStoreCl.setOnClickListener(null);
    viewStoreCl = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
