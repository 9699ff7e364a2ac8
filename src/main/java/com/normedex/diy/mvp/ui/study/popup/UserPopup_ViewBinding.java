/*
 * Links UserPopup to its views by finding each one by id in a source view and storing it in the
 * popup's package-visible fields, then sets those fields back to null on unbind. Lookups go
 * through ButterKnife's required-view helper, which throws when an id is absent or the view has
 * another type. The quoted field name only goes into that error message. Unbinding is allowed
 * once; the target reference is dropped first so a second call fails.
 */
package com.normedex.diy.mvp.ui.study.popup;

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
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class UserPopup_ViewBinding implements Unbinder {
  private UserPopup target;

  @UiThread
  public UserPopup_ViewBinding(UserPopup target) {
    // With no separate source, the popup itself is searched, so its content must already be
    // inflated.
    this(target, target);
  }

  @UiThread
  public UserPopup_ViewBinding(UserPopup target, View source) {
    this.target = target;

    // Each line fails fast if the layout lacks the id, so every field listed here must exist in
    // the popup layout.
    target.userBgLayout = Utils.findRequiredViewAsType(source, R.id.user_bg_layout, "field 'userBgLayout'", ConstraintLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'userNickName'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", ImageView.class);
    target.userOfficial = Utils.findRequiredViewAsType(source, R.id.user_official, "field 'userOfficial'", ImageView.class);
    target.userIdNum = Utils.findRequiredViewAsType(source, R.id.user_id_num, "field 'userIdNum'", TextView.class);
    target.userIdCopy = Utils.findRequiredViewAsType(source, R.id.user_id_copy, "field 'userIdCopy'", ImageView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
    target.userFollow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'userFollow'", TextView.class);
    target.userFans = Utils.findRequiredViewAsType(source, R.id.user_fans, "field 'userFans'", TextView.class);
    target.studySound = Utils.findRequiredViewAsType(source, R.id.study_sound, "field 'studySound'", TextView.class);
    target.cumulativeStudyNum = Utils.findRequiredViewAsType(source, R.id.cumulative_study_num, "field 'cumulativeStudyNum'", TextView.class);
    target.cumulativeTimeNum = Utils.findRequiredViewAsType(source, R.id.cumulative_time_num, "field 'cumulativeTimeNum'", TextView.class);
    target.continuityStudyNum = Utils.findRequiredViewAsType(source, R.id.continuity_study_num, "field 'continuityStudyNum'", TextView.class);
    target.userStudyAddressList = Utils.findRequiredViewAsType(source, R.id.user_study_address_list, "field 'userStudyAddressList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPopup target = this.target;
    // Guards against a second unbind, which would otherwise silently re-null the fields of a popup
    // no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the popup's view fields are null, which is why UserPopup's layout callback checks
    // userBgLayout before use.
    target.userBgLayout = null;
    target.userHead = null;
    target.userNickName = null;
    target.userVip = null;
    target.userOfficial = null;
    target.userIdNum = null;
    target.userIdCopy = null;
    target.userLevel = null;
    target.userFollow = null;
    target.userFans = null;
    target.studySound = null;
    target.cumulativeStudyNum = null;
    target.cumulativeTimeNum = null;
    target.continuityStudyNum = null;
    target.userStudyAddressList = null;
  }
}
