/*
 * Shows a centered dialog with the saved account and password from UserPrefs, and can save the
 * dialog layout as a PNG image. onCreate calls bindViews, which fills the two texts, wires the
 * save and close buttons, and turns off back-key and outside-touch dismissal. onDismiss clears the
 * stored context.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**查看账号密码
 *
 */
public class LoginAccountPWDPopup extends CenterPopupView {

    private Context popupContext;

    private TextView accountText;
    private TextView pwdText;
    private LinearLayout popupLayout;

    public LoginAccountPWDPopup(@NonNull Context context) {
        super(context);

        this.popupContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_account_pwd;
    }

    private void bindViews() {
        accountText = findViewById(R.id.popup_account);
        pwdText = findViewById(R.id.popup_pwd);
        popupLayout=findViewById(R.id.popup_layout);

        // The default typeface is set in code on both text views.
        accountText.setTypeface(Typeface.DEFAULT);
        pwdText.setTypeface(Typeface.DEFAULT);

        // Both texts are read once, when the dialog is created.
        accountText.setText("账号：" + UserPrefs.getSavedAccount());
        pwdText.setText("密码：" + UserPrefs.getSavedPassword());

        //保存图片
        findViewById(R.id.popup_save_pic).setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(popupContext).getSoundOne();
                //保存图片
                try {
                    // The current time in milliseconds goes into the file name, so each save gets
                    // a new name; popupLayout is drawn to a bitmap before the call.
                    BitmapUtils.saveBitmap(
                            popupContext,
                            "account_pwd_"+System.currentTimeMillis()+".png",
                            BitmapUtils.viewToBitmap(popupLayout),
                            false
                    );

                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("保存图片失败");
                }
            }
        });

        //设置弹框参数
        popupInfo.isDismissOnBackPressed= false;
        // With both flags off, the close button is the only way to leave the dialog.
        popupInfo.isDismissOnTouchOutside= false;

        findViewById(R.id.img_popup_close).setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View view) {
                // Close plays sound two, while save plays sound one.
                new SoundPoolUtil(popupContext).getSoundTwo();
                dismiss();
            }

        });
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Drops the context reference once the dialog has been dismissed.
        popupContext = null;

    }

}
