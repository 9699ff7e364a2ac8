/*
 * Connects the views of UserHomePageActivity's layout to the activity's fields and sends taps on
 * eighteen of them to the activity's single onClick(View) method. The constructor looks up each id
 * under a root view and checks that it has the field's declared type. It keeps every clickable
 * view in a private field of this object so that unbind can later detach its listener. unbind
 * reverses all of this: it nulls every view field on the activity and clears each stored listener,
 * and it can succeed only once per binding. Construction must happen after the activity's content
 * view exists, because every lookup is required and fails when the id is absent.
 */
package com.normedex.diy.mvp.ui.activity;

import static butterknife.internal.Utils.castView;
import static butterknife.internal.Utils.findRequiredViewAsType;
import static butterknife.internal.Utils.findRequiredView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LevelLayout;
import com.normedex.diy.widget.MSwipeRefreshLayout;

public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A non-null value also marks the binding as still live,
   * which is what unbind checks before clearing anything.
   */
  private UserHomePageActivity target;

  /**
   * Each of the View fields below keeps one clickable view found in the constructor. They are
   * private and exist only so unbind can remove that view's click listener and drop the reference.
   */
  private View titleUserHomeView;

  private View titleBlackListView;

  private View userIdCopyView;

  private View userBindLayoutView;

  private View userVisitView;

  private View titleFocusView;

  private View titleCancelBlackView;

  private View userHWorldView;

  private View userHHandView;

  private View userHAgreeView;

  private View privateLetterBtnView;

  private View levelView;

  private View llBadgeView;

  private View titleBackView;

  private View userCharmNumLayoutView;

  private View userFollowLayoutView;

  private View userFansLayoutView;

  private View userAgreeCollLayoutView;

  @UiThread
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing under source or the view is not of the given class. A layout change that drops or
    // retypes a view therefore fails here at bind time rather than later as a null dereference.
    target.userHomePageImage = findRequiredViewAsType(source, R.id.user_home_page_image, "field 'userHomePageImage'", ImageView.class);
    target.userHomePageImageDis = findRequiredViewAsType(source, R.id.user_home_page_image_disgraceful, "field 'userHomePageImageDis'", ImageView.class);
    target.needOffsetView = findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleHead = findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", HeadPendantRelativeLayout.class);
    // One local is reused for every clickable view in the same sequence: find it with a
    // description naming both the field and onClick, cast it, store it for unbind, then attach the
    // listener.
    View view;
    view = findRequiredView(source, R.id.title_user_home, "field 'titleUserHome' and method 'onClick'");
    // castView checks the already-found view against ImageView and throws on a mismatch. The
    // activity field and the click listener end up on this same view instance.
    target.titleUserHome = castView(view, R.id.title_user_home, "field 'titleUserHome'", ImageView.class);
    titleUserHomeView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // pending, and otherwise calls doClick. doClick forwards the tapped view unchanged to
    // target.onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.title_black_list, "field 'titleBlackList' and method 'onClick'");
    target.titleBlackList = castView(view, R.id.title_black_list, "field 'titleBlackList'", ImageView.class);
    titleBlackListView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are assigned straight onto the activity and are not remembered
    // in this object, since unbind only has to null them on the activity.
    target.userInfoLayout = findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", ConstraintLayout.class);
    target.userHead = findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    target.userVip = findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", ImageView.class);
    target.userNickName = findRequiredViewAsType(source, R.id.user_nick_name, "field 'userNickName'", TextView.class);
    target.userOfficial = findRequiredViewAsType(source, R.id.user_official, "field 'userOfficial'", ImageView.class);
    target.userNickName2 = findRequiredViewAsType(source, R.id.user_nick_name_2, "field 'userNickName2'", TextView.class);
    target.userIdNum = findRequiredViewAsType(source, R.id.user_id_num, "field 'userIdNum'", TextView.class);
    view = findRequiredView(source, R.id.user_id_copy, "field 'userIdCopy' and method 'onClick'");
    target.userIdCopy = castView(view, R.id.user_id_copy, "field 'userIdCopy'", ImageView.class);
    userIdCopyView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.user_bind_layout, "field 'userBindLayout' and method 'onClick'");
    target.userBindLayout = castView(view, R.id.user_bind_layout, "field 'userBindLayout'", LinearLayout.class);
    userBindLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userHeadBind1 = findRequiredViewAsType(source, R.id.user_head_bind_1, "field 'userHeadBind1'", HeadPendantRelativeLayout.class);
    target.userHeadBind2 = findRequiredViewAsType(source, R.id.user_head_bind_2, "field 'userHeadBind2'", HeadPendantRelativeLayout.class);
    target.userHeadBind3 = findRequiredViewAsType(source, R.id.user_head_bind_3, "field 'userHeadBind3'", HeadPendantRelativeLayout.class);
    target.userHeadBindNum = findRequiredViewAsType(source, R.id.user_head_bind_num, "field 'userHeadBindNum'", TextView.class);
    target.userFollow = findRequiredViewAsType(source, R.id.user_follow, "field 'userFollow'", TextView.class);
    target.userFans = findRequiredViewAsType(source, R.id.user_fans, "field 'userFans'", TextView.class);
    target.userAgreeColl = findRequiredViewAsType(source, R.id.user_agree_coll, "field 'userAgreeColl'", TextView.class);
    target.userCharmNum = findRequiredViewAsType(source, R.id.user_charm_num, "field 'userCharmNum'", TextView.class);
    target.userSignature = findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    view = findRequiredView(source, R.id.user_visit, "field 'userVisit' and method 'onClick'");
    target.userVisit = castView(view, R.id.user_visit, "field 'userVisit'", ImageView.class);
    userVisitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleFocusRl = findRequiredViewAsType(source, R.id.title_focus_rl, "field 'titleFocusRl'", RelativeLayout.class);
    // The click is bound on title_focus itself. The titleFocusRl layout bound just above gets no
    // listener here.
    view = findRequiredView(source, R.id.title_focus, "field 'titleFocus' and method 'onClick'");
    target.titleFocus = castView(view, R.id.title_focus, "field 'titleFocus'", TextView.class);
    titleFocusView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.title_cancel_black, "field 'titleCancelBlack' and method 'onClick'");
    target.titleCancelBlack = castView(view, R.id.title_cancel_black, "field 'titleCancelBlack'", TextView.class);
    titleCancelBlackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userLayout = findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.userBarTopBg = findRequiredViewAsType(source, R.id.user_bar_top_bg, "field 'userBarTopBg'", ImageView.class);
    view = findRequiredView(source, R.id.user_h_world, "field 'userHWorld' and method 'onClick'");
    target.userHWorld = castView(view, R.id.user_h_world, "field 'userHWorld'", TextView.class);
    userHWorldView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.user_h_hand, "field 'userHHand' and method 'onClick'");
    target.userHHand = castView(view, R.id.user_h_hand, "field 'userHHand'", TextView.class);
    userHHandView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.user_h_agree, "field 'userHAgree' and method 'onClick'");
    target.userHAgree = castView(view, R.id.user_h_agree, "field 'userHAgree'", TextView.class);
    userHAgreeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userHomeTab = findRequiredViewAsType(source, R.id.user_home_tab, "field 'userHomeTab'", LinearLayout.class);
    target.appbarLayout = findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // userPageVp is only looked up and type-checked as a ViewPager2; no adapter is attached during
    // binding.
    target.userPageVp = findRequiredViewAsType(source, R.id.user_page_vp, "field 'userPageVp'", ViewPager2.class);
    target.blackListNoData = findRequiredViewAsType(source, R.id.black_list_no_data, "field 'blackListNoData'", TextView.class);
    // srlLayout must be the custom MSwipeRefreshLayout at this id; any other class makes the type
    // check throw.
    target.srlLayout = findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", MSwipeRefreshLayout.class);
    target.userNoBindBtn = findRequiredViewAsType(source, R.id.user_no_bind_btn, "field 'userNoBindBtn'", ImageView.class);
    target.userStatusLayout = findRequiredViewAsType(source, R.id.user_status_layout, "field 'userStatusLayout'", LinearLayout.class);
    target.userStatusIv = findRequiredViewAsType(source, R.id.user_status_iv, "field 'userStatusIv'", ImageView.class);
    target.userStatusTv = findRequiredViewAsType(source, R.id.user_status_tv, "field 'userStatusTv'", TextView.class);
    target.privateLetterRed = findRequiredViewAsType(source, R.id.private_letter_red, "field 'privateLetterRed'", ImageView.class);
    view = findRequiredView(source, R.id.private_letter_btn, "field 'privateLetterBtn' and method 'onClick'");
    target.privateLetterBtn = castView(view, R.id.private_letter_btn, "field 'privateLetterBtn'", ImageView.class);
    privateLetterBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // level is cast to the custom LevelLayout, so a layout that declares a different class at this
    // id throws here before any listener is attached.
    view = findRequiredView(source, R.id.level, "field 'level' and method 'onClick'");
    target.level = castView(view, R.id.level, "field 'level'", LevelLayout.class);
    levelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvBadge = findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", RecyclerView.class);
    view = findRequiredView(source, R.id.ll_badge, "field 'llBadge' and method 'onClick'");
    target.llBadge = castView(view, R.id.ll_badge, "field 'llBadge'", LinearLayout.class);
    llBadgeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBadgeNumber = findRequiredViewAsType(source, R.id.tv_badge_number, "field 'tvBadgeNumber'", TextView.class);
    // From here on the views are bound for clicks only. The description names just the method, no
    // activity field receives them, and the reference stored in this object is the only handle
    // unbind has to detach them.
    view = findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.user_charm_num_layout, "method 'onClick'");
    userCharmNumLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.user_follow_layout, "method 'onClick'");
    userFollowLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.user_fans_layout, "method 'onClick'");
    userFansLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = findRequiredView(source, R.id.user_agree_coll_layout, "method 'onClick'");
    userAgreeCollLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity view reference, so the activity no longer points into the view tree.
    // Any of these fields read after unbind returns null.
    target.userHomePageImage = null;
    target.userHomePageImageDis = null;
    target.needOffsetView = null;
    target.titleHead = null;
    target.titleUserHome = null;
    target.titleBlackList = null;
    target.userInfoLayout = null;
    target.userHead = null;
    target.userVip = null;
    target.userNickName = null;
    target.userOfficial = null;
    target.userNickName2 = null;
    target.userIdNum = null;
    target.userIdCopy = null;
    target.userBindLayout = null;
    target.userHeadBind1 = null;
    target.userHeadBind2 = null;
    target.userHeadBind3 = null;
    target.userHeadBindNum = null;
    target.userFollow = null;
    target.userFans = null;
    target.userAgreeColl = null;
    target.userCharmNum = null;
    target.userSignature = null;
    target.userVisit = null;
    target.titleFocusRl = null;
    target.titleFocus = null;
    target.titleCancelBlack = null;
    target.userLayout = null;
    target.userBarTopBg = null;
    target.userHWorld = null;
    target.userHHand = null;
    target.userHAgree = null;
    target.userHomeTab = null;
    target.appbarLayout = null;
    target.userPageVp = null;
    target.blackListNoData = null;
    target.srlLayout = null;
    target.userNoBindBtn = null;
    target.userStatusLayout = null;
    target.userStatusIv = null;
    target.userStatusTv = null;
    target.privateLetterRed = null;
    target.privateLetterBtn = null;
    target.level = null;
    target.rvBadge = null;
    target.llBadge = null;
    target.tvBadgeNumber = null;

    // Each listener is removed before its reference is dropped. The listeners hold the activity
    // through the captured target, so detaching them stops the views from keeping the activity
    // reachable.
    titleUserHomeView.setOnClickListener(null);
    titleUserHomeView = null;
    titleBlackListView.setOnClickListener(null);
    titleBlackListView = null;
    userIdCopyView.setOnClickListener(null);
    userIdCopyView = null;
    userBindLayoutView.setOnClickListener(null);
    userBindLayoutView = null;
    userVisitView.setOnClickListener(null);
    userVisitView = null;
    titleFocusView.setOnClickListener(null);
    titleFocusView = null;
    titleCancelBlackView.setOnClickListener(null);
    titleCancelBlackView = null;
    userHWorldView.setOnClickListener(null);
    userHWorldView = null;
    userHHandView.setOnClickListener(null);
    userHHandView = null;
    userHAgreeView.setOnClickListener(null);
    userHAgreeView = null;
    privateLetterBtnView.setOnClickListener(null);
    privateLetterBtnView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    llBadgeView.setOnClickListener(null);
    llBadgeView = null;
    // The four click-only views are detached in the same way as the field-backed ones. Skipping
    // one would leave a listener still holding the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    userCharmNumLayoutView.setOnClickListener(null);
    userCharmNumLayoutView = null;
    userFollowLayoutView.setOnClickListener(null);
    userFollowLayoutView = null;
    userFansLayoutView.setOnClickListener(null);
    userFansLayoutView = null;
    userAgreeCollLayoutView.setOnClickListener(null);
    userAgreeCollLayoutView = null;
  }
}
