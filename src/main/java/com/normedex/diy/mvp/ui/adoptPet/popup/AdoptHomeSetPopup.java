/*
 * Shows a small attached menu whose options depend on which constructor was used: the
 * three-argument one shows hide and move, and the two-argument one shows only go-home. Hide and
 * go-home call the confirm listener, move calls the cancel listener, and each then dismisses.
 * Creating the menu also clears the shared GlobalState.active flag.
 */
package com.normedex.diy.mvp.ui.adoptPet.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.popup.GlobalState;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class AdoptHomeSetPopup extends AttachPopupView {

    private ImageView hideView;
    private ImageView moveView;
    private ImageView goHomeView;
    private OnConfirmListener confirmCallback;
    private OnCancelListener cancelCallback;
    /**
     * True only through the two-argument constructor, which hides hide and move and shows go-home.
     */
    private boolean goHomeMode;

    public AdoptHomeSetPopup(@NonNull Context context, OnConfirmListener confirmCallback, OnCancelListener cancelCallback) {
        super(context);
        this.confirmCallback = confirmCallback;
        this.cancelCallback = cancelCallback;
        this.goHomeMode = false;
    }

    /**
     * cancelCallback stays null here; the move option that would use it is hidden in this mode.
     */
    public AdoptHomeSetPopup(@NonNull Context context, OnConfirmListener confirmCallback) {
        super(context);
        this.confirmCallback = confirmCallback;
        this.goHomeMode = true;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_adopt_home_set;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Cleared every time the menu is created, before any option is chosen; nothing in this
        // class sets it back.
        GlobalState.active = false;
        hideView = findViewById(R.id.adopt_set_home_hide);
        moveView = findViewById(R.id.adopt_set_home_move);
        goHomeView = findViewById(R.id.adopt_set_go_home);

        // Exactly one of the two option sets is visible, decided by goHomeMode.
        hideView.setVisibility(goHomeMode ? GONE : VISIBLE);
        moveView.setVisibility(goHomeMode ? GONE : VISIBLE);
        goHomeView.setVisibility(goHomeMode ? VISIBLE : GONE);

        // Go-home and hide share the same action: confirm, then dismiss.
        goHomeView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (confirmCallback != null){
                    confirmCallback.onConfirm();
                }
                AdoptHomeSetPopup.this.dismiss();
            }
        });
        hideView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (confirmCallback != null){
                    confirmCallback.onConfirm();
                }
                AdoptHomeSetPopup.this.dismiss();
            }
        });

        // Move is the only option that reports cancel; with a null listener it just dismisses.
        moveView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (cancelCallback != null){
                    cancelCallback.onCancel();
                }
                AdoptHomeSetPopup.this.dismiss();
            }
        });
    }
}
