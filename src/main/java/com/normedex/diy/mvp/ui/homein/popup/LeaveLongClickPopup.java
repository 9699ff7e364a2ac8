/*
 * Shows a bottom sheet of actions for the leave message at a given list position: report, delete
 * and cancel. The constructor flags decide whether report and delete are shown. Report and delete
 * each play a sound and pass the position to the listener, then close when autoDismiss is set;
 * cancel closes under the same condition and does nothing else.
 */
package com.normedex.diy.mvp.ui.homein.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.CommentActionListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * @name LeaveLongClickPopup
 * @function when LongClick on the Leave MSG
 */
public class LeaveLongClickPopup extends BottomPopupView {
    private TextView reportButton, deleteButton;

    /**
     * May be null; each click checks it before calling.
     */
    private CommentActionListener listener;
    //位置
    private int position;
    //可以删除
    private boolean canDelete;
    /**
     * Like canDelete, this decides whether its button is shown.
     */
    private boolean canReport;

    public LeaveLongClickPopup(@NonNull Context context, int position, boolean canDelete, boolean canReport, CommentActionListener listener) {
        super(context);
        this.position = position;
        this.canDelete = canDelete;
        this.canReport = canReport;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        reportButton = findViewById(R.id.popup_report_btn);
        deleteButton = findViewById(R.id.popup_del_btn);
        // Uses GONE rather than INVISIBLE, so a hidden button leaves no gap; with both flags false
        // only cancel remains.
        deleteButton.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        reportButton.setVisibility(canReport ? View.VISIBLE : View.GONE);
        reportButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // A new SoundPoolUtil is built on each click, and the sound is requested before
                // the listener runs.
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) listener.onReport(position);
                // Closes only when popupInfo.autoDismiss is true; otherwise the sheet stays open after the action.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        deleteButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) listener.onDelete(position);
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        // Uses a plain OnClickListener, unlike report and delete, and plays no sound.
        findViewById(R.id.popup_cancel_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_leave_long_click;
    }
}
