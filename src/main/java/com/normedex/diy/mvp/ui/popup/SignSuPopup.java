/*
 * Centered dialog that lists the gifts earned by a successful sign-in and closes on a single
 * confirm button. The list supplied to the constructor is handed to a SignSuAdapter shown as one
 * horizontal row. The confirm button plays a sound, notifies the optional OnConfirmListener and
 * then dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.SignSuAdapter;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 功能：签到成功弹窗
 */
public class SignSuPopup extends CenterPopupView {
    /**
     * Both constructors replace this with their argument, so the empty default list is not what
     * gets displayed.
     */
    private List<SignGiftBean.DataBean> giftList = new ArrayList<>();
    private OnConfirmListener confirmListener = null;
    private SignSuAdapter adapter;
    private RecyclerView recyclerView;

    public SignSuPopup(@NonNull Context context, List<SignGiftBean.DataBean> giftList) {
        super(context);
        this.giftList = giftList;
    }

    public SignSuPopup(@NonNull Context context, List<SignGiftBean.DataBean> giftList, OnConfirmListener confirmListener) {
        this(context, giftList);
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.popup_list_view);
        adapter = new SignSuAdapter();
        // A GridLayoutManager with span count 1 and horizontal orientation behaves as a single
        // scrolling row. The decoration below spaces its items 10dp apart.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        ReDecorationUtils.addSpaceDecoration(recyclerView, DensityUtils.dp2px(10.0F), false);
        recyclerView.setAdapter(adapter);
        adapter.setData2(giftList);
        findViewById(R.id.popup_sign_su_get).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // The listener is optional; the popup dismisses whether or not one was given.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                SignSuPopup.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sign_success;
    }
}
