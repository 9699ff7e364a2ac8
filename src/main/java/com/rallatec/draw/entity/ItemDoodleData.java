/*
 * Item data plus the stroke Bitmap; the constructors fill the base fields through
 * ItemBaseData.copy.
 */
package com.rallatec.draw.entity;

import android.graphics.Bitmap;

public class ItemDoodleData extends ItemBaseData {
    private Bitmap bitmap;// 笔画图片

    public ItemDoodleData() {
        super();
    }

    public ItemDoodleData(ItemBaseData baseData) {
        super();
        copy(baseData);
        bitmap = null;
    }

    public ItemDoodleData(ItemBaseData baseData, Bitmap bitmap) {
        super();
        copy(baseData);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ItemDoodleData copy(ItemDoodleData data) {
        ItemDoodleData itemDoodleData = new ItemDoodleData();
        // The cast selects the inherited instance copy rather than this static overload.
        itemDoodleData.copy((ItemBaseData) data);
        // The Bitmap reference is shared, not duplicated, so both items use one Bitmap object.
        if (data.bitmap != null) {
            try {
                itemDoodleData.bitmap = data.bitmap;
            } catch (OutOfMemoryError | Exception err) {
                err.printStackTrace();
            }
        }
        return itemDoodleData;
    }
}
