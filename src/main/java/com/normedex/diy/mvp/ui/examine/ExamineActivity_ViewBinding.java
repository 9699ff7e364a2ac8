/*
 * Connects ExamineActivity's view fields to views found by id under a root view, and routes clicks
 * on the three tab buttons and the back button to the activity's onClick through debouncing
 * listeners. The constructor does all lookups at once, so a missing id fails at bind time. unbind
 * reverses this by nulling the activity's fields and detaching each listener, and it can run only
 * once.
 */
package com.normedex.diy.mvp.ui.examine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class ExamineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ExamineActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them; views with only a
   * field binding need no such reference.
   */
  private View processedAllBtnView;

  private View processedAlreadyPassedBtnView;

  private View processedDeclinedBtnView;

  private View titleBackView;

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string is used in that error
    // message.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    target.titleBGLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBGLL'", LinearLayout.class);
    target.searchIdNum = Utils.findRequiredViewAsType(source, R.id.search_id_num, "field 'searchIdNum'", EditText.class);
    target.searchTimeBtn = Utils.findRequiredViewAsType(source, R.id.search_time_btn, "field 'searchTimeBtn'", TextView.class);
    target.examineSearchBtn = Utils.findRequiredViewAsType(source, R.id.examine_search_btn, "field 'examineSearchBtn'", ImageView.class);
    target.examineProcessedTab = Utils.findRequiredViewAsType(source, R.id.examine_processed_tab, "field 'examineProcessedTab'", LinearLayout.class);
    // The same view found once serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.processed_all_btn, "field 'processedAllBtn' and method 'onClick'");
    target.processedAllBtn = Utils.castView(view, R.id.processed_all_btn, "field 'processedAllBtn'", TextView.class);
    processedAllBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.processed_already_passed_btn, "field 'processedAlreadyPassedBtn' and method 'onClick'");
    target.processedAlreadyPassedBtn = Utils.castView(view, R.id.processed_already_passed_btn, "field 'processedAlreadyPassedBtn'", TextView.class);
    processedAlreadyPassedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.processed_declined_btn, "field 'processedDeclinedBtn' and method 'onClick'");
    target.processedDeclinedBtn = Utils.castView(view, R.id.processed_declined_btn, "field 'processedDeclinedBtn'", TextView.class);
    processedDeclinedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.examineVp = Utils.findRequiredViewAsType(source, R.id.examine_vp, "field 'examineVp'", ViewPager2.class);
    // The back button gets a listener but no field, so only the local reference remembers it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    ExamineActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before any field is cleared, so the once-only check holds even if a
    // later step throws.
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleRight = null;
    target.titleRightImage = null;
    target.titleBGLL = null;
    target.searchIdNum = null;
    target.searchTimeBtn = null;
    target.examineSearchBtn = null;
    target.examineProcessedTab = null;
    target.processedAllBtn = null;
    target.processedAlreadyPassedBtn = null;
    target.processedDeclinedBtn = null;
    target.examineVp = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    processedAllBtnView.setOnClickListener(null);
    processedAllBtnView = null;
    processedAlreadyPassedBtnView.setOnClickListener(null);
    processedAlreadyPassedBtnView = null;
    processedDeclinedBtnView.setOnClickListener(null);
    processedDeclinedBtnView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
