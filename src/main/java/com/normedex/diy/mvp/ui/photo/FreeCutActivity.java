/*
 * Lets the user straighten a local photo with a ruler and crop it with a draggable box, then
 * returns the result to the caller. start opens the page for a result with the photo path.
 * initData loads the image at full size, fits it into the free screen area, and sizes both the
 * image view and the crop box to that fitted size. It then wires the ruler so each angle rotates
 * the image and scales it just enough to keep covering that size. The Next button returns either
 * the original path or a saved PNG of the boxed area under result code 1004, then finishes.
 */
package com.normedex.diy.mvp.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerFreeCutComponent;
import com.normedex.diy.mvp.presenter.FreeCutPresenter;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.contract.FreeCutContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import me.zyq.picturelib.event.SaveCallback;
import me.zyq.picturelib.widget.FreeCutView;
import me.zyq.picturelib.widget.ruler.BaseScaleView;
import me.zyq.picturelib.widget.ruler.HorizontalScaleScrollView;

/**
 * @ClassName FreeCutActivity
 * @Description 图片自由裁剪
 */
public class FreeCutActivity extends LBaseActivity<FreeCutPresenter> implements FreeCutContract.View {

    /**
     * Bound by FreeCutActivity_ViewBinding when onCreate runs, and set back to null by its unbind.
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_right_image)
    ImageView titleRImage;

    @BindView(R.id.free_cut_image)
    ImageView freeCutImage;
    @BindView(R.id.free_cut_box)
    FreeCutView freeCutBox;
    @BindView(R.id.free_cut_layout)
    RelativeLayout freeCutLayout;
    @BindView(R.id.free_cut_ruler)
    HorizontalScaleScrollView freeCutRuler;
    @BindView(R.id.free_cut_ruler_value)
    TextView freeCutRulerValue;

    /**
     * Read from the photoPath extra; every use passes it through Uri.parse(...).getPath(), so it
     * may hold a URI string as well as a plain path.
     */
    private String photoPath = "";

    /**
     * Pixel area left for the image: screen width less 20dp on each side, and screen height less
     * 193dp and the status bar; filled in when the image arrives.
     */
    private float viewWidth = 0F;
    private float viewHeight = 0F;
    /**
     * Intrinsic size of the loaded drawable, the basis for fitScale.
     */
    private float imageWidth = 0F;
    private float imageHeight = 0F;

    /**
     * Image size after fitting (image size times fitScale); also the initial crop box size, and
     * what the Next button compares the box with, cast to int, to detect an untouched crop.
     */
    private float displayWidth = 0F;
    private float displayHeight = 0F;

    /**
     * Starts as identity and has fitScale post-multiplied onto it when the image loads.
     */
    protected Matrix imageMatrix = new Matrix();
    private float fitScale = 1F;      // 图片缩放比例
    /**
     * Exactly 1 while the ruler angle is zero, because it is then sin(a)/sin(a) on the same value;
     * it grows with the absolute angle.
     */
    private float zoomScale = 1F;     // 图片缩放比例
    private float rotationAngle = 0F; // 图片对角线与长边的夹角

    /**
     * Set just before the ruler listener is attached; the first non-zero angle the listener sees
     * is thrown away, and after that this stays false.
     */
    private boolean initialScroll = true;

    /**
     * 打开页面
     *
     * @param path      图片本地路径
     */
    public static void start(Activity mActivity, String path) {
        // The caller gets result code 1004 with a picture extra only when the user confirms; the
        // back button and error paths finish without calling setResult.
        Intent intent = new Intent();
        intent.putExtra("photoPath", path);
        intent.setClass(mActivity, FreeCutActivity.class);
        mActivity.startActivityForResult(intent, PhotoPicker.REQUEST_CORP_CODE);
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
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("自由裁剪");
        titleRImage.setVisibility(View.VISIBLE);
        titleRImage.setImageResource(R.drawable.edit_next_btn_icon);

        // A missing or empty extra ends the page with a toast before any loading starts.
        photoPath = getIntent().getStringExtra("photoPath");

        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.showToast("请选择图片");
            killMyself();
            return;
        }

