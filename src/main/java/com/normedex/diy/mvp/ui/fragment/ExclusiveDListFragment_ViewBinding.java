/*
 * Connects the six view fields of the exclusive list fragment to views in its inflated layout by
 * id. unbind clears them, so the fragment keeps no references to views that were torn down.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class ExclusiveDListFragment_ViewBinding implements Unbinder {
  private ExclusiveDListFragment target;

  @UiThread
  public ExclusiveDListFragment_ViewBinding(ExclusiveDListFragment target, View source) {
    this.target = target;

    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.vpExclusiveList = Utils.findRequiredViewAsType(source, R.id.vp_exclusive_list, "field 'vpExclusiveList'", ViewPager2.class);
    target.imageBottomMoney = Utils.findRequiredViewAsType(source, R.id.image_bottom_money, "field 'imageBottomMoney'", ImageView.class);
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    target.llBottomGet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_get, "field 'llBottomGet'", LinearLayout.class);
    target.listNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target and clears it first so any later unbind call throws; each view field is
    // then set to null.
    ExclusiveDListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTab = null;
    target.vpExclusiveList = null;
    target.imageBottomMoney = null;
    target.tvBottomContent = null;
    target.llBottomGet = null;
    target.listNoData = null;
  }
}
