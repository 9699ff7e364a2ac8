/*
 * Shows a loading popup with a frame animation, a progress bar and a percentage label. The
 * animation starts as soon as onCreate runs. setPro moves the bar and label, and has no effect
 * before onCreate has found the views. Closing the popup stops the animation and calls the cancel
 * callback.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.normedex.diy.R;

public class SZLoadPopup extends CenterPopupView {
    private Context context;
    private ImageView mLoadingImage;
    private ProgressBar mPro;
    private TextView mProTv;
    private AnimationDrawable frameAnim;
    private OnCancelListener onCancelListener;


    public SZLoadPopup(Context context, OnCancelListener onCancelListener) {
        super(context);
        this.context = context;
        this.onCancelListener = onCancelListener;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_gif_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLoadingImage = findViewById(R.id.popup_gif_loading_iv);
        mPro = findViewById(R.id.popup_gif_pro);
        mProTv = findViewById(R.id.popup_gif_pro_tv);
        mPro.setProgress(0);
        // The cast requires loading_image to be an animation-list drawable.
        frameAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading_image);
        mLoadingImage.setBackground(frameAnim);
        frameAnim.start();
    }

    public void setPro(int pro) {
        if (null != mPro) mPro.setProgress(pro);

        // setPro(42) shows "42%" next to the bar; the label shows the value as passed.
        if (null != mProTv) mProTv.setText(pro + "%");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (frameAnim != null) {
            if (frameAnim.isRunning()) {
                frameAnim.stop();
                // The reference is cleared only when the animation was still running.
                frameAnim = null;
            }
        }
        // Runs on every dismissal, whatever caused it, so the caller hears of each close as a
        // cancel.
        if (onCancelListener != null) onCancelListener.onCancel();
    }
}
