/*
 * Connects MattingStrokeActivity's view fields and six click targets to its inflated layout, and
 * releases them on unbind. The constructor looks up every id in the source view, which is the
 * window's decor view by default, and writes each one into the activity's package-visible fields.
 * Each clickable view gets a debouncing listener that forwards to the one onClick method, and is
 * also held here so unbind can detach it. unbind nulls every field and listener and throws if run
 * twice.
 */
package com.normedex.diy.mvp.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.ColorPickerView;
import com.normedex.diy.widget.MattingStrokeImageView;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.widget.mIndicatorSeekBar;

public class MattingStrokeActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MattingStrokeActivity target;

    /**
     * One field per clickable view, held only so unbind can remove its listener.
     */
    private View moreColorSelectView;

    private View titleBackView;

    private View mattingStrokeSaveView;

    private View ivColorMoreView;

    private View colorMoreLayoutView;

    private View colorMoreCloseView;

    @UiThread
    public MattingStrokeActivity_ViewBinding(MattingStrokeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MattingStrokeActivity_ViewBinding(final MattingStrokeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, so a mismatched
        // layout fails here at bind time.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        target.mattingStrokeRL = Utils.findRequiredViewAsType(source, R.id.matting_stroke_rl, "field 'mattingStrokeRL'", RelativeLayout.class);
        target.mattingStrokeView = Utils.findRequiredViewAsType(source, R.id.stroke_view, "field 'mattingStrokeView'", MattingStrokeImageView.class);
        target.mattingStrokeSize = Utils.findRequiredViewAsType(source, R.id.matting_stroke_size, "field 'mattingStrokeSize'", mIndicatorSeekBar.class);
        target.llMattingStrokeSize = Utils.findRequiredViewAsType(source, R.id.ll_stroke_size, "field 'llMattingStrokeSize'", LinearLayout.class);
        target.rvColorView = Utils.findRequiredViewAsType(source, R.id.rv_color_view, "field 'rvColorView'", RecyclerView.class);
        target.mattingStrokeList = Utils.findRequiredViewAsType(source, R.id.matting_stroke_list, "field 'mattingStrokeList'", RecyclerView.class);
        target.moreColorLayout = Utils.findRequiredViewAsType(source, R.id.edit_color_more_layout, "field 'moreColorLayout'", RelativeLayout.class);
        target.moreColorView = Utils.findRequiredViewAsType(source, R.id.color_more_view, "field 'moreColorView'", RelativeLayout.class);
        target.moreColorPicker = Utils.findRequiredViewAsType(source, R.id.color_more_picker, "field 'moreColorPicker'", ColorPickerView.class);
        target.moreColorAdd = Utils.findRequiredViewAsType(source, R.id.color_more_add_iv, "field 'moreColorAdd'", RoundishImageView.class);
        target.moreColorList = Utils.findRequiredViewAsType(source, R.id.color_more_list, "field 'moreColorList'", RecyclerView.class);
        target.btColorAbsorption = Utils.findRequiredViewAsType(source, R.id.bt_color_absorption, "field 'btColorAbsorption'", ImageView.class);
        target.absorptionLayout = Utils.findRequiredViewAsType(source, R.id.absorption_layout, "field 'absorptionLayout'", RelativeLayout.class);
        target.colorAbsorptionImage = Utils.findRequiredViewAsType(source, R.id.color_absorption_image, "field 'colorAbsorptionImage'", ImageView.class);
        target.vLocation = Utils.findRequiredView(source, R.id.view_location, "field 'vLocation'");
        target.viewCLocation = Utils.findRequiredViewAsType(source, R.id.view_c_location, "field 'viewCLocation'", ImageView.class);

        View rlLayout;
        // rl_layout is both a field and a click target: it is looked up once, cast to
        // RelativeLayout for moreColorSelect, and that same view gets the listener.
        rlLayout = Utils.findRequiredView(source, R.id.rl_layout, "field 'moreColorSelect' and method 'onClick'");
        target.moreColorSelect = Utils.castView(rlLayout, R.id.rl_layout, "field 'moreColorSelect'", RelativeLayout.class);
        moreColorSelectView = rlLayout;
        // Every listener passes the tapped view itself, so the single onClick receives the view it
        // needs to tell the six sources apart.
        rlLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Bound as a plain field, with no listener.
        target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);

        View titleBack;
        // The back, save, more-color, color-more-layout and close views are click-only: no
        // activity field holds them, only the matching field in this class.
        titleBack = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = titleBack;
        titleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View strokeSave;
        strokeSave = Utils.findRequiredView(source, R.id.matting_stroke_save, "method 'onClick'");
        mattingStrokeSaveView = strokeSave;
        // Debouncing drops taps that follow in quick succession, so a fast double tap on save
        // forwards a single click.
        strokeSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View ivColorMore;
        ivColorMore = Utils.findRequiredView(source, R.id.iv_color_more, "method 'onClick'");
        ivColorMoreView = ivColorMore;
        ivColorMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View colorMoreLayout;
        colorMoreLayout = Utils.findRequiredView(source, R.id.color_more_layout, "method 'onClick'");
        colorMoreLayoutView = colorMoreLayout;
        colorMoreLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View colorMoreClose;
        colorMoreClose = Utils.findRequiredView(source, R.id.color_more_close, "method 'onClick'");
        colorMoreCloseView = colorMoreClose;
        colorMoreClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MattingStrokeActivity target = this.target;
        // Clearing target before the work below means the check trips on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so the activity no longer reaches the views once
        // unbound.
        target.viewNeedOffsetView = null;
        target.mattingStrokeRL = null;
        target.mattingStrokeView = null;
        target.mattingStrokeSize = null;
        target.llMattingStrokeSize = null;
        target.rvColorView = null;
        target.mattingStrokeList = null;
        target.moreColorLayout = null;
        target.moreColorView = null;
        target.moreColorPicker = null;
        target.moreColorAdd = null;
        target.moreColorList = null;
        target.btColorAbsorption = null;
        target.absorptionLayout = null;
        target.colorAbsorptionImage = null;
        target.vLocation = null;
        target.viewCLocation = null;
        target.moreColorSelect = null;
        target.ivColor = null;

        // Each listener captured the activity when it was made, so the views would keep forwarding
        // clicks to it unless the listener is removed before the reference is dropped.
        moreColorSelectView.setOnClickListener(null);
        moreColorSelectView = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;

        mattingStrokeSaveView.setOnClickListener(null);
        mattingStrokeSaveView = null;

        ivColorMoreView.setOnClickListener(null);
        ivColorMoreView = null;

        colorMoreLayoutView.setOnClickListener(null);
        colorMoreLayoutView = null;

        colorMoreCloseView.setOnClickListener(null);
        colorMoreCloseView = null;
    }
}
