/*
 * Looks up the views of a HandShareActivity layout, stores them in the activity's fields, and
 * gives five of them click listeners that all forward to target.onClick. Those five views are also
 * kept in this object's own fields, so unbind can still detach their listeners after the
 * activity's fields have been nulled. Bindings must be made once through a constructor and cleared
 * once through unbind; a second unbind throws.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.RoundishImageView;

public class HandShareActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that null is what marks the
     * bindings as cleared.
     */
    private HandShareActivity target;

    /**
     * These view references exist only so unbind can remove their listeners. titleBackView has no
     * matching field on the activity.
     */
    private View handNameView;
    private View btHandPublicView;
    private View btHandPrivateView;
    private View handSaveBtnView;
    private View titleBackView;

    @UiThread
    public HandShareActivity_ViewBinding(HandShareActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandShareActivity_ViewBinding(final HandShareActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups fail with an exception if the id is absent from the layout. The
        // quoted text names the field for that error message.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
        target.handShowImage = Utils.findRequiredViewAsType(source, R.id.hand_show_image, "field 'handShowImage'", RoundishImageView.class);
        target.userHandName = Utils.findRequiredViewAsType(source, R.id.user_hand_name, "field 'userHandName'", TextView.class);
        target.handAddView = Utils.findRequiredView(source, R.id.hand_add_view, "field 'handAddView'");
        target.handShowRL = Utils.findRequiredViewAsType(source, R.id.hand_show_rl, "field 'handShowRL'", RelativeLayout.class);
        // A single lookup serves both the field and the listener. castView then checks that the
        // view is a TextView before it is assigned.
        view = Utils.findRequiredView(source, R.id.hand_name, "field 'handName' and method 'onClick'");
        target.handName = Utils.castView(view, R.id.hand_name, "field 'handName'", TextView.class);
        handNameView = view;
        // The debouncing listener filters rapid repeat clicks before handing the view to the
        // activity's shared onClick, which tells the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.handNameLayout = Utils.findRequiredViewAsType(source, R.id.hand_name_layout, "field 'handNameLayout'", LinearLayout.class);
        target.rvListTheme = Utils.findRequiredViewAsType(source, R.id.rv_list_theme, "field 'rvListTheme'", RecyclerView.class);
        target.handThemeLayout = Utils.findRequiredViewAsType(source, R.id.hand_theme_layout, "field 'handThemeLayout'", LinearLayout.class);
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_hand_public, "field 'btHandPublic' and method 'onClick'");
        target.btHandPublic = Utils.castView(view, R.id.bt_hand_public, "field 'btHandPublic'", ImageView.class);
        btHandPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_hand_private, "field 'btHandPrivate' and method 'onClick'");
        target.btHandPrivate = Utils.castView(view, R.id.bt_hand_private, "field 'btHandPrivate'", ImageView.class);
        btHandPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hand_save_btn, "field 'handSaveBtn' and method 'onClick'");
        target.handSaveBtn = Utils.castView(view, R.id.hand_save_btn, "field 'handSaveBtn'", ImageView.class);
        handSaveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        // The back button is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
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
        // Reads the target into a local, so its fields can still be cleared after this.target is
        // set to null.
        HandShareActivity target = this.target;
        // A null target means unbind already ran, so calling it twice throws instead of failing on
        // the already-nulled listener views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewNeedOffsetView = null;
        target.titleChoose = null;
        target.handShowImage = null;
        target.userHandName = null;
        target.handAddView = null;
        target.handShowRL = null;
        target.handName = null;
        target.handNameLayout = null;
        target.rvListTheme = null;
        target.handThemeLayout = null;
        target.rvListView = null;
        target.btHandPublic = null;
        target.btHandPrivate = null;
        target.handSaveBtn = null;
        target.bottomLayout = null;

        // Removing each listener drops the anonymous listener's reference to the activity, so the
        // activity is no longer reachable through these views.
        handNameView.setOnClickListener(null);
        handNameView = null;
        btHandPublicView.setOnClickListener(null);
        btHandPublicView = null;
        btHandPrivateView.setOnClickListener(null);
        btHandPrivateView = null;
        handSaveBtnView.setOnClickListener(null);
        handSaveBtnView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
