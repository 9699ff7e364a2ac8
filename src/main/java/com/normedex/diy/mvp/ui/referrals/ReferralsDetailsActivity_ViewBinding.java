/*
 * Binds the views of the referral details screen to fields on ReferralsDetailsActivity and sends
 * clicks on the back and copy views to the activity's onClick. The constructor runs every lookup
 * at once, and unbind later clears the same fields and removes both click listeners. The two
 * listener views are kept in fields so that unbind can reach them. The activity reference doubles
 * as a bound flag: it is set in the constructor and nulled by the first unbind, so a second unbind
 * throws.
 */
package com.normedex.diy.mvp.ui.referrals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class ReferralsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which unbind uses to detect a repeated
   * call.
   */
  private ReferralsDetailsActivity activity;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View viewTitleBack;

  /**
   * Kept only so unbind can remove the click listener from the copy view.
   */
  private View viewUserCopy;

  @UiThread
  public ReferralsDetailsActivity_ViewBinding(ReferralsDetailsActivity activity) {
    // Uses the window's decor view as the search root, so each id is looked up across the
    // activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReferralsDetailsActivity_ViewBinding(final ReferralsDetailsActivity activity, View source) {
    this.activity = activity;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException naming the quoted field when the
    // id is absent from source, so the first missing view stops the binding and leaves later
    // fields unset.
    activity.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    // The typed lookup also casts the found view, and throws if the view is not the requested
    // class.
    activity.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", ConstraintLayout.class);
    activity.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    activity.userIdNum = Utils.findRequiredViewAsType(source, R.id.user_id_num, "field 'userIdNum'", TextView.class);
    activity.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    activity.userRecommendDay = Utils.findRequiredViewAsType(source, R.id.user_recommend_day, "field 'userRecommendDay'", TextView.class);
    activity.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    activity.titleTime1 = Utils.findRequiredViewAsType(source, R.id.title_time_1, "field 'titleTime1'", TextView.class);
    activity.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
    activity.titleHaveRecommend = Utils.findRequiredViewAsType(source, R.id.title_have_recommend, "field 'titleHaveRecommend'", ImageView.class);
    activity.titleHaveMaster = Utils.findRequiredViewAsType(source, R.id.title_have_master, "field 'titleHaveMaster'", ImageView.class);
    activity.journalImageVp = Utils.findRequiredViewAsType(source, R.id.journal_image_vp, "field 'journalImageVp'", ViewPager2.class);
    activity.journalImageLayout = Utils.findRequiredViewAsType(source, R.id.journal_image_layout, "field 'journalImageLayout'", RelativeLayout.class);
    activity.listNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoData'", LinearLayout.class);
    activity.journalRecommendSignet = Utils.findRequiredViewAsType(source, R.id.journal_recommend_signet, "field 'journalRecommendSignet'", ImageView.class);
    activity.itemParticleLayout = Utils.findRequiredViewAsType(source, R.id.item_particle_layout, "field 'itemParticleLayout'", RelativeLayout.class);
    // The four particle anchor views are bound as plain View with no cast, so any view type under
    // these ids is accepted.
    activity.itemPLeft = Utils.findRequiredView(source, R.id.item_left_center, "field 'itemPLeft'");
    activity.itemPRight = Utils.findRequiredView(source, R.id.item_right_center, "field 'itemPRight'");
    activity.itemPTop = Utils.findRequiredView(source, R.id.item_top_center, "field 'itemPTop'");
    activity.itemPBottom = Utils.findRequiredView(source, R.id.item_bottom_center, "field 'itemPBottom'");
    activity.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ConstraintLayout.class);
    activity.referralsEView = Utils.findRequiredViewAsType(source, R.id.referrals_em_view, "field 'referralsEView'", LinearLayout.class);
    activity.rEImageNum = Utils.findRequiredViewAsType(source, R.id.referrals_e_image_tv, "field 'rEImageNum'", TextView.class);
    activity.rEBgNum = Utils.findRequiredViewAsType(source, R.id.referrals_e_bg_tv, "field 'rEBgNum'", TextView.class);
    activity.rEDecalNum = Utils.findRequiredViewAsType(source, R.id.referrals_e_decal_tv, "field 'rEDecalNum'", TextView.class);
    activity.rETextNum = Utils.findRequiredViewAsType(source, R.id.referrals_e_text_tv, "field 'rETextNum'", TextView.class);
    activity.rEBrushNum = Utils.findRequiredViewAsType(source, R.id.referrals_e_brush_tv, "field 'rEBrushNum'", TextView.class);
    activity.rEMattingNum = Utils.findRequiredViewAsType(source, R.id.referrals_e_matting_tv, "field 'rEMattingNum'", TextView.class);
    activity.bottomJournalTitle = Utils.findRequiredViewAsType(source, R.id.bottom_journal_title, "field 'bottomJournalTitle'", TextView.class);
    activity.bottomOperate = Utils.findRequiredViewAsType(source, R.id.bottom_operate, "field 'bottomOperate'", TextView.class);
    activity.bottomLeftBtn = Utils.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'bottomLeftBtn'", ImageView.class);
    activity.bottomRightBtn = Utils.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'bottomRightBtn'", ImageView.class);
    // The description says a method needs this view, so a missing id reports the onClick binding
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables clicks
    // on the main thread, then passes the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same activity.onClick with the clicked view, so that method must
        // tell title_back and user_copy apart by the view it receives.
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_copy, "method 'onClick'");
    viewUserCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * Must run at most once per binding; a second call throws instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReferralsDetailsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before any other work, so a repeated call fails at the check above.
    this.activity = null;

    // After this point the activity's view fields are null, so activity code that runs after
    // unbind must not touch them.
    activity.viewNeedOffsetView = null;
    activity.userLayout = null;
    activity.userHead = null;
    activity.userIdNum = null;
    activity.userName = null;
    activity.userRecommendDay = null;
    activity.titleTime = null;
    activity.titleTime1 = null;
    activity.userLevel = null;
    activity.titleHaveRecommend = null;
    activity.titleHaveMaster = null;
    activity.journalImageVp = null;
    activity.journalImageLayout = null;
    activity.listNoData = null;
    activity.journalRecommendSignet = null;
    activity.itemParticleLayout = null;
    activity.itemPLeft = null;
    activity.itemPRight = null;
    activity.itemPTop = null;
    activity.itemPBottom = null;
    activity.bottomLayout = null;
    activity.referralsEView = null;
    activity.rEImageNum = null;
    activity.rEBgNum = null;
    activity.rEDecalNum = null;
    activity.rETextNum = null;
    activity.rEBrushNum = null;
    activity.rEMattingNum = null;
    activity.bottomJournalTitle = null;
    activity.bottomOperate = null;
    activity.bottomLeftBtn = null;
    activity.bottomRightBtn = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer reference it.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewUserCopy.setOnClickListener(null);
    viewUserCopy = null;
  }
}
