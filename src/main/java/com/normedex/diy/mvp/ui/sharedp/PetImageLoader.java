package com.normedex.diy.mvp.ui.sharedp;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.normedex.diy.R;
import com.normedex.diy.utils.ImageLoader;

/**
 * Loads a pet picture (animated ones play), with the default pet while loading or when it fails.
 */
public class PetImageLoader {

    public void load(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().loadImage(context, url, imageView, R.drawable.ic_farm_pet_def);
    }

    /**
     * The default cat clothes in place of a piece whose picture failed, scaled like the others.
     */
    public static void applyClothing(int type, ImageView imageView, float scaleX, float scaleY) {
        ClothingPrefs.setDefaultImage(imageView, ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_def_cat_clothes),
                type, scaleX, scaleY);
    }
}
