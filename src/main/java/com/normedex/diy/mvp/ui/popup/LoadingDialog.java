/*
 * A plain Dialog that plays a frame animation with an optional line of text. The layout is set in
 * the constructor, views and the animation drawable are looked up in onCreate, the show listener
 * starts the animation, and the dismiss listener and dismiss() stop it. setText only has an effect
 * once onCreate has run, because the text view is found there.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.normedex.diy.R;

public class LoadingDialog extends Dialog {
    private Context context;
    private ImageView ivLoading;
    private TextView itText;
    private AnimationDrawable frameAnim;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        ivLoading = findViewById(R.id.iv_loading);
        itText = findViewById(R.id.it_text);
        // The cast requires loading_image to be an animation-list drawable; any other drawable
        // type throws ClassCastException here.
        frameAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading_image);
        ivLoading.setBackground(frameAnim);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (null != ivLoading) {
                    try {
                        // Recovers the animation from the image background after onStop or dismiss
                        // has cleared frameAnim, so a shown-again dialog still animates.
                        if (null == frameAnim && ivLoading.getBackground() instanceof AnimationDrawable) {
                            frameAnim = (AnimationDrawable) ivLoading.getBackground();
                        }
                        if (null != frameAnim && !frameAnim.isRunning()) {
                            frameAnim.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (null != ivLoading) {
                    ivLoading.clearAnimation();
                }
                if (null != frameAnim && frameAnim.isRunning()) {
                    frameAnim.stop();
                }
            }
        });
    }


    /**
     * Returns this so it can be chained; before the first show itText is still null and the text
     * is dropped.
     */
    public LoadingDialog setText(String text) {
        if (null != itText) {
            itText.setText(text);
        }
        return LoadingDialog.this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            context = null;
            // frameAnim is only cleared if it was still running; a stopped one stays referenced
            // and the show listener restarts it next time.
            if (null != frameAnim && frameAnim.isRunning()) {
                frameAnim.stop();
                frameAnim = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the reference is dropped; the show listener takes it back from the image
        // background.
        frameAnim = null;

    }
}
