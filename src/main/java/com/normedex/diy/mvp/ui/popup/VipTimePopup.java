/*
 * Shows a centered notice that membership items can no longer be used, with a renew button and an
 * underlined cancel link. onCreate builds the two-line message as HTML, styles the cancel text and
 * wires the buttons. The stored context is used only by the click handlers to play sounds and is
 * dropped in onDismiss.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class VipTimePopup extends CenterPopupView {

    /**
     * 上下文
     */
    private Context popupContext;

    /**
     * 确定按钮点击事件回调
     */
    private OnConfirmListener confirmListener;

    /**
     * 文本内容显示
     */
    private TextView contentText;

    /**
     * 取消按钮
     */
    private TextView cancelText;

    /**
     * 第一行显示数据
     */
    private String lineOneText = "会员期间的元素";

    /**
     * 第一行高亮显示数据
     */
    private String lineOneHighlight = "不在拥有使用权";

    /**
     * 第二行显示数据
     */
    private String lineTwoText = "续费会员可再次使用";


    public VipTimePopup(@NonNull Context context, OnConfirmListener confirmListener) {
        super(context);
        this.popupContext = context;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        contentText = findViewById(R.id.popup_content);
        cancelText = findViewById(R.id.popup_cancel);
        // The font tag colors the middle phrase and the br tag splits the message into two lines,
        // both interpreted by Html.fromHtml.
        contentText.setText(Html.fromHtml(lineOneText + "<font color=#E9481D>" + lineOneHighlight + "</font><br />" + lineTwoText));

        // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
        // back on in the next line.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.getPaint().setAntiAlias(true);


        // 确定点击事件
       findViewById(R.id.popup_vip_time_btn).setOnClickListener(new ViewClickListener() {
           @Override
           public void onViewClick(View view) {
               new SoundPoolUtil(popupContext).getSoundOne();
               if (confirmListener != null) {
                   confirmListener.onConfirm();
               }
               dismiss();
           }
       });

       // 取消点击事件
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(popupContext).getSoundTwo();
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vip_time_view;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clears the context reference after dismissal; both handlers read it before they call
        // dismiss().
        popupContext = null;
    }


}
