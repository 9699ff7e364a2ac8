/*
 * Shows the current pet's handbook image, loaded with Glide, and resizes the image view to 1.6
 * times the loaded drawable's intrinsic size once it arrives. Tapping the popup_adopt_pet view
 * plays a sound, calls the confirm listener if there is one and dismisses. Load problems are
 * printed and leave the popup usable.
 */
package com.normedex.diy.mvp.ui.adoptPet.popup;

import com.normedex.diy.mvp.ui.sharedp.AppConfig;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class AdoptPetPopup extends CenterPopupView {
    private OnConfirmListener callback;
    public AdoptPetPopup(@NonNull Context context, OnConfirmListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_adopt_pet_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView petImage = findViewById(R.id.popup_adopt_pet_iv);
        try {
            // Any exception while building the request, including a null anywhere along the
            // AppConfig chain, is printed and skips the load; the click listener below is still
            // attached.
            RequestBuilder<Drawable> builder = Glide.with(getContext())
                    .asDrawable()
                    .load(ImageLoader.toImageUrl(AppConfig.getInstance().getPetInfo().getHandbook().getImage()))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            builder.addListener(new RequestListener<Drawable>() {
                // Returning false lets Glide handle the failure in its usual way.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                // The view's parent must use LinearLayout params for this cast; otherwise the
                // exception is printed and the view keeps its layout size. A 200 by 150 drawable
                // becomes 320 by 240.
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) petImage.getLayoutParams();
                        layoutParams.width = (int) (resource.getIntrinsicWidth() * 1.6);
                        layoutParams.height = (int) (resource.getIntrinsicHeight() * 1.6);
                        petImage.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false lets Glide still set the drawable into petImage after the
                    // resize.
                    return false;
                }
            }).into(petImage);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // The sound plays first, then the listener runs, then the popup closes.
        findViewById(R.id.popup_adopt_pet).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (callback != null){
                    callback.onConfirm();
                }
                dismiss();
            }
        });
    }
}
