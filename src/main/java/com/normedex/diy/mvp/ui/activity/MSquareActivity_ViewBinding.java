/*
 * Binds the views of an MSquareActivity layout into its fields and routes clicks on the back title
 * to its onClick, then undoes all of this on unbind. The one-argument constructor uses the
 * window's decor view as the root for every lookup. The two-argument constructor looks up each id
 * under the given source view and throws if a required view is missing or has the wrong type.
 * unbind may run only once, because a second call throws.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class MSquareActivity_ViewBinding implements Unbinder {
    private MSquareActivity target;

    /**
     * Holds the back-title view so that unbind can detach its click listener.
     */
    private View view7f08035b;

    @UiThread
    public MSquareActivity_ViewBinding(MSquareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MSquareActivity_ViewBinding(final MSquareActivity target, View source) {
        this.target = target;

        View view;
        target.mSLabelLine = Utils.findRequiredView(source, R.id.m_s_label_line, "field 'mSLabelLine'");
        target.mSLabelList = Utils.findRequiredViewAsType(source, R.id.m_s_label_list, "field 'mSLabelList'", RecyclerView.class);
        target.mSquareVp = Utils.findRequiredViewAsType(source, R.id.m_square_vp, "field 'mSquareVp'", ViewPager2.class);
        target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
        target.mSquareImage = Utils.findRequiredViewAsType(source, R.id.m_square_image, "field 'mSquareImage'", ImageView.class);
        target.marketSBlack = Utils.findRequiredViewAsType(source, R.id.market_s_black, "field 'marketSBlack'", ImageView.class);
        // The back title is bound only for its click. The listener forwards to target.onClick and
        // drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view7f08035b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MSquareActivity target = this.target;
        // Clearing target before the fields are nulled makes a repeated unbind fail loudly rather
        // than act twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSLabelLine = null;
        target.mSLabelList = null;
        target.mSquareVp = null;
        target.needOffsetView = null;
        target.mSquareImage = null;
        target.marketSBlack = null;

        view7f08035b.setOnClickListener(null);
        view7f08035b = null;
    }
}
