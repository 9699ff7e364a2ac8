/*
 * Bottom sheet for picking a custom color and keeping a history of saved colors in shared
 * preferences. While the user drags the picker, currentColor and the tint of the add icon follow
 * along. Tapping the add area stores currentColor through saveColor, which then calls loadColors
 * to rebuild the horizontal list with the new entry selected. Both a saved-swatch tap and an
 * add-area tap report a hex string to the ColorSelectListener, and dismissing the sheet reports to
 * the OnCancelListener.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ColorSelectListener;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.ColorAdapter;
import com.normedex.diy.mvp.ui.entity.ColorBean;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ColorUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.ColorPickerView;
import com.normedex.diy.widget.RoundishImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.lxj.xpopup.interfaces.OnCancelListener;

public class MoreColorPopup extends BottomPopupView {
    private Context context;
    private ColorSelectListener colorListener;
    private OnCancelListener cancelListener;
    private ColorPickerView picker;
    private RoundishImageView addIv;
    private RelativeLayout layout;
    private RecyclerView colorList;
    /**
     * Hex string of the color being edited; it starts as the constructor's color and is replaced
     * on every picker change, so the add area always saves the last picked color.
     */
    private String currentColor = "";
    private ColorAdapter adapter;
    /**
     * Entries parsed from storage, newest first once loadColors has reversed them.
     */
    private List<ColorBean> colors = new ArrayList<>();
    /**
     * -1 means no saved entry matches the current color.
     */
    private int selectedIndex = -1;
    /**
     * Joins all saved colors into one stored string, e.g. "#FF0000@#00FF00" for two entries.
     */
    private static final String SEPARATOR = "@";

    public MoreColorPopup(@NonNull Context context, String hexColor, ColorSelectListener listener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.currentColor = hexColor;
        this.colorListener = listener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.edit_color_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        picker = findViewById(R.id.color_more_picker);
        addIv = findViewById(R.id.color_more_add_iv);
        layout = findViewById(R.id.color_more_layout);
        colorList = findViewById(R.id.color_more_list);
        adapter = new ColorAdapter();
        colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(adapter);
        // Runs after the adapter and layout manager are attached, since loadColors pushes data and
        // a scroll position into them.
        loadColors(currentColor);
        adapter.setListener(new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(String hexColor, int position) {
                if (colorListener != null) {
                    colorListener.onColorSelected(hexColor);
                }
            }
        });
        // Turns off the dimmed backdrop behind the sheet.
        popupInfo.hasShadowBg = Boolean.FALSE;
        addIv.setColorFilter(ColorUtils.parseColor(currentColor));
        picker.setCurrentColor(currentColor);
        picker.setOnColorChangeListener(new ColorPickerView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // Kept as a hex string so the value saved and reported uses the same format as the
                // stored entries that loadColors compares against.
                currentColor = ColorUtils.toHex(color);
                addIv.setColorFilter(color);
            }
        });
        layout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                saveColor(currentColor);
                if (colorListener != null) {
                    colorListener.onColorSelected(currentColor);
                }
            }
        });
        findViewById(R.id.color_more_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button dismisses only when the popup's autoDismiss setting allows it.
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Splits the stored string on the separator, trims each entry, reverses the order so the last
     * saved shows first, then marks the entry equal to hexColor. When nothing is stored, the list
     * is cleared but the adapter is left as it was.
     */
    private void loadColors(String hexColor){
        String storedColors = SPUtils.getInstance("more_color_local_data").getString("more_color_local_data");
        colors.clear();
        if(!StringUtils.isEmpty(storedColors)) {
            for (int z = 0; z < storedColors.split(SEPARATOR).length; z++) {
                colors.add(new ColorBean(storedColors.split(SEPARATOR)[z].trim()));
            }
            Collections.reverse(colors);
            // If several entries match, the last index wins; if none match, selectedIndex keeps
            // its earlier value.
            for(int i=0;i<colors.size();i++){
                if(hexColor.equals(colors.get(i).getColor())){
                    selectedIndex = i;
                }
            }
            adapter.setData2(colors);
            adapter.setSelectedIndex(selectedIndex);
            colorList.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Appends hexColor to the stored string, drops the oldest entry once the count passes 15,
     * writes the result back and reloads the list with hexColor selected.
     */
    private void saveColor(String hexColor){
        String storedColors = SPUtils.getInstance("more_color_local_data").getString("more_color_local_data");
        // This is a substring test on the whole joined string, not a per-entry comparison.
        if(!storedColors.contains(hexColor)) {
            if(StringUtils.isEmpty(storedColors)){
                storedColors = hexColor;
            }else{
                storedColors =storedColors + SEPARATOR + hexColor;
            }
            List<String> colorList = new ArrayList<>();
            // Example: 15 stored plus the new one gives 16 parts, so index 0 (the oldest) is
            // removed and the remaining 15 are joined again with "@".
            if (storedColors.split(SEPARATOR).length > 15) {
                for (int z = 0; z < storedColors.split(SEPARATOR).length; z++) {
                    colorList.add(storedColors.split(SEPARATOR)[z].trim());
                }

                colorList.remove(0);
                storedColors = "";
                for (int i = 0; i < colorList.size(); i++) {
                    if (storedColors.equals("")) {
                        storedColors = colorList.get(i);
                    } else {
                        storedColors = storedColors + SEPARATOR + colorList.get(i);
                    }
                }
            }

            SPUtils.getInstance("more_color_local_data").putString("more_color_local_data", storedColors);
            // After reversal the new color sits at index 0, so the list scrolls to the front.
            loadColors(hexColor);
        }else{
            // The color is already stored, so only a toast is shown and neither storage nor the
            // list changes.
            ToastUtils.show("该颜色已添加");
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs however the sheet was closed, by the close button or otherwise.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
