/*
 * Shows a bottom sheet of actions for one comment. The constructor's mode decides which of the
 * five action buttons are visible, and topped picks the label on the pin button. onCreate looks up
 * the buttons, applies the visibility set for the mode, then wires each button. The pin, reply,
 * report and delete buttons play a sound and pass commentId to the matching CommentActionListener
 * method. Copy puts the comment text on the clipboard itself and does not involve the listener.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.CommentActionListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.widget.at_user.AtUserHelper;
import com.normedex.diy.utils.ClipboardUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ReportDelPopup extends BottomPopupView {
    private TextView toppingBtn,replyBtn,copyBtn,reportBtn,delBtn;
    /**
     * Selects the button set applied in onCreate: 0 hides report, 1 shows all five, 2 hides pin, 3
     * hides pin and report, and 4 hides pin and delete. Any other value changes no visibility and
     * leaves the layout's own settings.
     */
    private int mode = 0;
    private String content;
    /**
     * Read only to label the pin button; the popup never flips it, so the label reflects the state
     * passed at construction.
     */
    private boolean topped;
    /**
     * Handed unchanged to each listener callback; the popup does nothing else with it.
     */
    private int commentId;
    /**
     * May be null; the pin, reply, report and delete buttons then still play their sound and may
     * dismiss, but trigger nothing else.
     */
    private CommentActionListener listener;

    public ReportDelPopup(@NonNull Context context, int commentId, int mode, String content, boolean topped, CommentActionListener listener) {
        super(context);
        this.commentId = commentId;
        this.mode = mode;
        this.content = content;
        this.topped = topped;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_report_del;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        toppingBtn = findViewById(R.id.popup_comment_topping_btn);
        replyBtn = findViewById(R.id.popup_comment_reply_btn);
        copyBtn = findViewById(R.id.popup_comment_copy_btn);
        reportBtn = findViewById(R.id.popup_report_btn);
        delBtn = findViewById(R.id.popup_del_btn);
        // Cases 0 to 4 set all five buttons explicitly, so the visible set does not depend on the
        // layout; only the default branch relies on it.
        switch (mode) {
            case 0:
                // Only modes 0 and 1 show the pin button, so only they set its label: the first
                // string when topped is false, the second when it is true.
                toppingBtn.setText(!topped ? "置顶" : "取消置顶");
                toppingBtn.setVisibility(View.VISIBLE);
                replyBtn.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                reportBtn.setVisibility(View.GONE);
                delBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                toppingBtn.setText(!topped ? "置顶" : "取消置顶");
                toppingBtn.setVisibility(View.VISIBLE);
                replyBtn.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                reportBtn.setVisibility(View.VISIBLE);
                delBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                toppingBtn.setVisibility(View.GONE);
                replyBtn.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                reportBtn.setVisibility(View.VISIBLE);
                delBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                toppingBtn.setVisibility(View.GONE);
                replyBtn.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                reportBtn.setVisibility(View.GONE);
                delBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
                toppingBtn.setVisibility(View.GONE);
                replyBtn.setVisibility(View.VISIBLE);
                copyBtn.setVisibility(View.VISIBLE);
                reportBtn.setVisibility(View.VISIBLE);
                delBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        toppingBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Each click here and in the other action handlers builds a new SoundPoolUtil
                // before the action runs.
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onPinToggle(commentId);
                }
                // This handler and the others call dismiss() only when popupInfo.autoDismiss is true.
                if(popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

        replyBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onReply(commentId);
                }
                if(popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

        copyBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                try {
                    // content is wrapped in an Editable and passed to AtUserHelper.buildSpannable
                    // with the text_F59575 color. The result's toString() is copied, so only its
                    // characters reach the clipboard and any color or spans are dropped.
                    CharSequence sequence = AtUserHelper.buildSpannable(Editable.Factory.getInstance().newEditable(content),getContext().getResources().getColor(R.color.text_F59575),null);
                    ClipboardUtils.copyText(getContext(), sequence.toString());
                    // dismiss() is inside the try, so a failed format or copy leaves it uncalled.
                    if(popupInfo.autoDismiss) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        reportBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onReport(commentId);
                }
                if(popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

        delBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onDelete(commentId);
                }
                if(popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });

        // Cancel plays no sound and notifies no one; it only closes the popup under the same
        // autoDismiss rule.
        findViewById(R.id.popup_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }
}
