/*
 * Narrows the picker to string items: setData passes the list to the protected setItems, which
 * copies it, selects the first item and redraws.
 */
package com.normedex.diy.mvp.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 文字滚轮选择器
 */
public class StringScrollPicker extends PickerView {

    public StringScrollPicker(Context context) {
        super(context);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        setItems(data);
    }
}
