/*
 * Shows a bottom sheet after a hand-made journal is saved. It displays the saved count from
 * EditSaveBean, an optional reward-claim button, and share buttons that all report to one
 * OnShareListener. The share and claim buttons use the project's OnMultiClickListener, while the
 * two close targets use plain click listeners and play sound two. Each dismissal, whatever its
 * trigger, reports onCancel through onDismiss.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.EditSaveBean;
import com.normedex.diy.mvp.ui.listener.OnShareListener;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.listener.OnMultiClickListener;

/**
 * 手账分享
 **/
public class ShareHandPopup extends BottomPopupView {

    private Context mContext;
    private OnShareListener onShareListener;

    private TextView handNum, getGold;
    /**
     * May be null; the count text and claim button are then left as the layout defines them.
     */
    private EditSaveBean editSaveBean;

    public ShareHandPopup(Context context, EditSaveBean editSaveBean, OnShareListener onShareListener) {
        super(context);
        this.mContext = context;
        this.editSaveBean = editSaveBean;
        this.onShareListener = onShareListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        handNum = findViewById(R.id.share_hand_num);
        getGold = findViewById(R.id.share_get_btn);
        if(editSaveBean != null){
            // The count has an apostrophe character appended before it fills the format string; a
            // count of 5 becomes "5'".
            handNum.setText(String.format(mContext.getResources().getString(R.string.edit_share_num_hand), editSaveBean.getCount() + "\'"));
            // Only a first value of exactly 1 shows and wires the claim button; any other value
            // hides it, so no reward can be claimed.
            if (editSaveBean.getFirst() == 1){
                getGold.setVisibility(View.VISIBLE);
                getGold.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        new SoundPoolUtil(mContext).getSoundOne();
                        if (onShareListener != null) {
                            // Passes the bean's journal so the listener knows which saved journal
                            // earned the reward.
                            onShareListener.onGetGold(editSaveBean.getJournal());
                        }
                    }
                });
            }else {
                getGold.setVisibility(View.GONE);
            }
        }
        findViewById(R.id.share_qq_btn).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onQQ();
                }
            }
        });
        findViewById(R.id.share_wechat_btn).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onWeChat();
                }

            }
        });
        findViewById(R.id.share_WeChatMoments_btn).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onWeChatMoments();
                }
            }
        });
        findViewById(R.id.share_pic_btn).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onSavePic();
                }
            }
        });

        // The backdrop and the close icon below do the same thing: sound two, then dismiss when
        // autoDismiss is set.
        findViewById(R.id.share_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundTwo();
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });


        findViewById(R.id.popup_close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundTwo();
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

    }

    @Override
    protected void onDismiss() {
        // The base dismiss handling runs first, and the listener is told afterwards.
        super.onDismiss();
        // onCancel fires on every dismissal, including ones started by code, not only when the
        // user closes the sheet.
        if(onShareListener != null){
            onShareListener.onCancel();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_hand;
    }
}
