/*
 * Plays a short adoption animation and then closes itself. onCreate looks up eight image views,
 * shows the pet from a URL or a default drawable, and starts every animation at once: the aperture
 * spins forever, the pet grows once to full size, and six stars pulse between their own scale
 * ranges. A handler posted at the end dismisses the popup three seconds later. Each animation
 * helper catches both errors and exceptions and only prints them, so a failed animation leaves
 * that view still.
 */
package com.normedex.diy.mvp.ui.adoptPet.popup;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;

public class AdoptAnPopup extends BasePopupView {
    /**
     * All eight view fields are null until onCreate fills them, so the animation helpers must only
     * run after those lookups.
     */
    private ImageView apertureView;
    private ImageView petView;
    private ImageView star1View;
    private ImageView star2View;
    private ImageView star3View;
    private ImageView star4View;
    private ImageView star5View;
    private ImageView star6View;
    /**
     * May be null or empty, in which case the default pet drawable is shown instead of loading.
     */
    private String petUrl;

    public AdoptAnPopup(@NonNull Context context, String url) {
        super(context);
        petUrl = url;
    }

    /**
     * 顺时针旋转
     *
     * @param imageView
     */
    private void rotateImage(ImageView imageView) {
        // Turns the view around its own centre once every 5000 ms and restarts from 0 degrees
        // forever; the linear interpolator keeps the speed constant, so there is no slowdown where
        // one turn ends and the next begins.
        try {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(5000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(rotateAnimation);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 缩放
     *
     * @param start
     * @param end
     */
    private void scaleImage(ImageView imageView, float start, float end, int duration) {
        // Scales both axes from start to end around the view's centre over duration ms, then back
        // again, forever. For example, 0.7 to 1.1 at 800 ms grows for 800 ms and shrinks for 800
        // ms, a 1600 ms full cycle.
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(start, end, start, end,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            imageView.setAnimation(scaleAnimation);
            scaleAnimation.start();
        } catch (OutOfMemoryError | Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 放大（Pop in）
     *
     * @param imageView
     */
    private void popInImage(ImageView imageView) {
        // Grows the view from 30% to full size around its centre over 1500 ms, exactly once; with
        // a repeat count of 0 the reverse mode never takes effect, and fill-after keeps the full
        // size once it ends.
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1500);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setFillAfter(true);
            imageView.setAnimation(scaleAnimation);
            scaleAnimation.start();
        } catch (OutOfMemoryError | Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The layout must contain all eight image ids looked up in onCreate.
     */
    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_adopt_animation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        apertureView = findViewById(R.id.adopt_na_aperture);
        petView = findViewById(R.id.adopt_na_pet);
        star1View = findViewById(R.id.adopt_na_star1);
        star2View = findViewById(R.id.adopt_na_star2);
        star3View = findViewById(R.id.adopt_na_star3);
        star4View = findViewById(R.id.adopt_na_star4);
        star5View = findViewById(R.id.adopt_na_star5);
        star6View = findViewById(R.id.adopt_na_star6);
        try {
            // An empty URL skips the loader entirely; otherwise the default drawable is passed to
            // the loader together with the URL.
            if (StringUtils.isEmpty(petUrl)){
                petView.setImageResource(R.drawable.ic_farm_pet_def);
            }else {
                ImageLoader.getInstance().loadImage(getContext(), petUrl, petView,R.drawable.ic_farm_pet_def);
            }
        }catch (OutOfMemoryError | Exception e){
            e.printStackTrace();
        }
        // Animations start only after the image is set, so the pet grows in with its picture
        // already assigned.
        rotateImage(apertureView);
        popInImage(petView);
        // All six stars share the 800 ms half cycle, so they rise and fall together; only their
        // size ranges differ.
        scaleImage(star1View,0.8f,1.0f,800);
        scaleImage(star2View,0.6f,0.8f,800);
        scaleImage(star3View,0.7f,1.1f,800);
        scaleImage(star4View,0.8f,1.0f,800);
        scaleImage(star5View,0.6f,0.9f,800);
        scaleImage(star6View,0.9f,1.0f,800);

        // The no-argument Handler posts to the calling thread's Looper. Three seconds after the
        // content is built, dismiss() runs, and any exception it throws is only printed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
    }
}
