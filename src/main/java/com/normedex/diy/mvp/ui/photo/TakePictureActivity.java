/*
 * Shows a photo, given as a file path, in a zoomable view. On a button press it crops the photo,
 * slides two crop bars, then swaps to a share panel. From that panel a capture of the result can
 * go to WeChat or QQ platforms or be saved to the album. initData sets the start state, wires
 * listeners and loads the image, and a one-shot layout listener records the container sizes that
 * cropPhoto later uses to size and fit the preview. Each crop clears the cached screenshot, so the
 * next share or save captures afresh. On destroy the source file is deleted and the cached
 * screenshot recycled.
 */
package com.normedex.diy.mvp.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerTakePictureComponent;
import com.normedex.diy.mvp.presenter.TakePicturePresenter;
import com.normedex.diy.utils.AppInstallUtils;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.TakePicImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;

import com.normedex.diy.mvp.ui.listener.ImageSaveCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.io.File;

import com.normedex.diy.mvp.contract.TakePictureContract;

public class TakePictureActivity extends LBaseActivity<TakePicturePresenter> implements TakePictureContract.View  {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.take_picture_cl)
    ConstraintLayout takePictureCL;
    @BindView(R.id.take_pic_zoom_image)
    TakePicImageView takePicZoomImage;
    @BindView(R.id.take_pic_guide_cl)
    ConstraintLayout takePicGuideCL;
    @BindView(R.id.take_picture_btn_iv)
    ImageView takePictureBtn;
    @BindView(R.id.take_picture_crop_cl)
    ConstraintLayout takePicCropCL;
    @BindView(R.id.take_picture_crop_top_tv)
    TextView takePicCropTop;
    @BindView(R.id.take_picture_crop_bottom_tv)
    TextView takePicCropBottom;
    @BindView(R.id.take_pic_share_cl)
    LinearLayout takePicShareCL;
    @BindView(R.id.take_pic_rl)
    RelativeLayout takePicRL;
    @BindView(R.id.take_pic_view)
    LinearLayout takePicView;
    @BindView(R.id.take_pic_image)
    ImageView takePicImage;
    @BindView(R.id.share_retake_btn)
    TextView shareRetakeBtn;
    @BindView(R.id.share_wechat_btn)
    TextView shareWechatBtn;
    @BindView(R.id.share_WeChatMoments_btn)
    TextView shareWeChatMomentsBtn;
    @BindView(R.id.share_qq_btn)
    TextView shareQQBtn;
    @BindView(R.id.share_qq_zone_btn)
    TextView shareQQZoneBtn;
    @BindView(R.id.share_pic_btn)
    TextView sharePicBtn;

    /**
     * Path read from the "takePic" extra; it is both the image shown and the file deleted in
     * onDestroy.
     */
    private String imagePath;

    /**
     * Bitmap returned by the zoom view for the current crop; the field is cleared again at the end
     * of every path through cropPhoto.
     */
    private Bitmap cropBitmap;

    /**
     * Capture of takePicView shared by every share and save action; null means the next
     * getOrCreateScreenshot call must capture again.
     */
    private Bitmap screenshotBitmap;

    /**
     * Width for the cropped preview, the container width minus 16dp; stays 0 until the first
     * layout pass runs the listener in initTouchListeners.
     */
    private int picWidth = 0;

    /**
     * Height of the same container, the limit the preview plus its 65dp extra must fit into before
     * it is scaled down.
     */
    private int containerHeight = 0;

    /**
     * Entry point for other screens: passes the photo path under the "takePic" key that initData
     * reads back.
     */
    static public void start(Context context, String imagePath) {
        Intent intent = new Intent(context, TakePictureActivity.class);
        intent.putExtra("takePic", imagePath);
        context.startActivity(intent);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The share panel and the crop bars both start hidden so the screen opens in crop mode;
        // listeners are wired before the image loads.
        setStatusBar(viewNeedOffsetView);
        setShareVisible(false);
        setCropVisible(false);
        initTouchListeners();
        initShareButtons();
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("takePic");
            if (imagePath != null) {
                // Setting the URI can fail on a large or unreadable file; both memory errors and
                // other exceptions become a toast and leave the view empty instead of crashing.
                try {
                    takePicZoomImage.setImageURI(Uri.parse(imagePath));
                } catch (OutOfMemoryError e) {
                    showToast("照片显示失败，返回重新拍照");
                } catch (Exception e) {
                    showToast("照片显示失败，返回重新拍照");
                }
            }
        }
    }

    /**
     * 初始化触摸监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListeners() {
        updateGuideVisibility();
        // Sizes are only known after layout, so they are read in a global layout callback that
        // removes itself, making the capture happen once.
        takePicRL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                takePicRL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                picWidth = takePicRL.getWidth() - DensityUtils.dp2px(16f);
                containerHeight = takePicRL.getHeight();
            }
        });
        takePicZoomImage.setOpenCanRotate(false);
        takePicZoomImage.setOpenScaleRevert(true);
        takePicZoomImage.setOpenTranslateRevert(true);
        // Only hides the first-use guide on the first finger down; returning false leaves the
        // event unconsumed.
        takePicZoomImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    dismissGuideOnce();
                }
                return false;
            }
        });
        takePictureBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Each press of the shutter-style button crops whatever area of the zoomed image
                // is currently shown.
                cropPhoto();
            }
        });
    }

    @Override
    public void showLoading() {
    }

    /**
     * 获取布局ID
     *
     * @param savedInstanceState
     * @return
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_take_picture;
    }

    /**
     * 注入依赖
     *
     * @param appComponent
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTakePictureComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only the back button is bound here; it plays a sound before closing the screen.
        int i = view.getId();
        if (i == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * 保存截图到相册
     */
    private void savePictureToAlbum() {
        // The dialog must be hidden on every exit: the null-capture return, the save callback, and
        // the catch block.
        SocializeUtils.safeShowDialog(getLoadDialog());
        getOrCreateScreenshot();
        if (screenshotBitmap == null) {
            showToast("图片保存相册失败");
            hideDialog();
            return;
        }
        try {
            // The timestamp in the file name keeps each save distinct; 100 is passed as quality
            // along with the bitmap.
            BitmapUtils.saveToAlbum(this, "take_picture_" + System.currentTimeMillis() + ".png", screenshotBitmap, 100, new ImageSaveCallback() {
                @Override
                public void onSaveResult(boolean success, String message) {
                    hideDialog();
                    showToast(success ? "图片保存相册成功" : "图片保存相册失败");
                }
            });
        } catch (Exception e) {
            hideDialog();
            showToast("图片保存相册失败");
        }
    }

    /**
     * 裁剪结果展示
     *
     * @param visible true为裁剪 false 为取消裁剪
     */
    private void setCropVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bars' space in the layout, so hiding them does not
        // shift the other views.
        if (takePicCropCL != null) {
            takePicCropCL.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 分享图标展示 取消展示
     *
     * @param visible true为展示分享按钮 false 为取消展示
     */
    private void setShareVisible(boolean visible) {
        // The crop area and the share panel are shown opposite each other: true shows sharing and
        // hides cropping, false does the reverse.
        if (takePictureCL != null) {
            takePictureCL.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
        if (takePicShareCL != null) {
            takePicShareCL.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * 图片裁剪
     */
    private void cropPhoto() {
        // A null crop goes straight to the failure toast in the else branch.
        cropBitmap = takePicZoomImage.getCroppedBitmap();
        if (cropBitmap != null) {
            takePicImage.setImageBitmap(cropBitmap);
            // Drops the capture of the previous crop so the next share or save captures this new
            // result.
            screenshotBitmap = null;
            try {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) takePicImage.getLayoutParams();
                params.width = picWidth;
                // Fits the bitmap to picWidth while keeping its aspect ratio: with picWidth 1000
                // and a 500x400 crop, scale is 2.0 and height 800.
                float scale = params.width / (cropBitmap.getWidth() * 1.0f);
                params.height = (int) (cropBitmap.getHeight() * scale);

                int totalHeight = params.height + DensityUtils.dp2px(65);
                // If 65dp is 195px, the example above gives 995px; with containerHeight 900 the
                // whole view is scaled by 900/995 ≈ 0.905, otherwise any earlier scale is reset to
                // 1.
                if (totalHeight > containerHeight) {
                    float fitScale = containerHeight / (params.height * 1.0f + DensityUtils.dp2px(65f));
                    takePicView.setScaleX(fitScale);
                    takePicView.setScaleY(fitScale);
                } else {
                    takePicView.setScaleX(1f);
                    takePicView.setScaleY(1f);
                }
                setCropVisible(true);
                // The top bar slides in from above and the bottom bar from below; their end
                // callbacks switch the screen to the share panel.
                slideCropBar(takePicCropTop, -1.0f);
                slideCropBar(takePicCropBottom, 1.0f);
                recycleCropBitmap();
            } catch (OutOfMemoryError error) {
                showToast("拍照失败，重新拍照");
                recycleCropBitmap();
            } catch (Exception e) {
                showToast("拍照失败，重新拍照");
                recycleCropBitmap();
            }
        } else {
            showToast("拍照失败，重新拍照");
            recycleCropBitmap();
        }
    }

    /**
     * Clears the cropBitmap reference; the recycle call only runs when the bitmap already reports
     * itself recycled.
     */
    private void recycleCropBitmap() {
        if (cropBitmap != null && cropBitmap.isRecycled()) {
            cropBitmap.recycle();
        }
        cropBitmap = null;
    }

    /**
     * 裁剪条上下滑动动画，结束后切换到分享界面
     *
     * @param view       裁剪条
     * @param top_bottom 起始纵向偏移（相对自身高度）： -1 从上方滑入， 1 从下方滑入
     */
    private void slideCropBar(View view, final float top_bottom) {
        try {
            // Moves vertically from top_bottom times the view's own height to its resting place; x
            // stays fixed.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, top_bottom, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(1000);
            // One reverse repeat plays the slide in and then back out, two seconds in all, and
            // fillAfter keeps the final transform.
            translateAnimation.setRepeatCount(1);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Fires once for each of the two bars; both calls set the same state, so the
                    // second has no further effect.
                    setCropVisible(false);
                    setShareVisible(true);
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(translateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShareButtons() {
        shareRetakeBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Returns to the crop screen only; the stale screenshot is cleared by the next
                // cropPhoto call.
                setShareVisible(false);
            }
        });
        shareWechatBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Each share button captures, or reuses, the same screenshot and differs only in
                // the target platform.
                shareToPlatform(SHARE_MEDIA.WEIXIN, getOrCreateScreenshot());
            }
        });
        shareWeChatMomentsBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, getOrCreateScreenshot());
            }
        });
        shareQQBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                shareToPlatform(SHARE_MEDIA.QQ, getOrCreateScreenshot());
            }
        });
        shareQQZoneBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                shareToPlatform(SHARE_MEDIA.QZONE, getOrCreateScreenshot());
            }
        });
        sharePicBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                savePictureToAlbum();
            }
        });
    }

    /**
     * Shows the loading dialog when a share starts and closes it on result, error, or cancel, each
     * followed by a toast; dialog errors are swallowed so the toast still shows.
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            try {
                SocializeUtils.safeShowDialog(getLoadDialog());
            } catch (Exception e) {

            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            try {
                SocializeUtils.safeCloseDialog(getLoadDialog());
            } catch (Exception e) {
            }
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            try {
                SocializeUtils.safeCloseDialog(getLoadDialog());
            } catch (Exception e) {
            }
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            try {
                SocializeUtils.safeCloseDialog(getLoadDialog());
            } catch (Exception e) {
            }
            showToast("取消分享");
        }
    };

    /**
     * Checks run in order: a null image, then whether QQ is installed for QQ and QZone, then
     * WeChat for its two targets; each failure toasts and returns before any share starts.
     */
    protected void shareToPlatform(SHARE_MEDIA platform, Bitmap bitmapImage) {
        if (bitmapImage == null) {
            showToast("分享失败,请重试");
            return;
        }
        if (SHARE_MEDIA.QQ == platform || SHARE_MEDIA.QZONE == platform) {
            if (!AppInstallUtils.isQQInstalled(this)) {
                showToast("您手机未安装QQ，请安装后再尝试");
                return;
            }
        }

        if (SHARE_MEDIA.WEIXIN == platform || SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
            if (!AppInstallUtils.isWeChatInstalled(this)) {
                showToast("您手机未安装微信，请安装后再尝试");
                return;
            }
        }
        UMImage image = new UMImage(this, bitmapImage);
        // The thumbnail is built from the same full bitmap as the main image.
        image.setThumb(new UMImage(this, bitmapImage));
        if (platform == SHARE_MEDIA.WEIXIN) {
            // PNG compression is set only for WeChat chat shares; WeChat Moments and both QQ
            // targets keep the default.
            image.compressFormat = Bitmap.CompressFormat.PNG;
        }
        new ShareAction(this).setPlatform(platform)
                .withMedia(image)
                .setCallback(shareListener).share();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The photo file is removed when the screen closes, so it cannot be reopened from here.
        deleteTempFile();
        if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
            try {
                screenshotBitmap.recycle();
            } catch (Exception e) {
            }
        }
        screenshotBitmap = null;
    }

    /**
     * 关闭当前页面删除保存的缓存图片
     */
    private void deleteTempFile() {
        try {
            // If imagePath is null, building the File throws; the exception is swallowed like any
            // delete failure.
            FileUtils.deleteFile(new File(imagePath));
        } catch (Exception e) {
            // 删除文件失败 无需特殊处理
        }
    }

    private void dismissGuideOnce() {
        // Reads the first-use flag, which defaults to true, hides the guide and stores false, so
        // the guide never shows again on later visits.
        boolean shouldShowGuide = SPUtils.getInstance("first_guide_take_pic").getBoolean("first_show_guide_take_pic", true);
        if (shouldShowGuide) {
            takePicGuideCL.setVisibility(View.GONE);
            SPUtils.getInstance("first_guide_take_pic").put("first_show_guide_take_pic", false);
        }
    }

    private void updateGuideVisibility() {
        // Run at start-up so the guide is visible only while the first-use flag is still unset or
        // true.
        boolean shouldShowGuide = SPUtils.getInstance("first_guide_take_pic").getBoolean("first_show_guide_take_pic", true);
        if (shouldShowGuide) {
            takePicGuideCL.setVisibility(View.VISIBLE);
        } else {
            takePicGuideCL.setVisibility(View.GONE);
        }
    }

    /**
     * 截取分享区域并缓存
     */
    private Bitmap getOrCreateScreenshot() {
        // takePicView is captured on the first call after each crop, and later saves and shares reuse that
        // bitmap. A null capture is not cached, so the next call tries again.
        if (screenshotBitmap != null) {
            return screenshotBitmap;
        }
        screenshotBitmap = BitmapUtils.viewToBitmap(takePicView);
        return screenshotBitmap;
    }

    private void showToast(String message) {
        try {
            // Toast failures are ignored so that messages shown from catch blocks cannot throw
            // again.
            ToastUtils.show(message, Gravity.CENTER);
        } catch (Exception e) {

        }
    }
}
