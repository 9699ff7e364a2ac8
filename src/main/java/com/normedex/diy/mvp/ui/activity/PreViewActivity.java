/*
 * Shows one preview image, scaled to fill a fixed height inside a horizontal scroller. start puts
 * the image path into the launch intent, and initData reads it back, measures the screen and asks
 * Glide to load the drawable. When the drawable arrives, the callback sets it on the image view
 * and replaces the default size with the drawable's own size. It then resizes the view and, once
 * layout has run, scrolls halfway across. The size fields are shared between the callback and the
 * posted scroll, so the scroll uses the width computed just before it.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerPreViewComponent;
import com.normedex.diy.mvp.presenter.PreViewPresenter;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.MHorizontalScrollView;

import com.normedex.diy.mvp.contract.PreViewContract;

public class PreViewActivity extends LBaseActivity<PreViewPresenter> implements PreViewContract.View {

    @BindView(R.id.iv_screen)
    ImageView ivScreen;

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.sv_screen)
    MHorizontalScrollView svScreen;

    private int screenHeight;
    private int screenWidth;

    //预览图
    private String imagePath = "";

    //真实图片尺寸
    private int imageWidth = 4500;
    /**
     * Together with imageWidth, this is the size used if reading the drawable's intrinsic size
     * throws. With these values and a screen 1080 px wide, the view becomes 1995 px wide.
     */
    private int imageHeight = 2436;

    //新的布局尺寸
    private int layoutWidth = 0;
    /**
     * Both layout values stay 0 until the Glide callback fills them in, and the posted scroll
     * reads layoutWidth afterwards.
     */
    private int layoutHeight = 0;


    /**
     * The extra key must match the one initData reads. The url is later passed through
     * ImageLoader.getImageUrl to build the Glide load source.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PreViewActivity.class);
        intent.putExtra("preViewImage", url);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setStatusBar(viewNeedOffsetView);

        try {
            // A missing extra gives null here rather than an exception. Any exception is logged,
            // and imagePath then keeps its earlier value.
            imagePath = getIntent().getStringExtra("preViewImage");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These are read before the load starts because the callback uses screenWidth as the
        // target height.
        screenHeight = DensityUtils.getScreenHeight(this);
        screenWidth = DensityUtils.getScreenWidth(this);

        try {
            // skipMemoryCache keeps the drawable out of Glide's memory cache, so each opening
            // decodes it again. OutOfMemoryError is caught along with exceptions, so a failure
            // while starting the request is logged instead of thrown.
            Glide.with(this)
                    .asDrawable()
                    .load(ImageLoader.getImageUrl(imagePath))
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                            try {

                                ivScreen.setImageDrawable(resource);

                                try {
                                    // This overwrites the default size. If it throws, the layout
                                    // math below still runs with the defaults.
                                    imageWidth = resource.getIntrinsicWidth();
                                    imageHeight = resource.getIntrinsicHeight();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // scale the image to a height of screenWidth, keeping its aspect ratio
                                layoutWidth = (int) ((float) imageWidth * ((float) screenWidth / imageHeight));
                                // Worked example: a 4500 by 2436 image on a screen 1080 px wide
                                // gives 4500 × (1080 / 2436) ≈ 1995.07, truncated to 1995. The
                                // view is therefore 1995 by 1080.
                                layoutHeight = screenWidth;

                                FrameLayout.LayoutParams frameLayoutParams
                                        = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);

                                // Replacing the params makes the view request a new layout at the
                                // computed size.
                                ivScreen.setLayoutParams(frameLayoutParams);

                                // The scroll is posted so it runs after the view has been laid out
                                // at its new width. Scrolling earlier could be limited by the
                                // scroller's previous content width. With a width of 1995, the
                                // scroll distance is 997 px.
                                ivScreen.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            svScreen.smoothScrollBy(layoutWidth / 2, 0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the view, then
        // injects into this activity.
        DaggerPreViewComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pre_view;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws for a null message before any snackbar is attempted.
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

}
