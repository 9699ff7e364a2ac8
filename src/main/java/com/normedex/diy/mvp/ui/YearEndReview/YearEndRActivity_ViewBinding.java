/*
 * Connects YearEndRActivity's @BindView fields to the views under a given root. The constructor
 * looks up each view by id, casts it to the field's type and assigns it. unbind sets every field
 * back to null and refuses a second call. The one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.normedex.diy.mvp.ui.YearEndReview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.YearEndTextView;

public class YearEndRActivity_ViewBinding implements Unbinder {
  private YearEndRActivity target;

  @UiThread
  public YearEndRActivity_ViewBinding(YearEndRActivity target) {
    // Delegates with the window's decor view, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearEndRActivity_ViewBinding(YearEndRActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the quoted field if the id is missing under source,
    // and the typed variants also check the view's class.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.yearEndHomeView = Utils.findRequiredViewAsType(source, R.id.year_end_home_view, "field 'yearEndHomeView'", LinearLayout.class);
    target.yearEndHomeCL = Utils.findRequiredViewAsType(source, R.id.year_end_home_cl, "field 'yearEndHomeCL'", ConstraintLayout.class);
    target.yearEndHomeTopBg = Utils.findRequiredViewAsType(source, R.id.year_end_home_top_bg, "field 'yearEndHomeTopBg'", ImageView.class);
    target.yearEndHomeYear = Utils.findRequiredViewAsType(source, R.id.year_end_home_year, "field 'yearEndHomeYear'", YearEndTextView.class);
    target.yearEndHomeTitle = Utils.findRequiredViewAsType(source, R.id.year_end_home_title, "field 'yearEndHomeTitle'", YearEndTextView.class);
    target.yearEndHomeName = Utils.findRequiredViewAsType(source, R.id.year_end_home_name, "field 'yearEndHomeName'", YearEndTextView.class);
    target.yearEndHomeTime = Utils.findRequiredViewAsType(source, R.id.year_end_home_time, "field 'yearEndHomeTime'", YearEndTextView.class);
    target.yearEndHomeAgreement = Utils.findRequiredViewAsType(source, R.id.year_end_home_agreement, "field 'yearEndHomeAgreement'", YearEndTextView.class);
    target.yearEndHomeReport = Utils.findRequiredViewAsType(source, R.id.year_end_home_report, "field 'yearEndHomeReport'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearEndRActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.needOffsetView = null;
    target.titleBack = null;
    target.titleChoose = null;
    target.yearEndHomeView = null;
    target.yearEndHomeCL = null;
    target.yearEndHomeTopBg = null;
    target.yearEndHomeYear = null;
    target.yearEndHomeTitle = null;
    target.yearEndHomeName = null;
    target.yearEndHomeTime = null;
    target.yearEndHomeAgreement = null;
    target.yearEndHomeReport = null;
  }
}
