/*
 * Confirmation popup for buying one dress-up part: onCreate fills the title, name, price and icon
 * from the MSItemBean, and the buy button reports onConfirm to the caller's listener and then
 * closes the popup. The overridden dismiss() lets the library close the popup first and then
 * releases the bean, the icon view and the context.
 */
package com.normedex.diy.mvp.ui.popup;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * 描述: 装扮部件购买确认弹窗
 */
public class DressUpBuyPopup extends CenterPopupView {

    /**
     * Kept only for the icon load in onCreate; dismiss() sets it to null.
     */
    private Context context;
    private MSItemBean bean;
    private OnConfirmListener listener;

    private TextView titleText;
    private ImageView iconView;
    private TextView nameText;
    private TextView numText;

    private FrameLayout adContainer;

    public DressUpBuyPopup(@NonNull Context context, MSItemBean bean, OnConfirmListener listener) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dress_up_buy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        titleText = findViewById(R.id.popup_title);
        iconView = findViewById(R.id.popup_iv_icon);
        nameText = findViewById(R.id.popup_dress_up_name);
        numText = findViewById(R.id.popup_dress_up_num);

        adContainer = findViewById(R.id.ad_popup_view);

        // With a null bean the title, name, price and icon keep whatever the layout defines, and
        // only the buy button is wired.
        if (bean != null) {
            titleText.setText("确定购买该部件吗");
            nameText.setText(bean.getName());
            try {
                // The int cast drops any fractional part, so a price of 12.5 shows as 12; if this
                // step throws, the catch shows the uncast getPrice() value instead.
                numText.setText(""+(int)bean.getPrice());
            } catch (Exception e) {
                e.printStackTrace();
                numText.setText(""+bean.getPrice());
            }
            try {
                ImageLoader.getInstance().loadImage(context,ImageLoader.getImageUrl(bean.getIcon()),iconView);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }

        findViewById(R.id.popup_dress_up_buy).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) listener.onConfirm();
                DressUpBuyPopup.this.dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After super.dismiss(), these references are dropped, so nothing may read iconView, bean or
        // context afterwards.
        iconView = null;
        bean = null;
        context = null;
    }

}
