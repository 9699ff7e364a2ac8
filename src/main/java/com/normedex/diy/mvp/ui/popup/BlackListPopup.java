/*
 * Shows a bottom action sheet with up to four actions: move to blacklist, remove from blacklist,
 * add a remark, and close. listType and blackState decide which of the two blacklist buttons are
 * visible. Both blacklist buttons report through confirmListener, the remark button reports
 * through cancelListener, and the close button calls no listener. Every button dismisses the sheet
 * only while popupInfo.autoDismiss is true, so a caller that turns that off keeps the sheet open
 * after a tap.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 黑名单弹窗
 */
public class BlackListPopup extends BottomPopupView {

    private Context context;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private ImageView moveBlackButton, addRemarkButton, cancelBlackButton;
    /**
     * Types 0 and 2 behave the same, and so do types 1 and 3. Any other value leaves both
     * blacklist buttons as the layout defines them.
     */
    private int listType;

    private int blackState = 0;    //0未拉黑

    /**
     * Both listeners may be null; the handlers check for null before each call.
     */
    public BlackListPopup(@NonNull Context context, int type, int blackState, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.listType = type;
        this.blackState = blackState;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_black_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        addRemarkButton = findViewById(R.id.popup_add_remark_name_btn);
        moveBlackButton = findViewById(R.id.popup_move_black_btn);
        cancelBlackButton = findViewById(R.id.popup_cancel_black_btn);

        switch (listType) {
            case 0:
                // The move button appears only when blackState is 0, and the remove button is
                // always hidden for this type.
                moveBlackButton.setVisibility(blackState == 0 ? View.VISIBLE : View.GONE);
                cancelBlackButton.setVisibility(View.GONE);
                break;
            case 1:
                moveBlackButton.setVisibility(View.GONE);
                // For types 1 and 3 the remove button is shown whatever blackState is, and the
                // move button is hidden.
                cancelBlackButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                moveBlackButton.setVisibility(blackState == 0 ? View.VISIBLE : View.GONE);
                cancelBlackButton.setVisibility(View.GONE);
                break;
            case 3:
                moveBlackButton.setVisibility(View.GONE);
                cancelBlackButton.setVisibility(View.VISIBLE);
                break;
        }

        // The move and remove buttons both call confirmListener, so the listener cannot tell which
        // one was pressed. The caller has to infer it from the type and state it passed.
        moveBlackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }

                // Every handler here calls dismiss() only while popupInfo.autoDismiss is true, and only after any
                // listener has run.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

        cancelBlackButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }

                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

        // The remark button is reported through cancelListener, not as a cancel action.
        addRemarkButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (null != cancelListener) {
                    cancelListener.onCancel();
                }

                if (popupInfo.autoDismiss) {
                    dismiss();
                }

            }
        });

        // The close button calls neither SoundPoolUtil nor any listener. It only dismisses, and
        // only while autoDismiss is true.
        findViewById(R.id.popup_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // context is cleared after super.onDismiss(). The click handlers pass it to SoundPoolUtil, so they
        // must not run after this.
        context = null;
    }
}
