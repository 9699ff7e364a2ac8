/*
 * Binds the invite-friends activity's views. The constructor looks up twenty views in the source
 * and stores them in the activity's fields. Four more views, none stored in the activity, send
 * their clicks to the activity's single onClick handler. Those four are held here only so unbind
 * can remove their listeners. unbind must be called once, when the activity is torn down; it
 * clears every bound field and listener, and it throws if called again.
 */
package com.normedex.diy.mvp.ui.operation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null value to detect a repeated call.
   */
  private InviteFriendsActivity target;

  /**
   * Click-only views, kept so that unbind can detach their listeners.
   */
  private View viewInviteNowBtn;

  private View viewInviteCodeCopyBtn;

  private View viewInviteFRules;

  private View viewTitleBack;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    // Every lookup is required: a missing id throws IllegalStateException with the quoted
    // description, and a view of the wrong class throws as well.
    this.target = target;

    View view;
    target.titleBGLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBGLL'", LinearLayout.class);
    // Looked up without a type, so this field receives a plain View.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.inviteFTopBg = Utils.findRequiredViewAsType(source, R.id.invite_f_top_bg, "field 'inviteFTopBg'", ImageView.class);
    target.inviteRewardNotice = Utils.findRequiredViewAsType(source, R.id.invite_reward_notice, "field 'inviteRewardNotice'", TextView.class);
    target.inviteRewardCL = Utils.findRequiredViewAsType(source, R.id.invite_reward_cl, "field 'inviteRewardCL'", ConstraintLayout.class);
    target.inviteRewardGoldNum = Utils.findRequiredViewAsType(source, R.id.invite_reward_gold_num, "field 'inviteRewardGoldNum'", TextView.class);
    target.inviteRewardVipNum = Utils.findRequiredViewAsType(source, R.id.invite_reward_vip_num, "field 'inviteRewardVipNum'", TextView.class);
    target.inviteMyCode = Utils.findRequiredViewAsType(source, R.id.invite_my_code, "field 'inviteMyCode'", TextView.class);
    target.inviteMyRewardGoldNum = Utils.findRequiredViewAsType(source, R.id.invite_my_reward_gold_num, "field 'inviteMyRewardGoldNum'", TextView.class);
    target.inviteMyRewardVipNum = Utils.findRequiredViewAsType(source, R.id.invite_my_reward_vip_num, "field 'inviteMyRewardVipNum'", TextView.class);
    target.inviteMyRewardPNum = Utils.findRequiredViewAsType(source, R.id.invite_my_reward_p_num, "field 'inviteMyRewardPNum'", TextView.class);
    target.inviteNoData = Utils.findRequiredViewAsType(source, R.id.invite_no_data, "field 'inviteNoData'", TextView.class);
    target.inviteRulesList = Utils.findRequiredViewAsType(source, R.id.invite_rules_list, "field 'inviteRulesList'", RecyclerView.class);
    target.inviteFriendsSrl = Utils.findRequiredViewAsType(source, R.id.invite_friends_srl, "field 'inviteFriendsSrl'", SwipeRefreshLayout.class);
    // The field name ends in NSL while the layout id ends in nsv; both refer to this
    // NestedScrollView.
    target.inviteFriendsNSL = Utils.findRequiredViewAsType(source, R.id.invite_friends_nsv, "field 'inviteFriendsNSL'", NestedScrollView.class);
    target.inviteVipList = Utils.findRequiredViewAsType(source, R.id.invite_vip_list, "field 'inviteVipList'", RecyclerView.class);
    target.inviteMyFriendsList = Utils.findRequiredViewAsType(source, R.id.invite_my_friends_list, "field 'inviteMyFriendsList'", BSRecyclerViewLayout.class);
    // The bind-code button is only stored here; this class sets no listener on it.
    target.inviteBindCode = Utils.findRequiredViewAsType(source, R.id.invite_bind_code_btn, "field 'inviteBindCode'", ImageView.class);
    target.inviteFriendsLayout = Utils.findRequiredViewAsType(source, R.id.invite_friends_layout, "field 'inviteFriendsLayout'", RelativeLayout.class);
    // Only the click is bound for these four views; the activity receives the clicked view and has
    // no field for it.
    view = Utils.findRequiredView(source, R.id.invite_now_btn, "method 'onClick'");
    viewInviteNowBtn = view;
    // The debouncing listener filters out repeated clicks. It captures the final target parameter,
    // so clicks reach the activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_code_copy_btn, "method 'onClick'");
    viewInviteCodeCopyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_f_rules, "method 'onClick'");
    viewInviteFRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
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
    InviteFriendsActivity target = this.target;
    // Fails fast on a second call, because this.target is nulled right after the check and before
    // any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views it held.
    target.titleBGLL = null;
    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.inviteFTopBg = null;
    target.inviteRewardNotice = null;
    target.inviteRewardCL = null;
    target.inviteRewardGoldNum = null;
    target.inviteRewardVipNum = null;
    target.inviteMyCode = null;
    target.inviteMyRewardGoldNum = null;
    target.inviteMyRewardVipNum = null;
    target.inviteMyRewardPNum = null;
    target.inviteNoData = null;
    target.inviteRulesList = null;
    target.inviteFriendsSrl = null;
    target.inviteFriendsNSL = null;
    target.inviteVipList = null;
    target.inviteMyFriendsList = null;
    target.inviteBindCode = null;
    target.inviteFriendsLayout = null;

    // Detaching each listener removes the view's reference to the activity through the anonymous
    // listener, and then the view itself is released.
    viewInviteNowBtn.setOnClickListener(null);
    viewInviteNowBtn = null;
    viewInviteCodeCopyBtn.setOnClickListener(null);
    viewInviteCodeCopyBtn = null;
    viewInviteFRules.setOnClickListener(null);
    viewInviteFRules = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
