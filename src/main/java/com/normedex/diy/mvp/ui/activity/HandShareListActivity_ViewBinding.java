/*
 * Looks up the views of a HandShareListActivity layout, assigns them to the activity's fields, and
 * routes clicks on the back button and the member "more" view to target.onClick through debounced
 * listeners. The title name, switch and notice views get their listeners from the activity itself,
 * so they are only looked up here. unbind nulls every field and detaches the two listeners, and it
 * throws if called a second time.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LooperMessageView;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class HandShareListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null once unbind has run.
     */
    private HandShareListActivity target;

    /**
     * Kept so that unbind can remove the two click listeners set up here.
     */
    private View titleBackView;
    private View handShareUserMoreView;

    @UiThread
    public HandShareListActivity_ViewBinding(HandShareListActivity target) {
        // Searches from the window's decor view, which covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandShareListActivity_ViewBinding(final HandShareListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing from the layout, naming the field in
        // the message.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        // One lookup both fills titleBack and receives the click listener; castView checks that
        // the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain lookups with no listener; the activity attaches its own listeners to these views
        // after binding.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleDrop = Utils.findRequiredViewAsType(source, R.id.title_drop, "field 'titleDrop'", ImageView.class);
        target.titleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'titleSwitch'", ImageView.class);
        target.title_notice = Utils.findRequiredViewAsType(source, R.id.title_notice, "field 'title_notice'", ImageView.class);
        target.titleLooperMsg = Utils.findRequiredViewAsType(source, R.id.title_looper_msg, "field 'titleLooperMsg'", LooperMessageView.class);
        target.handShareUserHead = Utils.findRequiredViewAsType(source, R.id.hand_share_user_head, "field 'handShareUserHead'", HeadPendantRelativeLayout.class);
        target.handShareUserOther = Utils.findRequiredViewAsType(source, R.id.hand_share_user_other, "field 'handShareUserOther'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.hand_share_user_more, "field 'handShareUserMore' and method 'onClick'");
        target.handShareUserMore = Utils.castView(view, R.id.hand_share_user_more, "field 'handShareUserMore'", TextView.class);
        handShareUserMoreView = view;
        // Debounced clicks go to the activity's onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bookJournalList = Utils.findRequiredViewAsType(source, R.id.book_journal_list, "field 'bookJournalList'", BSRecyclerViewLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy, so the fields can be cleared after this.target is set to null.
        HandShareListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw at the null check above.
        this.target = null;

        target.viewNeedOffsetView = null;
        target.titleBack = null;
        target.titleName = null;
        target.titleDrop = null;
        target.titleSwitch = null;
        target.title_notice = null;
        target.titleLooperMsg = null;
        target.handShareUserHead = null;
        target.handShareUserOther = null;
        target.handShareUserMore = null;
        target.bookJournalList = null;

        // Detaching the listeners drops their captured reference to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        handShareUserMoreView.setOnClickListener(null);
        handShareUserMoreView = null;
    }
}
