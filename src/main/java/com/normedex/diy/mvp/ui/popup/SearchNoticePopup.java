/*
 * Shows a popup attached to an anchor view with one notice text chosen by type. onCreate maps 0, 1
 * and 2 to three string resources; any other type sets no text, leaving whatever the layout holds.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;

public class SearchNoticePopup extends AttachPopupView {

    private TextView noticeView;
    /**
     * Fixed at construction and read once in onCreate.
     */
    private int type;


    public SearchNoticePopup(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_search_notice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        noticeView = findViewById(R.id.search_notice_tv);
        switch (type) {
            case 0:
                noticeView.setText(getContext().getString(R.string.search_notice));
                break;
            case 1:
                noticeView.setText(getContext().getString(R.string.search_notice_au));
                break;
            case 2:
                noticeView.setText(getContext().getString(R.string.search_notice_re));
                break;
        }
    }
}
