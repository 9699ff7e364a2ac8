package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normedex.diy.mvp.ui.listener.AdClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.AdPromoteBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * 首页推广弹窗
 */
public class HomePopup extends CenterPopupView {
    private Context popupContext;
    private AdPromoteBean adBean;
    private AdClickListener clickCallback;
    private OnCancelListener cancelCallback;
    private ImageView imageView, closeView;
    private int popupWidth;
    private int popupHeight;

    public HomePopup(@NonNull Context context,
                     AdPromoteBean bean,
                     AdClickListener clickCallback,
                     OnCancelListener cancelCallback) {
        super(context);
        this.popupContext = context;
        this.adBean = bean;
        this.clickCallback = clickCallback;
        this.cancelCallback = cancelCallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        imageView = findViewById(R.id.image);
        closeView = findViewById(R.id.img_popup_close);
        // Clears PopupState.showHomePopup as soon as the content is built, whether or not the
        // cover later loads.
        PopupState.showHomePopup = false;
        if (adBean != null) {
            try {
                // Memory and disk caches are both skipped, so every showing fetches the cover
                // again. An error or OutOfMemoryError thrown while starting the request ends in
                // dismiss(), the same as a failed load.
                Glide.with(this)
                        .asDrawable()
                        .load(ImageLoader.getImageUrl(adBean.getCover()))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                                if (popupContext != null) {
                                    // Width is 80% of the screen, e.g. 1080 px gives 864 px;
                                    // without a context it falls back to 300 dp. Height starts
                                    // equal to width.
                                    popupWidth = (int) (DensityUtils.getScreenWidth(popupContext) * 0.8f);
                                    popupHeight = popupWidth;
                                } else {
                                    popupWidth = DensityUtils.dp2px(300);
                                    popupHeight = popupWidth;
                                }
                                // Keeps the cover's aspect ratio: 600x900 gives aspectRatio ≈ 0.667, so an
                                // 864 px width yields a 1296 px height. A zero intrinsic height
                                // would divide by zero, so the square size is kept instead.
                                if (resource.getIntrinsicHeight() != 0) {
                                    float aspectRatio = (resource.getIntrinsicWidth() / (resource.getIntrinsicHeight() * 1.0f));
                                    popupHeight = (int) (popupWidth / aspectRatio);
                                }
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(popupWidth, popupHeight);
                                imageView.setLayoutParams(layoutParams);
                                // The close button appears only once a cover has loaded.
                                closeView.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                HomePopup.this.dismiss();
                            }
                        });
            } catch (OutOfMemoryError | Exception error) {
                error.printStackTrace();
                HomePopup.this.dismiss();
            }
        } else {
            // Without a bean there is nothing to show, so dismiss() is called at once.
            HomePopup.this.dismiss();
        }

        // Both views are looked up before any branch, so the listeners are attached even when dismiss()
        // was already called above.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onAdClick(adBean);
                }
                HomePopup.this.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
                HomePopup.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Drops the context after super.dismiss(); if the cover arrives later, onResourceReady falls
        // back to the 300 dp size.
        super.dismiss();
        popupContext = null;
    }
}
