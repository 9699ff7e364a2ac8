package com.normedex.diy.mvp.ui.sharedp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A character's clothing: the pieces a role wears (in layer order, "sort" ascending), the
 * stand-in picture of a piece that has none, and a small view of the dressed character.
 */
public class ClothingPrefs {

    /**
     * The role's pieces in layer order; empty for none.
     */
    public static List<HomeInfoBean.ClothingBean> getClothingList(HomeInfoBean.RoleBean role) {
        List<HomeInfoBean.ClothingBean> list = new ArrayList<>();
        if (role != null && role.getClothingList() != null) {
            list.addAll(role.getClothingList());
        }
        Collections.sort(list, new Comparator<HomeInfoBean.ClothingBean>() {
            @Override
            public int compare(HomeInfoBean.ClothingBean a, HomeInfoBean.ClothingBean b) {
                return Integer.compare(a.getSort(), b.getSort());
            }
        });
        return list;
    }

    /**
     * New ClothingBean objects with the role's pieces (id, name, type, image, position, sort), so
     * later changes to them leave the role as it is.
     */
    public static List<HomeInfoBean.ClothingBean> copyOf(HomeInfoBean.RoleBean role) {
        List<HomeInfoBean.ClothingBean> copies = new ArrayList<>();
        for (HomeInfoBean.ClothingBean c : getClothingList(role)) {
            copies.add(new HomeInfoBean.ClothingBean(c.getId(), c.getName(), c.getType(), c.getImage(), c.getX(), c.getY(), c.getSort()));
        }
        return copies;
    }

    /**
     * The stand-in picture of a piece of clothing of the given type.
     */
    public static Drawable getDefaultDrawable(Context context, int type) {
        return ContextCompat.getDrawable(context, R.drawable.item_bg_def);
    }

    /**
     * Shows the drawable at its own size times the scale; the view keeps its position.
     */
    public static void setDefaultImage(ImageView imageView, Drawable drawable, int type, float scaleX, float scaleY) {
        if (imageView == null || drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.width = (int) (drawable.getIntrinsicWidth() * scaleX);
            params.height = (int) (drawable.getIntrinsicHeight() * scaleY);
            imageView.setLayoutParams(params);
        }
    }

    /**
     * The role's body picture with each piece over it at its place, everything times scale (the
     * role's own pixel sizes are for a 334-pixel-wide figure).
     */
    public View createRoleView(Context context, float scale, HomeInfoBean.RoleBean role) {
        FrameLayout layout = new FrameLayout(context);
        if (role == null) {
            return layout;
        }
        layout.setLayoutParams(new ViewGroup.LayoutParams((int) (role.getWidth() * scale), (int) (role.getHeight() * scale)));
        ImageView body = new ImageView(context);
        body.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.addView(body, new FrameLayout.LayoutParams((int) (role.getWidth() * scale), (int) (role.getHeight() * scale)));
        ImageLoader.getInstance().loadImage(context, ImageLoader.getImageUrl(role.getImages()), body);
        for (HomeInfoBean.ClothingBean clothing : getClothingList(role)) {
            ImageView piece = new ImageView(context);
            piece.setScaleType(ImageView.ScaleType.FIT_START);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (clothing.getLeft() * scale);
            params.topMargin = (int) (clothing.getTop() * scale);
            layout.addView(piece, params);
            String image = clothing.getImageUrl() != null ? clothing.getImageUrl() : clothing.getImage();
            ImageLoader.getInstance().loadImage(context, ImageLoader.getImageUrl(image), piece);
        }
        return layout;
    }
}
