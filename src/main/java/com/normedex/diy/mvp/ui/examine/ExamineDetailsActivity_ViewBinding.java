/*
 * Looks up every view the details screen needs inside a root view, stores each one on the
 * activity's fields, and wires three clickable views (the risk icon, the back control and the copy
 * control) to the activity's single onClick handler through debouncing listeners. The bindings
 * must be created on the UI thread after the activity's layout is set, because every lookup
 * searches the decor view or a supplied root. unbind reverses the work: it clears each activity
 * field and detaches the three listeners. It may run only once, since a second call finds the
 * target already cleared and throws.
 */
package com.normedex.diy.mvp.ui.examine;

import android.view.View;
import android.widget.ImageView;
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

/**
 * 手帐审核详情
 */
public class ExamineDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ExamineDetailsActivity target;

  /**
   * Kept apart from the typed activity field so that unbind can still remove the risk icon's click
   * listener after it has cleared that field.
   */
  private View examineRightRiskView;

  /**
   * The back and copy controls have no field on the activity, so these references are unbind's
   * only way to detach their listeners.
   */
  private View titleBackView;

  private View userCopyView;

  @UiThread
  public ExamineDetailsActivity_ViewBinding(ExamineDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineDetailsActivity_ViewBinding(final ExamineDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source view, and the quoted text
    // names the field in that error. Typed lookups also fail if the view found is not of the
    // stated class.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.userRL = Utils.findRequiredViewAsType(source, R.id.user_rl, "field 'userRL'", RelativeLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    target.userIdNum = Utils.findRequiredViewAsType(source, R.id.user_id_num, "field 'userIdNum'", TextView.class);
    target.journalName = Utils.findRequiredViewAsType(source, R.id.journal_name, "field 'journalName'", TextView.class);
    target.journalTime = Utils.findRequiredViewAsType(source, R.id.journal_time, "field 'journalTime'", TextView.class);

    // Found once as a plain View and then cast, because the same view serves both as the
    // examineRightRisk field and as a click source.
    View rightRiskView = Utils.findRequiredView(source, R.id.examine_right_risk, "field 'examineRightRisk' and method 'onClick'");
    target.examineRightRisk = Utils.castView(rightRiskView, R.id.examine_right_risk, "field 'examineRightRisk'", ImageView.class);
    examineRightRiskView = rightRiskView;
    // The debouncing listener suppresses rapid repeat clicks before it calls doClick.
    rightRiskView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners forward to the same onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    target.journalImageVp = Utils.findRequiredViewAsType(source, R.id.journal_image_vp, "field 'journalImageVp'", ViewPager2.class);
    target.journalImageLayout = Utils.findRequiredViewAsType(source, R.id.journal_image_layout, "field 'journalImageLayout'", RelativeLayout.class);
    target.listNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoData'", TextView.class);
    target.itemParticleLayout = Utils.findRequiredViewAsType(source, R.id.item_particle_layout, "field 'itemParticleLayout'", RelativeLayout.class);
    target.itemPLeft = Utils.findRequiredView(source, R.id.item_left_center, "field 'itemPLeft'");
    target.itemPRight = Utils.findRequiredView(source, R.id.item_right_center, "field 'itemPRight'");
    target.itemPTop = Utils.findRequiredView(source, R.id.item_top_center, "field 'itemPTop'");
    target.itemPBottom = Utils.findRequiredView(source, R.id.item_bottom_center, "field 'itemPBottom'");
    target.bottomCL = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'bottomCL'", ConstraintLayout.class);
    target.bottomWorldType = Utils.findRequiredViewAsType(source, R.id.bottom_world_type, "field 'bottomWorldType'", TextView.class);
    target.bottomJournalType = Utils.findRequiredViewAsType(source, R.id.bottom_journal_type, "field 'bottomJournalType'", TextView.class);
    target.bottomOperate = Utils.findRequiredViewAsType(source, R.id.bottom_operate, "field 'bottomOperate'", TextView.class);
    target.bottomLeftBtn = Utils.findRequiredViewAsType(source, R.id.bottom_left_btn, "field 'bottomLeftBtn'", ImageView.class);
    target.bottomRightBtn = Utils.findRequiredViewAsType(source, R.id.bottom_right_btn, "field 'bottomRightBtn'", ImageView.class);

    View titleBackView = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    this.titleBackView = titleBackView;
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View userCopyView = Utils.findRequiredView(source, R.id.user_copy, "method 'onClick'");
    this.userCopyView = userCopyView;
    userCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineDetailsActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call.
    this.target = null;

    target.viewNeedOffsetView = null;
    target.userRL = null;
    target.userHead = null;
    target.userIdNum = null;
    target.journalName = null;
    target.journalTime = null;
    target.examineRightRisk = null;
    target.journalImageVp = null;
    target.journalImageLayout = null;
    target.listNoData = null;
    target.itemParticleLayout = null;
    target.itemPLeft = null;
    target.itemPRight = null;
    target.itemPTop = null;
    target.itemPBottom = null;
    target.bottomCL = null;
    target.bottomWorldType = null;
    target.bottomJournalType = null;
    target.bottomOperate = null;
    target.bottomLeftBtn = null;
    target.bottomRightBtn = null;

    // Each anonymous listener refers to the activity, so removing the listeners and dropping the
    // view references keeps these views from holding the activity after unbind.
    examineRightRiskView.setOnClickListener(null);
    examineRightRiskView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    userCopyView.setOnClickListener(null);
    userCopyView = null;
  }
}
