package com.normedex.diy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.normedex.diy.mvp.ui.listener.ParticleListener;
import com.rallatec.particlelib.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a journal's floating-particle effect (ParticleBean): one particle system per image, emitted
 * from the edge view the birth angle names (0 left, 90 top, 180 right, 270 bottom) into that
 * direction. Ranges in the bean are "min,max" text.
 */
public class ParticleUtils {

    /**
     * The effect of a JSON text; null when there is none.
     */
    public static ParticleBean parse(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ParticleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int dpToPx(int dp) {
        return DensityUtils.dp2px(dp);
    }

    /**
     * Starts the effect in parent; the returned list gets each system as its image has loaded, so
     * the caller can cancel them.
     */
    public static List<ParticleSystem> createParticles(Context context, ParticleBean bean, ViewGroup parent,
                                                       View left, View right, View top, View bottom,
                                                       float ratio, long duration) {
        final List<ParticleSystem> systems = new ArrayList<>();
        play(context, bean, parent, left, top, bottom, right, 0, 0, ratio, duration, new ParticleListener() {
            @Override
            public void onParticleSystem(ParticleSystem system) {
                systems.add(system);
            }
        });
        return systems;
    }

    /**
     * As createParticles, each started system reported to listener. width and height are not
     * needed beyond ratio, the size factor of the particles.
     */
    public static void play(Context context, ParticleBean bean, ViewGroup parent, View emitter0, View emitter90,
                            View emitter270, View emitter180, int width, int height, float ratio,
                            long duration, ParticleListener listener) {
        if (context == null || bean == null || parent == null || bean.getImgs() == null
                || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        final View emitter;
        final int angle = bean.getBirthAngle();
        if (angle == 90) {
            emitter = emitter90;
        } else if (angle == 180) {
            emitter = emitter180;
        } else if (angle == 270) {
            emitter = emitter270;
        } else {
            emitter = emitter0;
        }
        if (emitter == null) {
            return;
        }
        final float[] spread = range(bean.getEmissionRange(), 30f, 30f);
        final float[] speed = range(bean.getSpeedRange(), 0.05f, 0.1f);
        final float[] rotate = range(bean.getRotateSpeed(), 0f, 0f);
        final float[] scale = range(bean.getScaleRange(), 1f, 1f);
        final int perImage = Math.max(1, bean.getNum() / Math.max(1, bean.getImgs().size()));
        for (String img : bean.getImgs()) {
            Glide.with(context).asBitmap().load(ImageLoader.getImageUrl(img)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    try {
                        Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                        ParticleSystem system = new ParticleSystem(parent, perImage, drawable, duration);
                        system.setSpeedModuleAndAngleRange(speed[0], speed[1],
                                (int) (angle - spread[0]), (int) (angle + spread[1]));
                        system.setRotationSpeedRange(rotate[0], rotate[1]);
                        system.setScaleRange(scale[0] * ratio, scale[1] * ratio);
                        system.emit(emitter, perImage, (int) duration);
                        if (listener != null) {
                            listener.onParticleSystem(system);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * "min,max" (or one number for both); the defaults when the text is missing or not numbers.
     */
    private static float[] range(String text, float min, float max) {
        if (!StringUtils.isEmpty(text)) {
            try {
                String[] parts = text.split(",");
                float a = Float.parseFloat(parts[0].trim());
                float b = parts.length > 1 ? Float.parseFloat(parts[1].trim()) : a;
                return new float[]{Math.min(a, b), Math.max(a, b)};
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return new float[]{min, max};
    }
}
