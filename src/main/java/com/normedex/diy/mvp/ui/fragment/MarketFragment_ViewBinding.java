/*
 * Connects MarketFragment to its inflated layout. The constructor finds the top image and the
 * scroll list and stores them on the fragment, then finds the four tile views and routes each
 * click to the fragment's onClick. The tile views are kept in fields so unbind can detach their
 * listeners and drop every reference. After unbind the fragment's view fields are null, and a
 * second unbind throws.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class MarketFragment_ViewBinding implements Unbinder {
    private MarketFragment target;

    private View view7f08020b;
    private View view7f080203;
    private View view7f080204;
    private View view7f080206;

    @UiThread
    public MarketFragment_ViewBinding(final MarketFragment target, View source) {
        this.target = target;

        target.marketTopImage = Utils.findRequiredViewAsType(source, R.id.market_top_image, "field 'marketTopImage'", ImageView.class);
        target.marketListSv = Utils.findRequiredViewAsType(source, R.id.market_list_sv, "field 'marketListSv'", NestedScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_sticker_square, "method 'onClick'");
        view7f08020b = view;
        // The debouncing listener lets one click through and ignores further clicks until it
        // re-enables itself on the main thread, so a quick double tap does not start two
        // activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_background_square, "method 'onClick'");
        view7f080203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_brush_square, "method 'onClick'");
        view7f080204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_font_square, "method 'onClick'");
        view7f080206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MarketFragment target = this.target;
        // Fails fast on a second call because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.marketTopImage = null;
        target.marketListSv = null;

        // Clearing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listeners that call target.onClick.
        view7f08020b.setOnClickListener(null);
        view7f08020b = null;
        view7f080203.setOnClickListener(null);
        view7f080203 = null;
        view7f080204.setOnClickListener(null);
        view7f080204 = null;
        view7f080206.setOnClickListener(null);
        view7f080206 = null;
    }
}
