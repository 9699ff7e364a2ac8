/*
 * Connects WorldFragment's fields to the views in its layout, and routes clicks on the three tab
 * labels, search and notice to the fragment's onClick. The constructor looks up every view and
 * fails if one is missing. It keeps the views it put click listeners on so that unbind can remove
 * those listeners and null the fragment's fields. Bind and unbind happen once each, in that order.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.normedex.diy.R;
import com.normedex.diy.widget.MSwipeRefreshLayout;

public class WorldFragment_ViewBinding implements Unbinder {
    private WorldFragment target;

    /**
     * Views that got a click listener are kept here, since search and notice have no field on the
     * fragment and must still be detached in unbind.
     */
    private View viewWorldRecommend;
    private View viewWorldNew;
    private View viewWorldFollow;
    private View viewWorldSearch;
    private View viewTitleNotice;

    @UiThread
    public WorldFragment_ViewBinding(final WorldFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout has no view with this id.
        target.needOffsetView = butterknife.internal.Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
        view = butterknife.internal.Utils.findRequiredView(source, R.id.world_recommend, "field 'worldRecommend' and method 'onClick'");
        target.worldRecommend = butterknife.internal.Utils.castView(view, R.id.world_recommend, "field 'worldRecommend'", TextView.class);
        viewWorldRecommend = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's dispatch has finished, so a fast double tap calls onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.world_new, "field 'worldNew' and method 'onClick'");
        target.worldNew = butterknife.internal.Utils.castView(view, R.id.world_new, "field 'worldNew'", TextView.class);
        viewWorldNew = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.world_follow, "field 'worldFollow' and method 'onClick'");
        target.worldFollow = butterknife.internal.Utils.castView(view, R.id.world_follow, "field 'worldFollow'", TextView.class);
        viewWorldFollow = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.worldVp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.world_vp, "field 'worldVp'", ViewPager2.class);
        target.ivSysRedCircle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_sys_red_circle, "field 'ivSysRedCircle'", ImageView.class);
        target.srlLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", MSwipeRefreshLayout.class);
        // Search and notice are bound for their click only; the fragment keeps no field for them.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.world_search, "method 'onClick'");
        viewWorldSearch = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.title_notice, "method 'onClick'");
        viewTitleNotice = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WorldFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.needOffsetView = null;
        target.worldRecommend = null;
        target.worldNew = null;
        target.worldFollow = null;
        target.worldVp = null;
        target.ivSysRedCircle = null;
        target.srlLayout = null;

        // Removing the listeners keeps the views from holding on to the fragment after unbind.
        viewWorldRecommend.setOnClickListener(null);
        viewWorldRecommend = null;
        viewWorldNew.setOnClickListener(null);
        viewWorldNew = null;
        viewWorldFollow.setOnClickListener(null);
        viewWorldFollow = null;
        viewWorldSearch.setOnClickListener(null);
        viewWorldSearch = null;
        viewTitleNotice.setOnClickListener(null);
        viewTitleNotice = null;
    }
}
