/*
 * Binds ReferralsActivity's annotated view fields and its onClick handler to the inflated layout,
 * and releases them on unbind. The constructor looks up each required view by id and casts it to
 * the field's type. For the three status tab buttons and the back button, it also installs a
 * listener that forwards to onClick. Each of those clickable views is kept so that unbind can
 * remove its listener. unbind clears every field and listener and may run only once.
 */
package com.normedex.diy.mvp.ui.referrals;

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

public class ReferralsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which also marks the bindings as cleared.
     */
    private ReferralsActivity target;

    /**
     * These four views are held only so that unbind can remove their click listeners; the other
     * bound views need no such reference.
     */
    private View processedAllView;
    private View processedRecommendedView;
    private View processedDeclinedView;
    private View titleBackView;

    @UiThread
    public ReferralsActivity_ViewBinding(ReferralsActivity target) {
        // With no explicit root, the whole window is searched from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReferralsActivity_ViewBinding(final ReferralsActivity target, View source) {
        this.target = target;

        // A missing id makes findRequiredView throw IllegalStateException naming the field. A view
        // of another class makes findRequiredViewAsType throw as well, so layout mismatches fail
        // when the screen binds.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
        target.titleBGLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBGLL'", LinearLayout.class);
        target.searchIdNum = Utils.findRequiredViewAsType(source, R.id.search_id_num, "field 'searchIdNum'", EditText.class);
        target.searchTimeBtn = Utils.findRequiredViewAsType(source, R.id.search_time_btn, "field 'searchTimeBtn'", TextView.class);
        target.referralsSearchBtn = Utils.findRequiredViewAsType(source, R.id.referrals_search_btn, "field 'referralsSearchBtn'", ImageView.class);
        target.referralsProcessedTab = Utils.findRequiredViewAsType(source, R.id.referrals_processed_tab, "field 'referralsProcessedTab'", LinearLayout.class);
        View view;
        // Each tab button is both a field and a click target, so the view is found once, cast for
        // the field by castView, and given the listener.
        view = Utils.findRequiredView(source, R.id.processed_all_btn, "field 'processedAllBtn' and method 'onClick'");
        target.processedAllBtn = Utils.castView(view, R.id.processed_all_btn, "field 'processedAllBtn'", TextView.class);
        processedAllView = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a quick double
        // tap on a tab calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.processed_recommended_btn, "field 'processedRecommendedBtn' and method 'onClick'");
        target.processedRecommendedBtn = Utils.castView(view, R.id.processed_recommended_btn, "field 'processedRecommendedBtn'", TextView.class);
        processedRecommendedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.processed_declined_btn, "field 'processedDeclinedBtn' and method 'onClick'");
        target.processedDeclinedBtn = Utils.castView(view, R.id.processed_declined_btn, "field 'processedDeclinedBtn'", TextView.class);
        processedDeclinedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager is only assigned here; ReferralsActivity sets its adapter in setupViewPager.
        target.referralsVp = Utils.findRequiredViewAsType(source, R.id.referrals_vp, "field 'referralsVp'", ViewPager2.class);
        // The back button has no field, only the onClick binding, so it is held only in
        // titleBackView.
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
        ReferralsActivity target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null; its date callback checks searchTimeBtn
        // for null before using it.
        target.viewNeedOffsetView = null;
        target.titleChoose = null;
        target.titleRight = null;
        target.titleRightImage = null;
        target.titleBGLL = null;
        target.searchIdNum = null;
        target.searchTimeBtn = null;
        target.referralsSearchBtn = null;
        target.referralsProcessedTab = null;
        target.processedAllBtn = null;
        target.processedRecommendedBtn = null;
        target.processedDeclinedBtn = null;
        target.referralsVp = null;

        // Removing each listener drops the anonymous classes' references to the activity.
        processedAllView.setOnClickListener(null);
        processedAllView = null;
        processedRecommendedView.setOnClickListener(null);
        processedRecommendedView = null;
        processedDeclinedView.setOnClickListener(null);
        processedDeclinedView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
