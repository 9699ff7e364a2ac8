/*
 * Shows a centred consent popup. Its body text has two tappable, recoloured ranges that open
 * AgreementActivity, and it has yes and no buttons that report back to the caller. The constructor
 * only stores the context and the two callbacks. The popup library calls onCreate after inflating
 * the layout returned by getImplLayoutId, and onCreate builds the spans and button handlers. Each
 * button runs its callback, if one was given, and then dismisses. Outside touches and the back key
 * are disabled, so these two buttons are the way out.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AgreementActivity;

@SuppressLint("ViewConstructor")
public class LaunchPopup extends CenterPopupView {

    /**
     * Used for resources and for starting AgreementActivity, so it must be a context that can
     * start activities.
     */
    private Context mContext;
    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;

    public LaunchPopup(Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.mContext = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView contentText = findViewById(R.id.popup_launch_content);
        String content = mContext.getResources().getString(R.string.popup_launch_c2);

        SpannableString spannable = new SpannableString(content);
        ClickableSpan agreementClick = new ClickableSpan() {

            @Override
            public void onClick(View v) {
                goIntent("2");
            }
        };

        // Offsets count back from the end of the string, so the link depends on the tail of the
        // string resource; for a 100-character string this covers indices 51 to 56, six
        // characters, since the end index is exclusive.
        spannable.setSpan(agreementClick, content.length() - 49, content.length() - 43,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan agreementLine = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link text, and the underline is switched off so the span only
                // changes colour.
                ds.setColor(mContext.getResources().getColor(R.color.text_5E1F23));
                ds.setUnderlineText(false);


            }
        };


        spannable.setSpan(agreementLine, content.length() - 49, content.length() - 43, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        ClickableSpan privacyClick = new ClickableSpan() {

            @Override
            public void onClick(View v) {
                goIntent("1");
            }
        };
        // For a 100-character string this covers indices 58 to 63, leaving index 57 between the
        // two links.
        spannable.setSpan(privacyClick, content.length() - 42, content.length() - 36,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan privacyLine = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Skips super, whose only effect is to turn the underline on, which the next line
                // turns off anyway.
                ds.setColor(mContext.getResources().getColor(R.color.text_5E1F23));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(privacyLine, content.length() - 42, content.length() - 36, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentText.setText(spannable);

        // A transparent highlight removes the coloured box the framework draws behind a pressed
        // link.
        contentText.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());


        // Set after super.onCreate, so they override the builder's settings and leave the two
        // buttons as the way to close.
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = false;
        findViewById(R.id.popup_launch_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because a caller may pass null for either listener.
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
            }
        });
        findViewById(R.id.popup_launch_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            }
        });


    }


    /**
     * Passes only a type code under "url": "2" from the first link, "1" from the second.
     */
    private void goIntent(String type) {
        Intent h5Intent = new Intent(mContext, AgreementActivity.class);
        h5Intent.putExtra("url", type);
        mContext.startActivity(h5Intent);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_launch;
    }

}
