package com.normedex.diy.mvp.ui.popup;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;

/**
 * @Description
 *      隐私设置-设置密码弹窗
 *      设置密码
 */
public class InputPwdSetPopup extends CenterPopupView {
    private Context context;
    private TextView titleText;
    private ImageView confirmButton;

    OnConfirmListener confirmListener;

    /**
     * Passing a null listener is allowed. The confirm button then only logs the click and calls
     * dismiss().
     */
    public InputPwdSetPopup(@NonNull Context context, OnConfirmListener confirmListener) {
        super(context);
        this.context = context;
        this.confirmListener= confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        // This shared layout is reused, and the title text, colour and button image are replaced
        // in onCreate().
        return R.layout.popup_base_cat_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleText = findViewById(R.id.popup_title);
        confirmButton = findViewById(R.id.popup_sure_bt);
        titleText.setText("为保护你的隐私\n请给私密手帐本设置一个密码吧~");
        titleText.setTextColor(getResources().getColor(R.color.text_5E1F23));
        confirmButton.setImageResource(R.drawable.ic_popup_set_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();
                // The listener runs before dismiss(), so it is called while this popup is still in its
                // current state.
                if (null!= confirmListener) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        context = null;
    }
}
