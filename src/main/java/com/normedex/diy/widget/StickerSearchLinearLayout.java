/*
 * Builds a row view by inflating a layout into itself and keeping references to the text and
 * delete views that layout contains.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normedex.diy.R;

public class StickerSearchLinearLayout extends LinearLayout {

    public TextView tvContent;
    public ImageView imgDelete;
    public String content;

    public StickerSearchLinearLayout(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // lookups below must run after this line to find them.
        LayoutInflater.from(context).inflate(R.layout.item_sticker_search_history, this);
        tvContent = findViewById(R.id.tv_content);
        imgDelete = findViewById(R.id.img_delete);
    }

}
