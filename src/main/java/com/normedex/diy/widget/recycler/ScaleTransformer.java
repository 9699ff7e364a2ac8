package com.normedex.diy.widget.recycler;

import android.view.View;

/**
 * Shrinks and fades items as they move away from the centre of a {@link GalleryLayoutManager}.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // fraction is -1..1 (0 at the centre); the centred item is full size.
        float scale = 1f - 0.2f * Math.abs(fraction);
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - 0.3f * Math.abs(fraction));
    }
}
