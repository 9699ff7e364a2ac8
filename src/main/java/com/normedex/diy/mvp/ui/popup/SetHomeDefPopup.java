/*
 * Bottom sheet that lets the user choose which of two pages, home or world, becomes the default.
 * onCreate seeds the selection from the stored flag in UserPrefs. Each tap on a row or on its
 * check label goes through setCheck, which also greys the confirm icon whenever the pick equals
 * the stored default. Confirming goes ahead only when the pick differs from the stored value: the
 * sheet dismisses and then hands selectedIndex to the listener.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.FontSelectListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 功能：选择默认页弹窗
 */
public class SetHomeDefPopup extends BottomPopupView {
    /**
     * Optional. With the one-argument constructor it stays null, and the confirm icon then never
     * dismisses or reports anything.
     */
    private FontSelectListener listener = null;
    private TextView homeCheck;
    private TextView worldCheck;
    private ImageView useIcon;
    /**
     * Kept in step with selectedIndex: true pairs with index 0 (home) and false pairs with index 1
     * (world).
     */
    private boolean homeChecked = true;
    private int selectedIndex = 0;  //初始化默认值

    public SetHomeDefPopup(@NonNull Context context) {
        super(context);
    }

    public SetHomeDefPopup(@NonNull Context context, FontSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Single place that syncs both check labels and homeChecked. It then greys the confirm icon
     * when isHome matches the stored default, since confirming would change nothing. For example,
     * with the stored default set to home and isHome true, saturation becomes 0; passing false
     * instead clears the filter.
     */
    private void setCheck(boolean isHome) {
        homeCheck.setSelected(isHome);
        worldCheck.setSelected(!isHome);
        homeChecked = isHome;
        if (isHome == UserPrefs.getInstance().isHomeDefault()) {
            //按钮蒙灰处理
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            useIcon.setColorFilter(filter);
        } else {
            //恢复-不置灰
            useIcon.setColorFilter(null);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        homeCheck = findViewById(R.id.home_def_home_check);
        worldCheck = findViewById(R.id.home_def_world_check);
        useIcon = findViewById(R.id.home_def_to_use);
        // Both values come from the same stored flag, so a stored home default gives index 0 with
        // the home label selected.
        selectedIndex = UserPrefs.getInstance().isHomeDefault() ? 0 : 1;
        setCheck(UserPrefs.getInstance().isHomeDefault());
        // The row and its check label get identical handlers, so a tap on either one selects home.
        // The isSelected guard skips re-selecting, but the click sound still plays.
        findViewById(R.id.home_def_home).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (!homeCheck.isSelected()) {
                    selectedIndex = 0;
                    setCheck(true);
                }
            }
        });
        homeCheck.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (!homeCheck.isSelected()) {
                    selectedIndex = 0;
                    setCheck(true);
                }
            }
        });
        findViewById(R.id.home_def_world).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (!worldCheck.isSelected()) {
                    selectedIndex = 1;
                    setCheck(false);
                }
            }
        });
        worldCheck.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (!worldCheck.isSelected()) {
                    selectedIndex = 1;
                    setCheck(false);
                }
            }
        });
        findViewById(R.id.home_def_to_use).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // The same comparison that setCheck uses for greying also gates this action, so
                // the greyed icon does nothing. The sheet is dismissed before the listener
                // receives the index.
                if (listener != null && (homeChecked != UserPrefs.getInstance().isHomeDefault())) {
                    SetHomeDefPopup.this.dismiss();
                    listener.onFontSelected(selectedIndex);
                }
            }
        });
        // Closes only when the popup is configured to auto-dismiss, and unlike the other buttons
        // it plays no click sound.
        findViewById(R.id.img_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SetHomeDefPopup.this.popupInfo.autoDismiss)
                    SetHomeDefPopup.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_def_set;
    }

}
