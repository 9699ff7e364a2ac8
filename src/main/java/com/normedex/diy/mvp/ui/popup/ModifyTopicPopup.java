/*
 * Centered notice with a confirm button and an underlined toggle text. Each tap on the toggle
 * flips its selected state and saves the new value under "modify_topic_popup" in the "modifyTopic"
 * preferences. The confirm button only dismisses the popup. The confirm callback runs from
 * onDismiss, so it fires however the popup closes, not only from that button.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.SPUtils;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ModifyTopicPopup extends CenterPopupView {
    /**
     * Used for the sound call on the confirm button; it is set to null in onDismiss.
     */
    private Context context;
    private TextView knowText;
    private OnConfirmListener confirmCallback;

    public ModifyTopicPopup(@NonNull Context context, OnConfirmListener confirmcallback) {
        super(context);
        this.context = context;
        this.confirmCallback = confirmcallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_modify_topic_view;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        knowText = findViewById(R.id.popup_m_topic_know);
        // setFlags replaces every paint flag, which clears anti-aliasing, so it is turned back on
        // next.
        knowText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        knowText.getPaint().setAntiAlias(true);//抗锯齿
        findViewById(R.id.popup_m_topic_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();
                dismiss();
            }
        });

        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the view's current selected state; the stored value is written after
                // each flip and is not read back here.
                knowText.setSelected(!knowText.isSelected());
                SPUtils.getInstance("modifyTopic").put("modify_topic_popup",knowText.isSelected());
            }
        });


    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
        context = null;
    }
}
