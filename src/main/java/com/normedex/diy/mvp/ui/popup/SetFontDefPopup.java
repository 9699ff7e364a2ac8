/*
 * Lets the user choose between the system font and the app font in BaseApp.typeface, previewing
 * each option in its own typeface. The choice starts from UserPrefs.isDefaultFont(), and every
 * option tap goes through setCheck. setCheck marks one option selected, records the choice in
 * checked and greys the confirm image while the choice matches the stored preference. Confirming
 * hands mode to FontSelectListener only when the choice differs, and the popup never writes
 * UserPrefs itself.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.FontSelectListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.BaseApp;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 字体设置
 */

public class SetFontDefPopup extends BottomPopupView {

    /**
     * True when the app-font option is selected; mode is kept in step, 0 when this is true and 1
     * when false.
     */
    private boolean checked = false;
    private int mode = 0; //0-默认字体，1-系统字体
    private TextView sysCheck,zcoolCheck;
    private ImageView useImage;

    private FontSelectListener listener;

    public SetFontDefPopup(@NonNull Context context, FontSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_font_def_set;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sysCheck = findViewById(R.id.font_def_sys_check);
        zcoolCheck = findViewById(R.id.font_def_zcool_check);
        useImage = findViewById(R.id.font_def_to_use);
        // Each typeface is set in its own try, so a failure on one still lets the other preview
        // apply.
        try {
            sysCheck.setTypeface(Typeface.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            zcoolCheck.setTypeface(BaseApp.typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mode = UserPrefs.getInstance().isDefaultFont() ? 0 : 1;
        setCheck(UserPrefs.getInstance().isDefaultFont());
        findViewById(R.id.font_def_system).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // Tapping the already-selected option does nothing; the row and its check text
                // share the same logic.
                if (!sysCheck.isSelected()) {
                    mode = 1;
                    setCheck(false);
                }
            }
        });

        sysCheck.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (!sysCheck.isSelected()) {
                    mode = 1;
                    setCheck(false);
                }
            }
        });

        findViewById(R.id.font_def_zcool).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (!zcoolCheck.isSelected()) {
                    mode = 0;
                    setCheck(true);
                }
            }
        });

        zcoolCheck.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (!zcoolCheck.isSelected()) {
                    mode = 0;
                    setCheck(true);
                }
            }
        });

        findViewById(R.id.font_def_to_use).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // The action applies only when the selection differs from the stored preference.
                // dismiss() runs before the listener receives the mode.
                if (listener != null && checked != UserPrefs.getInstance().isDefaultFont()) {
                    dismiss();
                    listener.onFontSelected(mode);
                }
            }
        });

        // Closing plays no sound and reports nothing to the listener, so the stored preference
        // stays as it was.
        findViewById(R.id.img_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }


    /**
     * isDefZS true selects the app-font option and false selects the system option. Example: if
     * the stored preference is the default font and isDefZS is false, the choice differs, so the
     * filter is cleared and the confirm image shows in color.
     */
    private void setCheck(boolean isDefZS) {
        sysCheck.setSelected(!isDefZS);
        zcoolCheck.setSelected(isDefZS);
        checked = isDefZS;
        if (isDefZS == UserPrefs.getInstance().isDefaultFont()) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 renders the confirm image in greyscale. This is only visual, since the
            // confirm handler does its own comparison.
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(colorMatrix);
            useImage.setColorFilter(grayFilter);
        } else {
            useImage.setColorFilter(null);
        }
    }
}