        try {
            // Loads at the original size with memory and disk caching off; the request is
            // asynchronous, so every step that needs the image size runs inside onResourceReady.
            Glide.with(this).asDrawable().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(Target.SIZE_ORIGINAL).load(Uri.parse(photoPath).getPath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    try {
                        freeCutImage.setImageDrawable(resource);

                        viewWidth = DensityUtils.getScreenWidth(FreeCutActivity.this) - DensityUtils.dp2px(FreeCutActivity.this, 20 * 2.0f);
                        viewHeight = DensityUtils.getScreenHeight(FreeCutActivity.this) - DensityUtils.dp2px(FreeCutActivity.this, 183 + 10) - DensityUtils.getStatusBarHeight(FreeCutActivity.this);

                        imageWidth = resource.getIntrinsicWidth();
                        imageHeight = resource.getIntrinsicHeight();

                        // 计算适合ImageView的缩放比例
                        fitScale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);

                        // 计算自适应后的宽高
                        displayWidth = imageWidth * fitScale;
                        displayHeight = imageHeight * fitScale;

                        // Example: an area of 1000x1600 and an image of 2000x1000 give fitScale
                        // min(0.5, 1.6) = 0.5 and a 1000x500 display; short over long is 0.5, so
                        // rotationAngle = atan(0.5) ≈ 0.4636 rad (26.57°). Dividing short by long
                        // keeps the angle at 45° or less.
                        if (displayWidth >= displayHeight) {
                            rotationAngle = (float) Math.atan(displayHeight / displayWidth);
                        } else {
                            rotationAngle = (float) Math.atan(displayWidth / displayHeight);
                        }

                        // The image view gets the fitted size, so its bounds and the crop box
                        // start out identical.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) freeCutImage.getLayoutParams();
                        lp.width = (int) displayWidth;
                        lp.height = (int) displayHeight;
                        freeCutImage.setLayoutParams(lp);

                        // The box starts covering the whole fitted image; the Next button treats a
                        // box still this size, with no rotation, as unedited.
                        freeCutBox.setCropSize((int) displayWidth, (int) displayHeight);

                        // 设置缩放并应用 Matrix
                        imageMatrix.postScale(fitScale, fitScale);
                        // Scales the drawable inside the view to the fitted size; rotation and
                        // zoom are applied later to the view itself, not to this matrix.
                        freeCutImage.setImageMatrix(imageMatrix);

                        initialScroll = true;
                        freeCutRuler.setCurScale(0);

                        freeCutRuler.setOnScrollListener(new BaseScaleView.OnScrollListener() {
                            @Override
                            public void onScaleScroll(float angle) {
                                // The reported angle is also forced to 0 for this call, so the
                                // image stays unrotated and unscaled.
                                if (initialScroll && angle != 0) {
                                    initialScroll = false;
                                    freeCutRuler.setCurScale(0);
                                    angle = 0;
                                }

                                try {
                                    // Smallest scale at which the image, turned by the angle about
                                    // its center, still covers its unrotated rectangle, since
                                    // sin(a+t)/sin(a) = cos t + (long/short)·sin t. Example: a =
                                    // 26.57° and t = 10° give 0.5958 / 0.4472 ≈ 1.332. abs makes
                                    // left and right turns scale the same.
                                    zoomScale = (float) (Math.sin(rotationAngle + degreesToRadians(Math.abs(angle))) / Math.sin(rotationAngle));

                                    // Rotation and scale are set on the view, so they appear in
                                    // the layout that captureCroppedBitmap draws.
                                    freeCutImage.setRotation(angle);
                                    freeCutImage.setScaleX(zoomScale);
                                    freeCutImage.setScaleY(zoomScale);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        // Any failure while laying out the loaded image, out-of-memory included,
                        // shows a toast and ends the page.
                        e.printStackTrace();
                        ToastUtils.showToast("图片显示失败,请重试");
                        killMyself();
                    }
                }
            });
        } catch (OutOfMemoryError | Exception e) {
            // Catches failures thrown synchronously while the Glide request is built and started.
            e.printStackTrace();
            ToastUtils.showToast("图片显示失败,请重试");
            killMyself();
        }

        titleRImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // 未做任何操作直接跳转
                if ((int) displayWidth == freeCutBox.getBoxRect().width() && (int) displayHeight == freeCutBox.getBoxRect().height() && zoomScale == 1F) {
                    // With no box change and zero rotation, the original file path is returned as
                    // is, without rendering or saving; the int casts match the truncation that was
                    // passed to setCropSize.
                    Intent intent = getIntent();
                    intent.putExtra("picture", Uri.parse(photoPath).getPath());
                    setResult(1004, intent);
                    finish();
                    return;
                }

                // 主界面截图,用于裁剪使用
                freeCutBox.setVisibility(View.INVISIBLE);
                // The box overlay is hidden first so its frame is not drawn into the capture; its
                // rectangle is truncated to int for the crop.
                Bitmap bitmap = captureCroppedBitmap((int) freeCutBox.getBoxRect().left, (int) freeCutBox.getBoxRect().top, (int) freeCutBox.getBoxRect().width(), (int) freeCutBox.getBoxRect().height());

                if (bitmap != null) {
                    // Saved as a timestamped PNG in the cache directory; on failure the box is
                    // shown again so the user can retry.
                    String saveFillName = FileUtils.getCachePath() + "ic_cut_" + System.currentTimeMillis() + ".png";
                    BitmapUtils.saveBitmap(bitmap, saveFillName, new SaveCallback() {
                        @Override
                        public void onResult(boolean isSuccess, String filePath) {
                            if (isSuccess) {
                                Intent intent = getIntent();
                                intent.putExtra("picture", filePath);
                                setResult(1004, intent);
                                finish();
                            } else {
                                ToastUtils.showToast("保存图片失败,请重试");
                                freeCutBox.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("裁剪失败,请重试");
                    freeCutBox.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_free_cut;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds this page's Dagger component from the app component and this view, then injects
        // the activity.
        DaggerFreeCutComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and the back-button click through FreeCutActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back})
    public void onClick(View v) {
        // Calls getSoundTwo, then finishes without setting a result.
        if (v.getId() == R.id.title_back) {
            getSoundTwo();
            killMyself();
        }
    }

    private float degreesToRadians(float degrees) {
        // Example: 10 degrees × π/180 ≈ 0.1745 rad.
        return (float) (degrees * (Math.PI / 180));
    }

    public Bitmap captureCroppedBitmap(int left, int top, int width, int height) {
        try {
            // Draws the whole crop layout, including the rotated and scaled image view, into a
            // bitmap of the layout's size, then copies out the requested rectangle. It returns
            // null instead of throwing on out-of-memory, or when createBitmap rejects a zero size
            // or a rectangle that falls outside the layout.
            Bitmap bitmap = Bitmap.createBitmap(freeCutLayout.getWidth(), freeCutLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            freeCutLayout.draw(canvas);

            return Bitmap.createBitmap(bitmap, left, top, width, height);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
