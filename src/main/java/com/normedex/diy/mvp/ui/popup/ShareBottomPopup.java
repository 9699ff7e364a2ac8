package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.listener.OnShareListener;
import com.normedex.diy.utils.SoundPoolUtil;

/**
 * 分享弹窗
 **/
public class ShareBottomPopup extends BottomPopupView {

    private Context mContext;
    private OnShareListener onShareListener;

    public ShareBottomPopup(Context context, OnShareListener onShareListener) {
        super(context);
        this.mContext = context;
        this.onShareListener = onShareListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each share button plays the first sound and forwards to the matching listener method.
        // None of them dismisses the popup, so closing is left to the listener or to a tap on the
        // outer layout.
        findViewById(R.id.share_qq_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onQQ();
                }
            }
        });
        findViewById(R.id.share_wechat_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onWeChat();
                }

            }
        });
        findViewById(R.id.share_WeChatMoments_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onWeChatMoments();
                }
            }
        });
        findViewById(R.id.share_pic_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onSavePic();
                }
            }
        });

        // A tap on the layout itself closes the popup without a sound, and only when autoDismiss
        // is on. Child buttons with their own click handlers consume their taps, so those never
        // reach this handler.
        findViewById(R.id.share_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share_bottom;
    }
}
