/*
 * Connects BindSelectFriendActivity's annotated view fields, and the back button's click handler,
 * to views found under a source view. unbind clears them all again. The one-argument constructor
 * uses the activity window's decor view as the source. Each lookup is required, so a missing id
 * makes construction fail. The quoted descriptions label that failure.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class BindSelectFriendActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private BindSelectFriendActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View titleBackView;

    @UiThread
    public BindSelectFriendActivity_ViewBinding(BindSelectFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSelectFriendActivity_ViewBinding(final BindSelectFriendActivity target, View source) {
        this.target = target;

        target.needOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'needOffsetView'");
        target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
        target.titleSearchEt = Utils.findRequiredViewAsType(source, R.id.title_search_et, "field 'titleSearchEt'", EditText.class);
        target.titleSearchDel = Utils.findRequiredViewAsType(source, R.id.title_search_del, "field 'titleSearchDel'", ImageView.class);
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);

        titleBackView = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the previous
        // click's re-enable has run on the main thread. A fast double tap on back therefore
        // reaches onClick only once.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindSelectFriendActivity target = this.target;
        // Unbinding twice throws. target is cleared before the fields so that this rule holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.needOffsetView = null;
        target.titleChoose = null;
        target.titleSearchEt = null;
        target.titleSearchDel = null;
        target.rvListView = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
