/*
 * Offers share targets (QQ, WeChat, WeChat Moments, save picture) in a bottom sheet, plus optional
 * journal-owner buttons to contribute and to pin or unpin. Constructors only store flags and
 * listeners. onCreate reads them once to wire clicks and set visibility, so later flag changes
 * have no effect, except through setJournalTopBtn, which also rewrites the pin label. Each share
 * tap plays sound one and calls whichever of the two callback styles, OnShareListener or
 * ShareBottomCallback, is non-null; share taps never dismiss the sheet themselves. Tapping the
 * outer share_layout dismisses when autoDismiss is set.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.listener.OnShareListener;
import com.normedex.diy.mvp.ui.listener.ShareBottomCallback;
import com.normedex.diy.utils.SoundPoolUtil;

/**
 * 分享弹窗
 **/
public class ShareBottomPopup extends BottomPopupView {

    private Context mContext;
    private OnShareListener onShareListener;
    private ShareBottomCallback shareCallback;
    /**
     * Defaults to true, so the save-picture button shows under the OnShareListener constructor;
     * only the ShareBottomCallback constructors can hide it.
     */
    private boolean showSave = true;
    /**
     * These three default to false, so both short constructors hide the contribute and pin
     * buttons.
     */
    private boolean canContribute = false;
    private boolean isOwner = false;
    private boolean isTop = false;
    private OnConfirmListener contributeListener;
    /**
     * Its onCancel() is what the pin button calls; it does not mean closing the sheet.
     */
    private OnCancelListener topListener;

    public ShareBottomPopup(Context context, OnShareListener onShareListener) {
        super(context);
        this.mContext = context;
        this.onShareListener = onShareListener;
    }

    public ShareBottomPopup(Context context, boolean showSave, ShareBottomCallback shareCallback) {
        super(context);
        this.mContext = context;
        this.showSave = showSave;
        this.shareCallback = shareCallback;
    }

    /**
     * Journal variant: the author gets the pin button (topListener) and, when canContribute, the
     * contribute button (contributeListener).
     */
    public ShareBottomPopup(Context context, boolean canContribute, boolean isOwner, boolean isTop, boolean showSave,
                            boolean isReport, int journalId, ShareBottomCallback shareCallback,
                            OnConfirmListener contributeListener, OnCancelListener topListener) {
        // Reuses the callback constructor for context, showSave and shareCallback, then adds the
        // owner-only settings.
        this(context, showSave, shareCallback);
        this.canContribute = canContribute;
        this.isOwner = isOwner;
        this.isTop = isTop;
        this.contributeListener = contributeListener;
        this.topListener = topListener;
    }

    /**
     * Updates both the stored flag and the visible label, so callers can flip the label after a
     * pin toggle without rebuilding the popup.
     */
    public void setJournalTopBtn(boolean isTop) {
        this.isTop = isTop;
        TextView topBtn = findViewById(R.id.share_top_btn);
        // The view is looked up again on each call and may not be found, for example before
        // onCreate has run; the flag is still stored and is applied when onCreate calls this
        // method.
        if (topBtn != null) {
            topBtn.setText(isTop ? R.string.label_share_untop_btn : R.string.label_share_top_btn);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both listener types are checked, because each constructor sets only one of them.
        findViewById(R.id.share_qq_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                if (onShareListener != null) {
                    onShareListener.onQQ();
                }
                if (shareCallback != null) {
                    shareCallback.onShareQq();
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
                if (shareCallback != null) {
                    shareCallback.onShareWechat();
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
                if (shareCallback != null) {
                    shareCallback.onShareMoments();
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
                if (shareCallback != null) {
                    shareCallback.onSaveCover();
                }
            }
        });

        // Visibility is applied after the click wiring; a GONE button keeps its listener but
        // cannot be tapped.
        findViewById(R.id.share_pic_btn).setVisibility(showSave ? VISIBLE : GONE);
        View contributeBtn = findViewById(R.id.share_contribute_btn);
        // All three conditions must hold. This visibility rule is what keeps the click handler
        // below from reaching a null contributeListener.
        contributeBtn.setVisibility(isOwner && canContribute && contributeListener != null ? VISIBLE : GONE);
        contributeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                // The sheet closes before the callback runs, so the contribute action starts with
                // the popup already going away.
                dismiss();
                contributeListener.onConfirm();
            }
        });
        View topBtn = findViewById(R.id.share_top_btn);
        // The pin button needs only isOwner and a listener. Unlike contribute, it ignores
        // canContribute.
        topBtn.setVisibility(isOwner && topListener != null ? VISIBLE : GONE);
        // Sets the initial pin or unpin label from isTop.
        setJournalTopBtn(isTop);
        topBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(mContext).getSoundOne();
                // The sheet stays open after a pin tap, so the caller can report the new state
                // through setJournalTopBtn.
                topListener.onCancel();
            }
        });

        // The outer container acts as a tap-to-close backdrop, gated on autoDismiss like the close
        // buttons elsewhere.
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
