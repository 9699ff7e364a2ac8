/*
 * Binds the chat activity's views: the constructor looks up each required view by id in the root,
 * stores it in the activity's fields, and wires the back and right title views to the activity's
 * onClick. unbind reverses this by nulling every field and detaching both click listeners. Binding
 * must happen once before the fields are used, and unbind may run at most once.
 */
package com.normedex.diy.mvp.ui.IM;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class IMP2PActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind clears it; null marks the bindings as released.
     */
    private IMP2PActivity target;

    /**
     * The two click views are kept so unbind can remove their listeners.
     */
    private View titleBackView;
    private View titleRightView;

    @UiThread
    public IMP2PActivity_ViewBinding(IMP2PActivity target) {
        // This uses the window's decor view as the search root, so the activity's content must
        // already be set before it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMP2PActivity_ViewBinding(final IMP2PActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from the
        // layout. A layout change that drops one of these ids therefore breaks binding at once.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id
                .view_needOffsetView, "field 'viewNeedOffsetView'");
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userStatusIv = Utils.findRequiredViewAsType(source, R.id.user_status_iv, "field " +
                "'userStatusIv'", ImageView.class);
        target.userStatusTv = Utils.findRequiredViewAsType(source, R.id.user_status_tv, "field 'userStatusTv'", TextView.class);
        target.userStatusLayout = Utils.findRequiredViewAsType(source, R.id.user_status_layout, "field 'userStatusLayout'", LinearLayout.class);
        target.imP2pList = Utils.findRequiredViewAsType(source, R.id.im_p2p_list, "field 'imP2pList'", RecyclerView.class);
        target.imP2pSr = Utils.findRequiredViewAsType(source, R.id.im_p2p_sr, "field 'imP2pSr'", SwipeRefreshLayout.class);
        target.inputIMMsg = Utils.findRequiredViewAsType(source, R.id.input_im_msg, "field 'inputIMMsg'", EditText.class);
        target.IMSayHello = Utils.findRequiredViewAsType(source, R.id.im_say_hello_btn, "field 'IMSayHello'", ImageView.class);
        target.inputRL = Utils.findRequiredViewAsType(source, R.id.input_rl, "field 'inputRL'", RelativeLayout.class);
        target.inputSendEmotion = Utils.findRequiredViewAsType(source, R.id.input_send_emoticon, "field 'inputSendEmotion'", ImageView.class);
        target.inputSend = Utils.findRequiredViewAsType(source, R.id.input_send, "field 'inputSend'", ImageView.class);
        target.inputEmotionLL = Utils.findRequiredViewAsType(source, R.id.input_emoticon_ll, "field 'inputEmotionLL'", LinearLayout.class);
        target.inputEmotionList = Utils.findRequiredViewAsType(source, R.id.input_emoticon_list, "field 'inputEmotionList'", RecyclerView.class);
        target.inputEmotionVP = Utils.findRequiredViewAsType(source, R.id.input_emoticon_vp, "field 'inputEmotionVP'", ViewPager2.class);

        View view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        // Both title views call the same target.onClick with the clicked view. The debouncing
        // listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The view variable is reused for the second lookup, while titleRightView keeps its own
        // reference.
        view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
        titleRightView = view;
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
        IMP2PActivity target = this.target;
        // Copying target to a local and nulling the field first makes a repeat call fail fast
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewNeedOffsetView = null;
        target.userName = null;
        target.userStatusIv = null;
        target.userStatusTv = null;
        target.userStatusLayout = null;
        target.imP2pList = null;
        target.imP2pSr = null;
        target.inputIMMsg = null;
        target.IMSayHello = null;
        target.inputRL = null;
        target.inputSendEmotion = null;
        target.inputSend = null;
        target.inputEmotionLL = null;
        target.inputEmotionList = null;
        target.inputEmotionVP = null;
        // Listeners are removed before the references go, so the views no longer call into the
        // released activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
