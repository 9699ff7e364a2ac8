/*
 * Binds nineteen HomeFragment view fields to their ids in a root view and clears them again on
 * unbind. The constructor looks each one up as a required view of a fixed type. A layout missing
 * any id, or holding a view of another type, makes construction fail with an exception, and fields
 * assigned before the failing lookup stay set on the fragment. unbind nulls the same nineteen
 * fields in the same order. Adding a binding therefore means adding both a lookup and a matching
 * null line, or unbind would leave that view referenced.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.MHorizontalScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.flScreen = Utils.findRequiredViewAsType(source, R.id.fl_screen, "field 'flScreen'", FrameLayout.class);
    // mhsScreen must be an MHorizontalScrollView, or a subclass of it, in the layout, or the typed
    // lookup fails.
    target.mhsScreen = Utils.findRequiredViewAsType(source, R.id.mhs_screen, "field 'mhsScreen'", MHorizontalScrollView.class);
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    target.rlDressUp = Utils.findRequiredViewAsType(source, R.id.rl_dress_up, "field 'rlDressUp'", RelativeLayout.class);
    target.rlFurniture = Utils.findRequiredViewAsType(source, R.id.rl_furniture, "field 'rlFurniture'", RelativeLayout.class);
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Both RecyclerView fields are only bound here; this class sets no adapter or layout manager
    // on them.
    target.rvBlock = Utils.findRequiredViewAsType(source, R.id.rv_block, "field 'rvBlock'", RecyclerView.class);
    target.rvFurniture = Utils.findRequiredViewAsType(source, R.id.rv_furniture, "field 'rvFurniture'", RecyclerView.class);
    // ivNoData is looked up as a LinearLayout, so iv_no_data in the layout must be a LinearLayout
    // or a subclass of it.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.rlDecorate = Utils.findRequiredViewAsType(source, R.id.rl_decorate, "field 'rlDecorate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing the target first makes a second unbind throw IllegalStateException rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScreen = null;
    target.flScreen = null;
    target.mhsScreen = null;
    target.ivItem = null;
    target.ivCancel = null;
    target.ivConfirm = null;
    target.rlItem = null;
    target.llEdit = null;
    target.userGoldNum = null;
    target.rlSign = null;
    target.rlDressUp = null;
    target.rlFurniture = null;
    target.llFunction = null;
    target.ivClose = null;
    target.rvBlock = null;
    target.rvFurniture = null;
    target.ivNoData = null;
    target.ivError = null;
    target.rlDecorate = null;
  }
}
