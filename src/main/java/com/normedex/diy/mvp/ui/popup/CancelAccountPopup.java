/*
 * Shows a centered popup for an account cancellation request. onCreate writes a message from the
 * AccountBean, colors its day, follow and journal counts, and wires two buttons. The feedback
 * button opens FeedBackActivity and closes the popup. The resume button calls the
 * OnConfirmListener, if one was given, and closes the popup. The bean and the listener come only
 * from the constructor and are read in onCreate, which the popup library calls after it inflates
 * the layout named by getImplLayoutId.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.FeedBackActivity;
import com.normedex.diy.mvp.ui.entity.AccountBean;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class CancelAccountPopup extends CenterPopupView {
    private OnConfirmListener confirmListener;
    private AccountBean accountBean;

    /**
     * data may be null; onCreate then leaves the layout's own text in popup_content and only wires
     * the buttons.
     */
    public CancelAccountPopup(@NonNull Context context, AccountBean data, OnConfirmListener confirmListener) {
        super(context);
        accountBean = data;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView textView = findViewById(R.id.popup_content);
        if (accountBean != null) {
            String day_string = accountBean.getDays() + "", follow_num = accountBean.getFollow_number() + "", journal_number = accountBean.getJournal_number() + "";
            // The plain four-line message is set first, so the popup still shows a correct message
            // if building the styled version below throws and the catch runs.
            textView.setText("非常遗憾收到您的账号注销申请\n您与暖暖已经相遇 " + day_string + " 天了\n在这里有你关注的 " + follow_num + " 位暖暖好友\n也拥有 " + journal_number + " 篇手帐作品");
            try {
                String day_str = "您与暖暖已经相遇 " + day_string + " 天了";
                SpannableString day_spannable = new SpannableString(day_str);
                // The prefix holds no digits, so indexOf lands on the inserted number. For days =
                // 12 the line is "您与暖暖已经相遇 12 天了", dayIndex is 9 and the span covers 9 to 11.
                int dayIndex = day_str.indexOf(day_string);
                // This UnderlineSpan subclass turns the underline off and recolors the text, so
                // the number is drawn in text_EE7556 with no line under it. The same pattern
                // repeats for the other two counts.
                day_spannable.setSpan(new UnderlineSpan() {

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        //重新绘制
                        ds.setColor(getResources().getColor(R.color.text_EE7556));
                        ds.setUnderlineText(false);
                    }
                }, dayIndex, dayIndex + day_string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                String follow_str = "在这里有你关注的 " + follow_num + " 位暖暖好友";
                SpannableString follow_spannable = new SpannableString(follow_str);
                int followIndex = follow_str.indexOf(follow_num);
                follow_spannable.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.text_EE7556));
                        ds.setUnderlineText(false);
                    }
                }, followIndex, followIndex + follow_num.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                String journal_str = "也拥有 " + journal_number + " 篇手帐作品";
                SpannableString journal_spannable = new SpannableString(journal_str);
                int journalIndex = journal_str.indexOf(journal_number);
                journal_spannable.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.text_EE7556));
                        ds.setUnderlineText(false);
                    }
                }, journalIndex, journalIndex + journal_number.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

//                多个拼接
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("非常遗憾收到您的账号注销申请" + "\n");
                // Each spannable line is appended with its span intact. Newlines go between the
                // lines but not after the last one, matching the plain text set earlier.
                spannableStringBuilder.append(day_spannable).append("\n");
                spannableStringBuilder.append(follow_spannable).append("\n");
                spannableStringBuilder.append(journal_spannable);
                textView.setText(spannableStringBuilder);
//                点击支持
                textView.setHighlightColor(getResources().getColor(R.color.transparent));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        findViewById(R.id.popup_suggestions_feedback).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The activity is started from the popup's context first, then the popup is
                // closed.
                FeedBackActivity.start(getContext());
                dismiss();
            }
        });
        findViewById(R.id.popup_resume_cancel_account).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The listener is optional; dismiss() still runs when it is null.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // The library inflates this layout. It must contain popup_content,
        // popup_suggestions_feedback and popup_resume_cancel_account, because onCreate looks them
        // up with no null checks.
        return R.layout.popup_cancel_account;
    }
}
