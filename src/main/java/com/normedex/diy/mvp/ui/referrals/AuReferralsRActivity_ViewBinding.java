/*
 * Connects AuReferralsRActivity's annotated view fields and its back-button handler to the
 * inflated layout, and undoes this on unbind. The constructor looks up each view by id and assigns
 * it to the activity's field. It then installs a click listener on the back button that forwards
 * to onClick. unbind clears those fields and the listener and may run only once.
 */
package com.normedex.diy.mvp.ui.referrals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class AuReferralsRActivity_ViewBinding implements Unbinder {
    private AuReferralsRActivity target;
    /**
     * Kept only so that unbind can remove the back button's listener.
     */
    private View titleBackView;

    @UiThread
    public AuReferralsRActivity_ViewBinding(AuReferralsRActivity target) {
        // With no root given, the lookups search the whole window starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuReferralsRActivity_ViewBinding(final AuReferralsRActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is absent
        // from the layout, so a layout that lacks one of these ids fails at bind time.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
        target.titleBGLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBGLL'", LinearLayout.class);
        target.auReferralsRecord = Utils.findRequiredViewAsType(source, R.id.au_referrals_record, "field 'auReferralsRecord'", TextView.class);
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a quick double
        // tap does not run onClick twice.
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
        AuReferralsRActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewNeedOffsetView = null;
        target.titleChoose = null;
        target.titleBGLL = null;
        target.auReferralsRecord = null;
        target.rvListView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
