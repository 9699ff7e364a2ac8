/*
 * Connects UserHandDetailsActivity's bound fields and its click method to the layout. The
 * constructor finds each required view under a root view, which is the window's decor view when
 * none is given, and casts it into the matching field. Four views get a debouncing listener that
 * forwards to onClick, and the binding keeps those four views so unbind can detach their
 * listeners. unbind nulls every field it set, and a second call throws.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class UserHandDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private UserHandDetailsActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View headClickView;
    private View nameClickView;
    private View backClickView;
    private View useClickView;

    @UiThread
    public UserHandDetailsActivity_ViewBinding(UserHandDetailsActivity target) {
        // Uses the decor view as root so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHandDetailsActivity_ViewBinding(final UserHandDetailsActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is absent, naming the field in
        // the message, so a layout missing any bound view fails here.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        View view;
        view = Utils.findRequiredView(source, R.id.world_detail_head, "field 'worldDetailHead' and method 'onClick'");
        target.worldDetailHead = Utils.castView(view, R.id.world_detail_head, "field 'worldDetailHead'", HeadPendantRelativeLayout.class);
        headClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.world_detail_name, "field 'worldDetailName' and method 'onClick'");
        target.worldDetailName = Utils.castView(view, R.id.world_detail_name, "field 'worldDetailName'", TextView.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.worldDetailTime = Utils.findRequiredViewAsType(source, R.id.world_detail_time, "field 'worldDetailTime'", TextView.class);
        target.itemHandImage = Utils.findRequiredViewAsType(source, R.id.item_hand_image, "field 'itemHandImage'", ImageView.class);
        target.itemHandName = Utils.findRequiredViewAsType(source, R.id.item_hand_name, "field 'itemHandName'", TextView.class);
        target.userHandScroll = Utils.findRequiredViewAsType(source, R.id.user_hand_scroll, "field 'userHandScroll'", NestedScrollView.class);
        target.userHandImageLayout = Utils.findRequiredViewAsType(source, R.id.user_hand_image_layout, "field 'userHandImageLayout'", RelativeLayout.class);
        target.itemParticleLayout = Utils.findRequiredViewAsType(source, R.id.item_particle_layout, "field 'itemParticleLayout'", RelativeLayout.class);
        // title_back and world_detail_use have no field, only the click binding.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.world_detail_use, "method 'onClick'");
        useClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHandDetailsActivity target = this.target;
        // Stops a second unbind from running on already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewNeedOffsetView = null;
        target.worldDetailHead = null;
        target.worldDetailName = null;
        target.worldDetailTime = null;
        target.itemHandImage = null;
        target.itemHandName = null;
        target.userHandScroll = null;
        target.userHandImageLayout = null;
        target.itemParticleLayout = null;

        // The listeners are detached so the views stop holding a reference back to the activity
        // through the forwarding listeners.
        headClickView.setOnClickListener(null);
        headClickView = null;
        nameClickView.setOnClickListener(null);
        nameClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        useClickView.setOnClickListener(null);
        useClickView = null;
    }
}
