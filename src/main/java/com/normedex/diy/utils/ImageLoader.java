package com.normedex.diy.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads backend images into views with Glide. The static methods turn an image path the backend
 * gives into a full address (GlideUtils.getHeadUrl: an "http" address is kept, a relative path
 * is put after the image host); the instance methods load it, optionally with a placeholder
 * (shown while loading and on failure) or a fixed size in pixels.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ addresses

    public static String getImageUrl(String path) {
        return GlideUtils.getHeadUrl(path);
    }

    /**
     * Address of a resource given by its id.
     */
    public static String getImageUrl(int resId) {
        return GlideUtils.getHttpUrl(resId);
    }

    public static String getUrl(String path) {
        return getImageUrl(path);
    }

    public static String buildUrl(String path) {
        return getImageUrl(path);
    }

    public static String formatUrl(String path) {
        return getImageUrl(path);
    }

    public static String getFullUrl(String path) {
        return getImageUrl(path);
    }

    public static String toFullUrl(String path) {
        return getImageUrl(path);
    }

    public static String toImageUrl(String path) {
        return getImageUrl(path);
    }

    // ------------------------------------------------------------------ plain loads

    public void loadImage(Context context, String url, ImageView imageView) {
        RequestBuilder<?> builder = request(context, url);
        if (builder != null) {
            builder.into(imageView);
        }
    }

    public void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * GIFs play in the view; a still image loads as usual.
     */
    public void loadGif(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Corners rounded by 6dp.
     */
    public void loadImageRound(Context context, String url, ImageView imageView) {
        RequestBuilder<?> builder = request(context, url);
        if (builder != null) {
            builder.transform(new RoundedCorners(DensityUtils.dp2px(context, 6))).into(imageView);
        }
    }

    // ------------------------------------------------------------------ with a placeholder

    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        RequestBuilder<?> builder = request(context, url);
        if (builder != null) {
            builder.placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    public void load(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    // ------------------------------------------------------------------ at a size

    public void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        RequestBuilder<?> builder = request(context, url);
        if (builder != null) {
            builder.override(width, height).into(imageView);
        }
    }

    public void load(Context context, String url, ImageView imageView, int width, int height) {
        loadImage(context, url, imageView, width, height);
    }

    public void loadImageWithSize(Context context, String url, ImageView imageView, int width, int height) {
        loadImage(context, url, imageView, width, height);
    }

    /**
     * Null when there is nothing to load into (no context, or a finished activity, which Glide
     * refuses).
     */
    private RequestBuilder<?> request(Context context, String url) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context).load(url);
    }
}
