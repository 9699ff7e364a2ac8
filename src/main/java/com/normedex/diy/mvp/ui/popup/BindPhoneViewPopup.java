/*
 * Centered notice asking the user to bind a phone before leaving a message or sending a private
 * one. type selects the second line of a two-item tip list shown in a RecyclerView. The bind
 * button calls the optional OnConfirmListener, while the decline button and the close icon only
 * dismiss. Back press and outside touch do not close it, so the user closes it through one of
 * these three views.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.InviteFriendsRuleAdapter;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class BindPhoneViewPopup extends CenterPopupView {

    private InviteFriendsRuleAdapter adapter;
    /**
     * Refilled on every onCreate; the clear() there keeps a repeated init from stacking duplicate
     * tips.
     */
    private List<String> tips = new ArrayList<>();
    /**
     * TYPE_LEAVE_MESSAGE or TYPE_PRIVATE_MESSAGE; any other value shows only the first, general
     * tip.
     */
    private int type = 0;
    public static final int TYPE_LEAVE_MESSAGE = 0;
    public static final int TYPE_PRIVATE_MESSAGE = 1;
    private OnConfirmListener listener;

    /**
     * Leaves type at TYPE_LEAVE_MESSAGE and listener null, so the bind button only calls dismiss().
     */
    public BindPhoneViewPopup(@NonNull Context context) {
        super(context);
    }

    public BindPhoneViewPopup(@NonNull Context context, int type, OnConfirmListener listener) {
        this(context);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bind_phone_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both popupInfo flags are forced false on every init, unlike BaseTextPopup, which copies
        // autoDismiss into them.
        popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = false;

        RecyclerView recyclerView = findViewById(R.id.popup_list_view);
        adapter = new InviteFriendsRuleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setHighlightSecondItem(true);

        // A failure while filling the list is printed, and the click listeners below are still
        // attached.
        try {
            tips.clear();
            tips.add("非常感谢您对暖暖的支持与守护，暖暖也努力为大家共创一个有爱的交流平台");
            if (type == TYPE_LEAVE_MESSAGE) {
                tips.add("根据国家规定，需绑定手机号后才可继续进行“留言”操作哦~请理解与配合哦");
            } else if (TYPE_PRIVATE_MESSAGE == type) {
                tips.add("根据国家规定，需绑定手机号后才可继续进行“私信”操作哦~请理解与配合哦");
            }
            // For example, type 1 gives two tips: the general thanks line followed by the
            // private-message line.
            adapter.setData2(tips);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.popup_bind_phone).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        // Unlike the bind button, declining reports nothing to the listener.
        findViewById(R.id.popup_bind_phone_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundTwo();
                dismiss();
            }
        });

        findViewById(R.id.popup_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
