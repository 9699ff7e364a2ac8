/*
 * Shows a centered launch dialog whose text holds two tappable agreement links, and whose agree
 * and reject buttons report the user's choice through the listeners given to the constructor.
 * onCreate builds a SpannableString and marks two six-character ranges, counted back from the end
 * of the text, as clickable and recolored. It then turns off the back key and outside touches, so
 * the dialog closes only through one of its two buttons. Link taps write lastLinkClickTime, and
 * button taps write lastButtonClickTime.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AgreementActivity;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class LaunchPopupTwo extends CenterPopupView {
    private static final int CLICK_INTERVAL_MS = 1000;
    // 协议链接点击时间记录
    private long lastLinkClickTime = 0;
    // 按钮点击时间记录
    private long lastButtonClickTime = 0;

    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;

    /**
     * Either listener may be null; each button handler checks for null before calling it.
     */
    public LaunchPopupTwo(@NonNull Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_launch_two;
    }


    //跳转到协议页面
    private void openAgreementActivity(String url, String title) {
        // The context is cast to Activity, so this popup must be built with an Activity context or
        // a link tap throws ClassCastException.
        AgreementActivity.startActivity((Activity) getContext(), title);
    }

    // 记录按钮点击时间，始终返回 true
    private boolean recordButtonClickTime() {
        long currentTime = System.currentTimeMillis();
        lastButtonClickTime = currentTime;
        return true;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.tv_popup_content);
        String content = getContext().getResources().getString(R.string.launch_pop_two);
        SpannableString spannable = new SpannableString(content);
        //第一个协议链接
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The range runs from length-32 to length-26, which is six characters; for a
                // 100-character string that is indices 68 to 74, so the layout of the string
                // resource decides which words become the link.
                lastLinkClickTime = System.currentTimeMillis();
                openAgreementActivity(AppSettings.getInstance().getAgreementUrl(), "1");
            }
        }, content.length() - 32, content.length() - 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //色彩和下划线
        spannable.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the range in color_0 and turns the underline off, so the link shows only
                // as a change of color; this span does not call super.updateDrawState first, while
                // the second one does.
                ds.setColor(getContext().getResources().getColor(R.color.color_0)); // 设置文本颜色
                ds.setUnderlineText(false); // 取消下划线
            }
        }, content.length() - 32, content.length() - 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //第二个协议链接
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                lastLinkClickTime = System.currentTimeMillis();
                // The second range is length-25 to length-19, starting one character after the
                // first ends; for 100 characters that is 75 to 81.
                openAgreementActivity(AppSettings.getPolicyUrl(), "2");
            }
        }, content.length() - 25, content.length() - 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //色彩和下划线
        spannable.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_0)); // 设置文本颜色
                ds.setUnderlineText(false); // 取消下划线
            }
        }, content.length() - 25, content.length() - 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the spans are
        // drawn but never clicked, and the transparent highlight hides the tap background.
        textView.setText(spannable);
        textView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        //设置弹框参数
        popupInfo.isDismissOnBackPressed= false;
        // Set inside onCreate, so they apply once the popup is built; with both off, the only ways
        // out are the two buttons.
        popupInfo.isDismissOnTouchOutside= false;

        //同意
        findViewById(R.id.popup_launch_agr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // recordButtonClickTime returns true on every call, so this check only records the
                // tap time and never stops the click.
                if(!recordButtonClickTime()){
                    return;
                }

                // Agree runs dismiss() before the confirm callback; reject below calls cancel first,
                // then dismiss().
                dismiss();
                // The dialog is dismissed even when no confirm listener was given.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }


            }
        });

        //拒绝
        findViewById(R.id.popup_launch_no).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!recordButtonClickTime()){
                    return;
                }
                // The cancel callback runs while the dialog is still showing, and dismiss follows
                // whether or not a listener was set.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

}
