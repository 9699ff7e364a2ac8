/*
 * Shows a centered purchase prompt with a confirm button and, depending on the caller's type, an
 * express ad. The confirm button calls the OnConfirmListener and dismisses, while the close icon
 * only dismisses. The type decides which AdManager switch controls whether an ad is loaded into
 * the container.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.AdManager;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.mvp.ui.listener.AdCallback;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 引导购买弹窗
 */
public class FreeBuyPopup extends CenterPopupView {
    private FrameLayout adContainer;
    private OnConfirmListener callback;
    /**
     * Selects the ad switch. Only 1, 3 and 4 are mapped below; any other value means no ad is
     * shown.
     */
    private int type;
    private boolean showAd = false;

    public FreeBuyPopup(@NonNull Context context, int type, OnConfirmListener callback) {
        super(context);
        this.type = type;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_free_buy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        adContainer = findViewById(R.id.ad_popup_view);
        findViewById(R.id.popup_free_btn).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (callback != null){
                    callback.onConfirm();
                }
                // The popup is dismissed whether or not a listener is set.
                dialog.dismiss();
            }
        });

        findViewById(R.id.img_popup_close).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dialog.dismiss();
            }
        });

        switch (type){
            case 1:
                showAd = AdManager.getInstance().isPendantFreeBuyAdEnabled();
                break;
            case 3:
                showAd = AdManager.getInstance().isFontFreeBuyAdEnabled();
                break;
            case 4:
                showAd = AdManager.getInstance().isTextFreeBuyAdEnabled();
                break;
        }
        // When no ad is wanted, the container is hidden at once. When an ad is loaded, the
        // container is hidden again after the ad reports it was closed. The context must be a
        // FragmentActivity for the cast.
        if (showAd){
            AdManager.getInstance().loadExpressAd((FragmentActivity) getContext(),adContainer, "YOUR_AD_CODE_ID",300, 0, new AdCallback() {
                @Override
                public void onAdClosed() {
                    if (adContainer != null) {
                        adContainer.setVisibility(GONE);
                    }
                }
            });
        }else {
            adContainer.setVisibility(GONE);
        }
    }
}
