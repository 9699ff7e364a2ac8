/*
 * Connects FreeCutActivity's view fields and back-button click to the inflated layout, and undoes
 * that on unbind. The constructor looks up each id in the source view, which is the window's decor
 * view by default, and writes it straight into the activity's package-visible fields. unbind
 * clears the same fields and the listener, and may run only once.
 */
package com.normedex.diy.mvp.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

import me.zyq.picturelib.widget.FreeCutView;
import me.zyq.picturelib.widget.ruler.HorizontalScaleScrollView;

public class FreeCutActivity_ViewBinding implements Unbinder {

    private FreeCutActivity target;

    /**
     * Kept only so unbind can detach the back button's listener.
     */
    private View titleBackView;

    @UiThread
    public FreeCutActivity_ViewBinding(FreeCutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeCutActivity_ViewBinding(final FreeCutActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a mismatched
        // layout fails at bind time rather than at first use.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
        target.titleRImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRImage'", ImageView.class);
        target.freeCutImage = Utils.findRequiredViewAsType(source, R.id.free_cut_image, "field 'freeCutImage'", ImageView.class);
        target.freeCutBox = Utils.findRequiredViewAsType(source, R.id.free_cut_box, "field 'freeCutBox'", FreeCutView.class);
        target.freeCutLayout = Utils.findRequiredViewAsType(source, R.id.free_cut_layout, "field 'freeCutLayout'", RelativeLayout.class);
        target.freeCutRuler = Utils.findRequiredViewAsType(source, R.id.free_cut_ruler, "field 'freeCutRuler'", HorizontalScaleScrollView.class);
        target.freeCutRulerValue = Utils.findRequiredViewAsType(source, R.id.free_cut_ruler_value, "field 'freeCutRulerValue'", TextView.class);

        View titleBack;
        titleBack = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = titleBack;
        // The debouncing listener drops rapid repeat taps before passing the view to onClick.
        titleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeCutActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewNeedOffsetView = null;
        target.titleChoose = null;
        target.titleRImage = null;
        target.freeCutImage = null;
        target.freeCutBox = null;
        target.freeCutLayout = null;
        target.freeCutRuler = null;
        target.freeCutRulerValue = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
