/*
 * Binds the profile screen's views. The constructor looks up each required id in the given source
 * view and stores sixteen of those views in the fragment's fields. It routes clicks on twelve
 * views to the fragment's single onViewClicked handler, which receives the clicked view as its
 * argument. Each clickable view is also kept in a private field here so unbind can detach its
 * listener. The fragment must call unbind once, when its view goes away; after that its bound
 * fields are null, and a second call throws.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every binding through one unbind
 * call without knowing the fields listed here.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on this to reject a second call.
   */
  private UserFragment target;

  /**
   * Holds a click-only view that has no fragment field, so that unbind can still remove its
   * listener; the other view fields below serve the same purpose.
   */
  private View viewFragmentUserSetImg;

  private View viewFragmentUserQqImg;

  private View viewFragmentUserNickNameTxt;

  private View viewFragmentVip;

  private View viewFragmentUserSignature;

  private View viewUserHeadImg;

  private View viewFragmentUserDraftsImg;

  private View viewFragmentFocus;

  private View viewFragmentFan;

  private View viewFragmentThumb;

  private View viewFragmentHarvestThumb;

  private View viewFragmentOpenVip;

  /**
   * The source must be the inflated root that contains every id below. A missing id makes
   * findRequiredView throw IllegalStateException naming the field or method from the description
   * string, and a view of the wrong class makes the typed lookup throw as well.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The first seven views are display-only: they are stored in the fragment with no listener.
    target.fragmentFocusNum = Utils.findRequiredViewAsType(source, R.id.fragment_focus_num, "field 'fragmentFocusNum'", TextView.class);
    target.fragmentFanNum = Utils.findRequiredViewAsType(source, R.id.fragment_fan_num, "field 'fragmentFanNum'", TextView.class);
    target.fragmentThumbNum = Utils.findRequiredViewAsType(source, R.id.fragment_thumb_num, "field 'fragmentThumbNum'", TextView.class);
    target.fragmentHarvestThumbNum = Utils.findRequiredViewAsType(source, R.id.fragment_harvest_thumb_num, "field 'fragmentHarvestThumbNum'", TextView.class);
    target.fragmentUserList = Utils.findRequiredViewAsType(source, R.id.fragment_user_list, "field 'fragmentUserList'", RecyclerView.class);
    target.userBlack = Utils.findRequiredViewAsType(source, R.id.fragment_user_black, "field 'userBlack'", ImageView.class);
    target.userFTopBg = Utils.findRequiredViewAsType(source, R.id.user_fragment_top_bg, "field 'userFTopBg'", ImageView.class);
    // The local view is reused for each clickable lookup, so its value is copied into a dedicated
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.fragment_user_set_img, "method 'onViewClicked'");
    viewFragmentUserSetImg = view;
    // ButterKnife's DebouncingOnClickListener filters out repeated clicks. The listener captures
    // the final constructor parameter, not this.target, so clicks keep reaching the fragment until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_user_qq_img, "method 'onViewClicked'");
    viewFragmentUserQqImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that is both a field and a click source is looked up once and then cast, so one
    // lookup serves both bindings. The description names both uses, so an error message reports
    // each of them.
    view = Utils.findRequiredView(source, R.id.fragment_user_nickName_txt, "field 'fragmentUserNickNameTxt' and method 'onViewClicked'");
    target.fragmentUserNickNameTxt = Utils.castView(view, R.id.fragment_user_nickName_txt, "field 'fragmentUserNickNameTxt'", TextView.class);
    viewFragmentUserNickNameTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_vip, "field 'fragmentVip' and method 'onViewClicked'");
    target.fragmentVip = Utils.castView(view, R.id.fragment_vip, "field 'fragmentVip'", ImageView.class);
    viewFragmentVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_user_signature, "field 'fragmentUserSignature' and method 'onViewClicked'");
    target.fragmentUserSignature = Utils.castView(view, R.id.fragment_user_signature, "field 'fragmentUserSignature'", TextView.class);
    viewFragmentUserSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head_img, "field 'userHeadImg' and method 'onViewClicked'");
    target.userHeadImg = Utils.castView(view, R.id.user_head_img, "field 'userHeadImg'", CircleImageView.class);
    viewUserHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drafts icon, like the settings and QQ icons, is bound for clicks only and never stored
    // in the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_user_drafts_img, "method 'onViewClicked'");
    viewFragmentUserDraftsImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_focus, "field 'fragmentFocus' and method 'onViewClicked'");
    target.fragmentFocus = Utils.castView(view, R.id.fragment_focus, "field 'fragmentFocus'", LinearLayout.class);
    viewFragmentFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_fan, "field 'fragmentFan' and method 'onViewClicked'");
    target.fragmentFan = Utils.castView(view, R.id.fragment_fan, "field 'fragmentFan'", LinearLayout.class);
    viewFragmentFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_thumb, "field 'fragmentThumb' and method 'onViewClicked'");
    target.fragmentThumb = Utils.castView(view, R.id.fragment_thumb, "field 'fragmentThumb'", LinearLayout.class);
    viewFragmentThumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_harvest_thumb, "field 'fragmentHarvestThumb' and method 'onViewClicked'");
    target.fragmentHarvestThumb = Utils.castView(view, R.id.fragment_harvest_thumb, "field 'fragmentHarvestThumb'", LinearLayout.class);
    viewFragmentHarvestThumb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_open_vip, "field 'fragmentOpenVip' and method 'onViewClicked'");
    target.fragmentOpenVip = Utils.castView(view, R.id.fragment_open_vip, "field 'fragmentOpenVip'", TextView.class);
    viewFragmentOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target null and throws. This works because this.target is cleared on the
    // next line, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old views, so they can be
    // collected even while the fragment object itself remains.
    target.userHeadImg = null;
    target.fragmentUserNickNameTxt = null;
    target.fragmentVip = null;
    target.fragmentOpenVip = null;
    target.fragmentUserSignature = null;
    target.fragmentFocusNum = null;
    target.fragmentFanNum = null;
    target.fragmentThumbNum = null;
    target.fragmentHarvestThumbNum = null;
    target.fragmentFocus = null;
    target.fragmentFan = null;
    target.fragmentThumb = null;
    target.fragmentHarvestThumb = null;
    target.fragmentUserList = null;
    target.userBlack = null;
    target.userFTopBg = null;

    // Removing each listener breaks the reference a view holds to the fragment through its
    // anonymous listener. These fields are non-null here because the constructor assigns all
    // twelve of them before returning.
    viewFragmentUserSetImg.setOnClickListener(null);
    viewFragmentUserSetImg = null;
    viewFragmentUserQqImg.setOnClickListener(null);
    viewFragmentUserQqImg = null;
    viewFragmentUserNickNameTxt.setOnClickListener(null);
    viewFragmentUserNickNameTxt = null;
    viewFragmentVip.setOnClickListener(null);
    viewFragmentVip = null;
    viewFragmentUserSignature.setOnClickListener(null);
    viewFragmentUserSignature = null;
    viewUserHeadImg.setOnClickListener(null);
    viewUserHeadImg = null;
    viewFragmentUserDraftsImg.setOnClickListener(null);
    viewFragmentUserDraftsImg = null;
    viewFragmentFocus.setOnClickListener(null);
    viewFragmentFocus = null;
    viewFragmentFan.setOnClickListener(null);
    viewFragmentFan = null;
    viewFragmentThumb.setOnClickListener(null);
    viewFragmentThumb = null;
    viewFragmentHarvestThumb.setOnClickListener(null);
    viewFragmentHarvestThumb = null;
    viewFragmentOpenVip.setOnClickListener(null);
    viewFragmentOpenVip = null;
  }
}
