/*
 * Binds the views of QYSpringOPActivity's layout into that activity's fields and sends four
 * clickable views to its onClick method, then undoes all of it in unbind. The constructor looks
 * each view up under one root view and casts it when the field needs a specific type. It also
 * keeps the clickable views in its own fields so unbind can detach their listeners later. unbind
 * works once after binding; a second call throws.
 */
package com.normedex.diy.mvp.ui.operation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class QYSpringOPActivity_ViewBinding implements Unbinder {
  private QYSpringOPActivity target;

  /**
   * This field and the next three hold the clickable views only so that unbind can clear their
   * listeners; nothing else reads them.
   */
  private View deblockingBtn;

  private View titleBackBtn;

  private View taskBtn;

  private View oneClaimBtn;

  /**
   * Uses the window's decor view as the search root, so each id can be anywhere in the activity's
   * view tree.
   */
  @UiThread
  public QYSpringOPActivity_ViewBinding(QYSpringOPActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public QYSpringOPActivity_ViewBinding(final QYSpringOPActivity activity, View source) {
    this.target = activity;

    // Each findRequired call throws if the id is absent, naming the field from the quoted text in
    // its message. The typed variant also fails when the view is not of the given class.
    activity.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    activity.opTime = Utils.findRequiredViewAsType(source, R.id.op_time, "field 'opTime'", TextView.class);
    activity.opUserGrade = Utils.findRequiredViewAsType(source, R.id.op_user_grade, "field 'opUserGrade'", TextView.class);
    activity.opGradeUp = Utils.findRequiredViewAsType(source, R.id.op_grade_up, "field 'opGradeUp'", TextView.class);
    activity.opProgressPB = Utils.findRequiredViewAsType(source, R.id.op_progress_pb, "field 'opProgressPB'", ProgressBar.class);
    activity.opProgressText = Utils.findRequiredViewAsType(source, R.id.op_progress_text, "field 'opProgressText'", TextView.class);
    activity.opNotice = Utils.findRequiredViewAsType(source, R.id.op_notice, "field 'opNotice'", TextView.class);
    View view;
    // The view is found once and used both for the field and for the click listener; only the
    // field gets the ImageView cast.
    view = Utils.findRequiredView(source, R.id.op_deblocking_btn, "field 'opDeBlockingBtn' and method 'onClick'");
    activity.opDeBlockingBtn = Utils.castView(view, R.id.op_deblocking_btn, "field 'opDeBlockingBtn'", ImageView.class);
    deblockingBtn = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // opLockMask is filled from the op_no_ar_list id, not from an id that matches its name.
    activity.opLockMask = Utils.findRequiredViewAsType(source, R.id.op_no_ar_list, "field 'opLockMask'", ImageView.class);
    activity.opRewardsList = Utils.findRequiredViewAsType(source, R.id.op_rewards_list, "field 'opRewardsList'", RecyclerView.class);
    activity.opQySpringSR = Utils.findRequiredViewAsType(source, R.id.op_qy_spring_sr, "field 'opQySpringSR'", SwipeRefreshLayout.class);
    activity.listNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoData'", TextView.class);
    // The back, task and one-claim views get only a click handler and no activity field. Every
    // handler calls the same onClick, which must tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.op_task_btn, "method 'onClick'");
    taskBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.op_one_claim_btn, "method 'onClick'");
    oneClaimBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    QYSpringOPActivity activity = this.target;
    // target is cleared before the field resets, so a second unbind fails this check instead of
    // touching views that are already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.needOffsetView = null;
    activity.opTime = null;
    activity.opUserGrade = null;
    activity.opGradeUp = null;
    activity.opProgressPB = null;
    activity.opProgressText = null;
    activity.opNotice = null;
    activity.opDeBlockingBtn = null;
    activity.opLockMask = null;
    activity.opRewardsList = null;
    activity.opQySpringSR = null;
    activity.listNoData = null;

    // Removing the listeners drops the anonymous handlers that capture the activity, so these
    // views no longer reference it after unbind.
    deblockingBtn.setOnClickListener(null);
    deblockingBtn = null;
    titleBackBtn.setOnClickListener(null);
    titleBackBtn = null;
    taskBtn.setOnClickListener(null);
    taskBtn = null;
    oneClaimBtn.setOnClickListener(null);
    oneClaimBtn = null;
  }
}
