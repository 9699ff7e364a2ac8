/*
 * Shows a centered reward popup. A one-shot frame animation plays first. After timed delays, a
 * gold image slides up, and then the aperture spins, the ribbon GIF starts and the content and
 * close button appear. The text shows the multiple, and the number shows baseNum times multiple.
 * Touching outside does not dismiss it; the close button does, and any dismissal calls the confirm
 * listener. Both delays are multiples of frameDuration, so the reveal timing follows the frame
 * length.
 */
package com.normedex.diy.mvp.ui.homein.popup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * @name GiftGifPopup
 * @function show the reward animation with its multiple and amount
 */
public class GiftGifPopup extends CenterPopupView {
    private OnConfirmListener listener;
    private ImageView apertureView;
    private GifImageView ribbonGifView;
    private ImageView goldView;
    private ImageView propGifView;
    private LinearLayout contentLayout;
    private TextView messageText;
    private TextView numText;
    private ImageView closeView;

    /**
     * Milliseconds per frame that also scales both posted delays: at 80 the gold slide starts at
     * 960 ms and the reveal at 1120 ms. If the frame animation fails it becomes 1, cutting those
     * delays to 12 and 14 ms.
     */
    private int frameDuration = 80;//延时

    private int multiple, baseNum;

    /**
     * Only stores the values; the views are looked up later in onCreate, so none of the view
     * fields may be used before then.
     */
    public GiftGifPopup(@NonNull Context context, int multiple, int baseNum, OnConfirmListener listener) {
        super(context);
        this.multiple = multiple;
        this.baseNum = baseNum;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        apertureView = findViewById(R.id.prop_gif_aperture);
        ribbonGifView = findViewById(R.id.prop_gif_ribbon);
        goldView = findViewById(R.id.prop_gif_gold);
        propGifView = findViewById(R.id.prop_gif);
        contentLayout = findViewById(R.id.prop_gif_ll);
        messageText = findViewById(R.id.prop_gif_m);
        numText = findViewById(R.id.prop_gif_num);
        closeView = findViewById(R.id.prop_gif_close);

        // Everything except the frame-animation view starts invisible, so the delayed runnables
        // can reveal it in stages.
        apertureView.setVisibility(View.INVISIBLE);
        ribbonGifView.setVisibility(View.INVISIBLE);
        goldView.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        closeView.setVisibility(View.INVISIBLE);
        // Turns off outside-touch dismissal for this popup, so a tap outside cannot close it
        // mid-animation.
        popupInfo.isDismissOnTouchOutside = false;
        // The message wraps the multiple in colored, enlarged HTML markup.
        messageText.setText(Html.fromHtml("恭喜获得<font color=#F86A3B><big>" + multiple + "倍</big></font>喵爪奖励"));
        // Shows the product with a plus sign, e.g. baseNum 10 and multiple 3 give +30; the int
        // product wraps around for very large inputs.
        numText.setText("+" + baseNum * multiple);

        //打开礼物动画
        try {
            // When a context exists, the animation is built in code from 17 drawables at
            // frameDuration each, so one pass lasts 17 × 80 = 1360 ms.
            AnimationDrawable anim = null;
            if (getContext() != null) {
                anim = new AnimationDrawable();
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_0), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_1), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_2), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_3), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_4), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_5), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_6), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_7), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_8), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_9), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_10), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_11), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_12), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_13), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_14), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_15), frameDuration);
                anim.addFrame(getContext().getResources().getDrawable(R.drawable.home_in_prop_gif_16), frameDuration);
                propGifView.setImageDrawable(anim);
            } else {
                // With no context, the AnimationDrawable comes from the background resource; if
                // that drawable is another type, the cast throws and the catch below handles it.
                propGifView.setBackgroundResource(R.drawable.home_in_prop_gif_view);
                anim = (AnimationDrawable) (propGifView.getBackground());
            }
            if (anim != null) {
                // One-shot, so the sequence stops on its last frame instead of looping.
                anim.setOneShot(true);
                anim.start();
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            // Any failure, including running out of memory while loading frames, falls back to
            // showing the final frame as a static background.
            propGifView.setBackgroundResource(R.drawable.home_in_prop_gif_16);
            // This runs before the delays below are computed, so they pick up the shortened value
            // and the reveal follows almost at once.
            frameDuration = 1;
        }

        try {
            // Posted at 14 frames, after the gold slide's 12, so the gold image appears first; the
            // no-argument Handler posts to the calling thread's Looper, here the UI thread running
            // onCreate.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            // The views are made visible before the rotation and GIF start, so if
                            // casting the ribbon background to GifDrawable fails they stay shown
                            // and the error is only printed.
                            try {
                                //显现光圈,丝带,礼物内容和关闭按钮
                                apertureView.setVisibility(View.VISIBLE);
                                ribbonGifView.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.VISIBLE);
                                closeView.setVisibility(View.VISIBLE);
                                //旋转光圈
                                startRotate(apertureView);
                                //播放丝带动画
                                GifDrawable ribbonGifDrawable = (GifDrawable) ribbonGifView.getBackground();
                                ribbonGifDrawable.start();
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    14 * frameDuration);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

        try {
            // Gold reveal, posted at 12 frames, 960 ms with the default frame length.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                goldView.setVisibility(View.VISIBLE);
                                // Slides the image up from 20% of its own height below its resting
                                // place over 200 ms.
                                startSlide(goldView);
                            } catch (OutOfMemoryError | Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    12 * frameDuration);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // The listener is attached at once, though the button only becomes visible in the 14-frame
        // runnable.
        closeView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs the confirm callback on every dismissal, whatever closed the popup; a null listener
        // is skipped.
        if (listener != null) listener.onConfirm();
    }

    /**
     * Created once and reused, so a later startRotate call reattaches the same animation instead
     * of building a new one.
     */
    private RotateAnimation rotateAnimation = null;

    private void startRotate(ImageView view) {
        try {
            if (rotateAnimation == null) {
                // Turns from 360 to 0 degrees around the view's center, counter-clockwise, one
                // full turn per 5000 ms at constant speed, repeating without end.
                rotateAnimation = new RotateAnimation(360f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(5000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setStartOffset(0);
            }
            view.setAnimation(rotateAnimation);
            rotateAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startSlide(ImageView view) {
        try {
            //创建TranslateAnimation对象
            Animation scaleAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0f);
            // With no repeats the REVERSE mode never applies, and fillAfter keeps the view at its
            // end position once the slide finishes.
            scaleAnimation.setDuration(200);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setFillAfter(true);
            view.startAnimation(scaleAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getImplLayoutId() {
        // The layout has to supply every id looked up in onCreate; a missing one makes
        // findViewById return null, and the first setVisibility call then throws.
        return R.layout.popup_home_in_prop;
    }
}
