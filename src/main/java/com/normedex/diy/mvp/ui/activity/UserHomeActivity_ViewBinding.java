/*
 * Binds UserHomeActivity's views from its layout into the activity's fields and sends clicks on
 * four views to the activity's onClick. Each of those clicks goes through a
 * DebouncingOnClickListener, and the four views are kept in this object's own fields so unbind can
 * detach their listeners. unbind nulls every bound activity field, removes the listeners and may
 * run only once; the activity's view fields hold null afterwards, so code that runs later must
 * check them.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MHorizontalScrollView;

public class UserHomeActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the click listeners; backView and leaveView have no matching
     * field on the activity.
     */
    private View agreeSView;
    private View agreeView;
    private View backView;
    /**
     * Set in the constructor and cleared by unbind; null here marks the bindings as already
     * cleared.
     */
    private UserHomeActivity target;
    private View leaveView;

    @UiThread
    public UserHomeActivity_ViewBinding(UserHomeActivity activity) {
        // The decor view makes every lookup search the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
        this.target = target;
        // Each findRequired call throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
        target.flScreen = Utils.findRequiredViewAsType(source, R.id.fl_screen, "field 'flScreen'", FrameLayout.class);
        target.flScreenPet = Utils.findRequiredViewAsType(source, R.id.fl_screen_pet, "field 'flScreenPet'", FrameLayout.class);
        target.mhsScreen = Utils.findRequiredViewAsType(source, R.id.mhs_screen, "field 'mhsScreen'", MHorizontalScrollView.class);
        target.userHomeHead = Utils.findRequiredViewAsType(source, R.id.user_home_head, "field 'userHomeHead'", HeadPendantRelativeLayout.class);
        target.userHomeName = Utils.findRequiredViewAsType(source, R.id.user_home_name, "field 'userHomeName'", TextView.class);
        target.userHomeCharm = Utils.findRequiredViewAsType(source, R.id.user_home_charm, "field 'userHomeCharm'", TextView.class);
        // This view is both a field and a click target, so it is found as a plain View, cast for
        // the field, kept for unbind, and then given its listener.
        View view = Utils.findRequiredView(source, R.id.user_home_agree_s, "field 'userHomeAgreeS' and method 'onClick'");
        target.userHomeAgreeS = Utils.castView(view, R.id.user_home_agree_s, "field 'userHomeAgreeS'", LinearLayout.class);
        this.agreeSView = view;
        // The debouncing listener drops a click that comes too soon after another one before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners forward to the same onClick, which gets the clicked view and
                // must tell the views apart itself.
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.user_home_agree, "field 'userHomeAgree' and method 'onClick'");
        target.userHomeAgree = Utils.castView(view2, R.id.user_home_agree, "field 'userHomeAgree'", ImageView.class);
        this.agreeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userHomeIn = Utils.findRequiredViewAsType(source, R.id.user_home_in, "field 'userHomeIn'", ImageView.class);
        target.userHomeEnergyView = Utils.findRequiredViewAsType(source, R.id.user_home_energy_view, "field 'userHomeEnergyView'", FrameLayout.class);
        target.userHomeOnly1Notice = Utils.findRequiredViewAsType(source, R.id.user_home_only_1_notice, "field 'userHomeOnly1Notice'", ImageView.class);
        target.ivRoleTips = Utils.findRequiredViewAsType(source, R.id.iv_role_tips, "field 'ivRoleTips'", ImageView.class);
        target.tvRoleTips = Utils.findRequiredViewAsType(source, R.id.tv_role_tips, "field 'tvRoleTips'", TextView.class);
        // The container that FollowClickListener shows and HideRoleTipsRunnable hides; once
        // unbound it is null, which HideRoleTipsRunnable checks before hiding.
        target.rlRoleTips = Utils.findRequiredViewAsType(source, R.id.rl_role_tips, "field 'rlRoleTips'", LinearLayout.class);
        target.homeInterCharmCl = Utils.findRequiredViewAsType(source, R.id.home_inter_charm_cl, "field 'homeInterCharmCl'", ConstraintLayout.class);
        target.homeInterCharm = Utils.findRequiredViewAsType(source, R.id.home_inter_charm, "field 'homeInterCharm'", TextView.class);
        target.homeInterSee = Utils.findRequiredViewAsType(source, R.id.home_inter_see, "field 'homeInterSee'", TextView.class);
        target.homeInterUserGroup = Utils.findRequiredViewAsType(source, R.id.home_inter_user_group, "field 'homeInterUserGroup'", Group.class);
        target.homeInter = Utils.findRequiredViewAsType(source, R.id.home_inter, "field 'homeInter'", TextView.class);
        target.homeInterUser1 = Utils.findRequiredViewAsType(source, R.id.home_inter_user_1, "field 'homeInterUser1'", HeadPendantRelativeLayout.class);
        target.homeInterUser2 = Utils.findRequiredViewAsType(source, R.id.home_inter_user_2, "field 'homeInterUser2'", HeadPendantRelativeLayout.class);
        target.homeInterUser3 = Utils.findRequiredViewAsType(source, R.id.home_inter_user_3, "field 'homeInterUser3'", HeadPendantRelativeLayout.class);
        target.homeInterRank1 = Utils.findRequiredViewAsType(source, R.id.home_inter_rank_1, "field 'homeInterRank1'", TextView.class);
        target.homeInterRank2 = Utils.findRequiredViewAsType(source, R.id.home_inter_rank_2, "field 'homeInterRank2'", TextView.class);
        target.homeInterRank3 = Utils.findRequiredViewAsType(source, R.id.home_inter_rank_3, "field 'homeInterRank3'", TextView.class);
        target.homeInterCharmAn = Utils.findRequiredViewAsType(source, R.id.home_inter_charm_an, "field 'homeInterCharmAn'", TextView.class);
        target.homeInterPropCon = Utils.findRequiredViewAsType(source, R.id.home_inter_prop_con, "field 'homeInterPropCon'", LinearLayout.class);
        // The back and leave views are click targets only: no activity field is set, and only this
        // object keeps them.
        View view3 = Utils.findRequiredView(source, R.id.user_home_back, "method 'onClick'");
        this.backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.user_home_leave, "method 'onClick'");
        this.leaveView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A local copy lets the activity's fields be cleared after this.target is nulled.
        UserHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind throws above.
        this.target = null;
        target.ivScreen = null;
        target.flScreen = null;
        target.flScreenPet = null;
        target.mhsScreen = null;
        target.userHomeHead = null;
        target.userHomeName = null;
        target.userHomeCharm = null;
        target.userHomeAgreeS = null;
        target.userHomeAgree = null;
        target.userHomeIn = null;
        target.userHomeEnergyView = null;
        target.userHomeOnly1Notice = null;
        target.ivRoleTips = null;
        target.tvRoleTips = null;
        target.rlRoleTips = null;
        target.homeInterCharmCl = null;
        target.homeInterCharm = null;
        target.homeInterSee = null;
        target.homeInterUserGroup = null;
        target.homeInter = null;
        target.homeInterUser1 = null;
        target.homeInterUser2 = null;
        target.homeInterUser3 = null;
        target.homeInterRank1 = null;
        target.homeInterRank2 = null;
        target.homeInterRank3 = null;
        target.homeInterCharmAn = null;
        target.homeInterPropCon = null;
        // Listeners are removed through the stored views, not the activity fields, because two of
        // these views have no activity field; the stored references are dropped after.
        this.agreeSView.setOnClickListener(null);
        this.agreeSView = null;
        this.agreeView.setOnClickListener(null);
        this.agreeView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.leaveView.setOnClickListener(null);
        this.leaveView = null;
    }
}
