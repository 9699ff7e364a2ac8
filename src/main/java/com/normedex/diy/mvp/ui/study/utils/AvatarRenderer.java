/*
 * Draws the study-room figure as stacked ImageView layers. setDefaultAvatar resets every layer to
 * the built-in pictures, loadPart replaces one part type's layers with downloaded images, and
 * loadHand reveals the hand and starts its animation. The instance is created lazily under a lock
 * on the first getInstance call and keeps no state of its own, so the caller owns the layer views
 * and must pass the same views to each method.
 */
package com.normedex.diy.mvp.ui.study.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.normedex.diy.R;
import com.normedex.diy.utils.ImageLoader;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 自习室形象绘制：默认形象、配件图层和手部动画。
 * 配件类型：1 体型，2 发型（含后层），3 脸，4 耳饰，5 头饰（含后层）。
 */
public class AvatarRenderer {

    private static AvatarRenderer instance;

    public static synchronized AvatarRenderer getInstance() {
        if (instance == null) {
            instance = new AvatarRenderer();
        }
        return instance;
    }

    /**
     * 各图层恢复为默认形象
     */
    public void setDefaultAvatar(boolean isMale, ImageView figure, ImageView face, ImageView hair, ImageView earring,
                                 ImageView headWear, ImageView hairBehind, ImageView headWearBehind) {
        // Only the body and hair depend on sex; earring, headwear and both behind layers get the
        // transparent picture so nothing from an earlier part stays visible.
        figure.setImageResource(isMale ? R.drawable.study_default_boy : R.drawable.study_default_girl);
        hair.setImageResource(isMale ? R.drawable.study_default_hair_boy : R.drawable.study_default_hair_girl);
        face.setImageResource(R.drawable.study_default_face);
        earring.setImageResource(R.drawable.study_transparency_bg);
        headWear.setImageResource(R.drawable.study_transparency_bg);
        hairBehind.setImageResource(R.drawable.study_transparency_bg);
        headWearBehind.setImageResource(R.drawable.study_transparency_bg);
    }

    /**
     * 加载一个配件到对应图层，加载失败时保留默认图
     */
    public void loadPart(Context context, int type, String image, String imageBehind, ImageView figure, ImageView hair,
                         ImageView hairBehind, ImageView face, ImageView earring, ImageView headWear, ImageView headWearBehind) {
        Context app = context.getApplicationContext();
        ImageLoader loader = ImageLoader.getInstance();
        // The view parameters here come in a different order than in setDefaultAvatar (hair before
        // face). Types 2 and 5 load both a front image and a behind image, and an unknown type
        // loads nothing. The fallbacks for types 1 and 2 are the girl pictures whatever sex was
        // used for the defaults.
        switch (type) {
            case 1:
                loader.loadImage(app, ImageLoader.getImageUrl(image), figure, R.drawable.study_default_girl);
                break;
            case 2:
                loader.loadImage(app, ImageLoader.getImageUrl(image), hair, R.drawable.study_default_hair_girl);
                loader.loadImage(app, ImageLoader.getImageUrl(imageBehind), hairBehind, R.drawable.study_transparency_bg);
                break;
            case 3:
                loader.loadImage(app, ImageLoader.getImageUrl(image), face, R.drawable.study_default_face);
                break;
            case 4:
                loader.loadImage(app, ImageLoader.getImageUrl(image), earring, R.drawable.study_transparency_bg);
                break;
            case 5:
                loader.loadImage(app, ImageLoader.getImageUrl(image), headWear, R.drawable.study_transparency_bg);
                loader.loadImage(app, ImageLoader.getImageUrl(imageBehind), headWearBehind, R.drawable.study_transparency_bg);
                break;
            default:
                break;
        }
    }

    /**
     * 显示手部并播放其动画
     */
    public void loadHand(GifImageView hand) {
        hand.setVisibility(View.VISIBLE);
        Drawable drawable = hand.getDrawable();
        // A drawable that is not a GifDrawable is only made visible; only a GifDrawable is
        // started.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
        }
    }
}
