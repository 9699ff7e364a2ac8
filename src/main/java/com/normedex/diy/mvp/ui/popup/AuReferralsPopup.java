package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

/**
 * Notice popup whose title and body switch between two variants, chosen by the referral flag.
 */
public class AuReferralsPopup extends CenterPopupView {

    private boolean referral;

    public AuReferralsPopup(@NonNull Context context, boolean referral) {
        super(context);
        this.referral = referral;
    }

    private void onKnownClick(View v) {
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // popupInfo.isDismissOnTouchOutside is reset to FALSE on every init, whatever the referral flag is.
        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        ((TextView)findViewById(R.id.popup_title)).setText(referral? "推荐官" : "审核官");
        TextView describeView = findViewById(R.id.popup_content);
        if (referral){
            describeView.setText(getContext().getString(R.string.search_notice_re));
        }else {
            describeView.setText(getContext().getString(R.string.search_notice_au));
        }
        // The known button and the close icon both just call dismiss(). Neither one reports back to the
        // caller.
        findViewById(R.id.popup_known).setOnClickListener(v -> onKnownClick(v));

        findViewById(R.id.popup_close_iv).setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_au_referrals_view;
    }

}
