/*
 * Screen that shows one photo in a ClipImageLayout and returns a cropped, shaped or framed copy to
 * the caller. The launcher passes a title and a photo path. initData picks the mode from the
 * title, fills the horizontal option list for the "剪形状" and "加相框" titles, compresses the photo
 * with LuBanUtil and loads the result into the layout. Taps on the list go to setSelectData or
 * setSelectFData, which store the chosen index in mPosition and, for frames, the frame offsets.
 * The title-bar button then clips according to the title and mPosition, saves the bitmap to the
 * cache directory and returns its path under "picture" with result code 1004; with nothing chosen,
 * it returns the compressed photo path instead.
 */
package com.normedex.diy.mvp.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerPhotoClipComponent;
import com.normedex.diy.mvp.contract.PhotoClipContract;
import com.normedex.diy.mvp.presenter.PhotoClipPresenter;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.compression.LuBanUtil;
import com.normedex.diy.utils.compression.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

import me.zyq.picturelib.adapter.CropAdapter;
import me.zyq.picturelib.entity.PhotoBean;
import me.zyq.picturelib.event.OnSavePicListener;
import me.zyq.picturelib.event.RecyclerItemClickListener;
import me.zyq.picturelib.widget.ClipImageLayout;

/**
 * 图片编辑页面
 */
public class PhotoClipActivity extends LBaseActivity<PhotoClipPresenter> implements PhotoClipContract.View {
    @BindView(R.id.clipLayout)
    ClipImageLayout clipImageLayout;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_right_image)
    ImageView titleRImage;
    @BindView(R.id.title_bg_image)
    ImageView titleBgImage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Handed to the base class's setStatusBar at the start of initData.
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    /**
     * The default is replaced in initData by the intent's "mTitle" extra, which may be null. The
     * title chooses the mode in initData, in onItemClick and in onClick.
     */
    private String mTitle = "剪形状";
    /**
     * Starts as the launcher's path and is replaced by the compressed file's path once LuBan
     * compression succeeds. It is the result returned when no shape or frame is chosen.
     */
    private String photoPath = "";
    /**
     * Set per mode in initData. For example, a 1080-px-wide display gives 1080 / 5 = 216 in the
     * two list modes.
     */
    private int mHorizontalPadding;
    /**
     * Backs CropAdapter. Index 0 is a bean with no drawable that stands for "no shape or frame",
     * and each index i ≥ 1 holds drId[i-1] or frId[i-1].
     */
    private ArrayList<PhotoBean> selectedPhotos = new ArrayList<>();
    /**
     * Nine previews for "剪形状", giving list positions 1–9. The position is also passed as the clip
     * mode and picks the clip in onClick.
     */
    private int drId[] = {R.drawable.nor_1_1, R.drawable.nor_3_4, R.drawable.nor_4_3, R.drawable.fillet_1_1,
            R.drawable.fillet_3_4, R.drawable.fillet_4_3, R.drawable.round_shape, R.drawable.fillet_3_4_m, R.drawable.fillet_4_3_m};
    /**
     * Ten frame previews for "加相框". The frames array holds the matching full frames in the same
     * order, so list position p uses frames[p-1].
     */
    private int frId[] = {R.drawable.photo_frame_preview_01, R.drawable.photo_frame_preview_02, R.drawable.photo_frame_preview_03,
            R.drawable.photo_frame_preview_04, R.drawable.photo_frame_preview_05, R.drawable.photo_frame_preview_06,
            R.drawable.photo_frame_preview_07, R.drawable.photo_frame_preview_08, R.drawable.photo_frame_preview_09, R.drawable.photo_frame_preview_10};
    private int frames[] = {R.drawable.photo_frame_01, R.drawable.photo_frame_02, R.drawable.photo_frame_03, R.drawable.photo_frame_04,
            R.drawable.photo_frame_05, R.drawable.photo_frame_06, R.drawable.photo_frame_07, R.drawable.photo_frame_08, R.drawable.photo_frame_09, R.drawable.photo_frame_10};
    private CropAdapter cropAdapter;
    /**
     * Frame offsets set in setSelectFData and passed to BitmapUtils.addFrame. They equal the first
     * and third setWithin arguments of the chosen frame.
     */
    private float mFrameLeft = 0;
    private float mFrameTop = 0;
    /**
     * Selected list index, where 0 means none. It changes only on a successful selection, so a
     * failed frame decode keeps the previous value.
     */
    private int mPosition = 0;
    /**
     * Set in onClick from mPosition. True means a new bitmap must be clipped and saved; false
     * means photoPath is returned as it is.
     */
    private boolean isClipRound = false;
    /**
     * Last clipped bitmap; it is recycled in onDestroy.
     */
    private Bitmap bmp = null;

    /**
     * Launches for a result with PhotoPicker.REQUEST_CORP_CODE. The extra keys must match those
     * read in initData, and the result carries the picture path under "picture" with code 1004.
     */
    public static void startActivity(Activity activity, String mTitle, String photoPath){
        Intent intent = new Intent();
        intent.putExtra("mTitle", mTitle);
        intent.putExtra("photoPath", photoPath);
        intent.setClass(activity, PhotoClipActivity.class);
        activity.startActivityForResult(intent, PhotoPicker.REQUEST_CORP_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace start and end markers bracket the super call. ButterKnife.bind then fills the
        // @BindView fields and wires the @OnClick handler.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onCreate", false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view. inject then sets
        // mPresenter through PhotoClipActivity_MembersInjector.
        DaggerPhotoClipComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_photo_clip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);

        titleBgImage.setVisibility(View.GONE);
        titleRImage.setVisibility(View.VISIBLE);
        titleRImage.setImageResource(R.drawable.edit_next_btn_icon);

        // getStringExtra returns null for an absent key, so a missing extra leaves the field null
        // rather than at its default.
        Intent intent = getIntent();
        if (intent != null){
            photoPath = intent.getStringExtra("photoPath");
            mTitle = intent.getStringExtra("mTitle");
        }

        titleChoose.setText(mTitle);

        // Without a path there is nothing to crop, so the screen closes before any compression or
        // adapter setup.
        if (StringUtils.isEmpty(photoPath)){
            ToastUtils.showShort("请选择图片");
            killMyself();
            return;
        }

        // Both list modes put a selected blank bean at index 0 and then one bean per preview, so
        // drId's nine entries give ten items. Both modes start in clip mode 0.
        if ("剪形状".equals(mTitle)){
            recyclerView.setVisibility(View.VISIBLE);
            mHorizontalPadding = getWindowManager().getDefaultDisplay().getWidth() / 5;
            PhotoBean photoBean = new PhotoBean();
            photoBean.setSelect(true);
            selectedPhotos.add(photoBean);
            clipImageLayout.setClipMode(0);
            for (int i = 0; i < drId.length; i++) {
                PhotoBean p = new PhotoBean();
                p.setRid(drId[i]);
                p.setSelect(false);
                selectedPhotos.add(p);
            }
        }else if ("加相框".equals(mTitle)){
            recyclerView.setVisibility(View.VISIBLE);
            mHorizontalPadding = getWindowManager().getDefaultDisplay().getWidth() / 5;
            PhotoBean photoBean = new PhotoBean();
            photoBean.setSelect(true);
            selectedPhotos.add(photoBean);
            clipImageLayout.setClipMode(0);
            for (int i = 0; i < frId.length; i++) {
                PhotoBean p = new PhotoBean();
                p.setRid(frId[i]);
                p.setSelect(false);
                selectedPhotos.add(p);
            }
        }else if ("背景剪切".equals(mTitle)){
            recyclerView.setVisibility(View.GONE);
            mHorizontalPadding = 40;
            clipImageLayout.setClipMode(100);
        }else if ("手帐本封面".equals(mTitle)){
            recyclerView.setVisibility(View.GONE);
            mHorizontalPadding = 0;
            clipImageLayout.setClipMode(101);
        }else if ("剪切头像".equals(mTitle)){
            recyclerView.setVisibility(View.GONE);
            mHorizontalPadding = 0;
            clipImageLayout.setClipMode(103);
        }

        // If the title matched none of the five branches, the padding keeps its previous value (0
        // on first run) and no clip mode is set.
        clipImageLayout.setHorizontalPadding(mHorizontalPadding);

        // Compresses the photo into the cache directory before showing it. The success callback is
        // the only place the layout receives its image.
        new LuBanUtil().LuBan(PhotoClipActivity.this, FileUtils.getCachePath(), 100, photoPath, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                try {
                    // Overwrites photoPath so that the no-shape result in onClick returns the
                    // compressed file, not the original.
                    photoPath = file.getPath();
                    Bitmap bitmapWithStream = BitmapUtils.getBitmapWithStream(photoPath);
                    if (bitmapWithStream != null){
                        clipImageLayout.setImageBitmapSecure(bitmapWithStream);
                    }
                }catch (OutOfMemoryError | Exception o){
                    o.printStackTrace();
                }
            }

            // A failed compression is ignored: photoPath keeps the original path and no image is
            // loaded.
            @Override
            public void onError(Throwable e) {

            }
        });

        // The adapter is created in every mode that gets this far, even when the list is hidden.
        cropAdapter = new CropAdapter(this, selectedPhotos);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(cropAdapter);

        // Only "剪形状" goes to setSelectData. Any other title goes to setSelectFData; in practice
        // that is "加相框", since the list is hidden in the other modes.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if ("剪形状".equals(mTitle)) {
                    setSelectData(position);
                }else{
                    setSelectFData(position);
                }
            }
        }));
    }

    /**
     * Marks only the tapped bean as selected, stores its index in mPosition and passes that index
     * as the clip mode. For example, tapping index 7 sets clip mode 7, which onClick later clips
     * with getCircleBitmap.
     */
    private void setSelectData(int position){
        if (selectedPhotos.size() > 0){
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (position == i){
                    mPosition = position;
                    selectedPhotos.get(position).setSelect(true);
                    clipImageLayout.setClipMode(position);
                }else{
                    selectedPhotos.get(i).setSelect(false);
                }
            }
        }
        cropAdapter.notifyDataSetChanged();
    }

    /**
     * Switches to clip mode 102 and marks the tapped bean. It then loads frames[position-1] into
     * the layout, or clears the frame for index 0. The switch below sets the inset and offsets for
     * mPosition.
     */
    private void setSelectFData(int position){
        if (selectedPhotos.size() > 0){
            clipImageLayout.setClipMode(102);
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (position == i){
                    selectedPhotos.get(position).setSelect(true);
                    if (position == 0){
                        mPosition = position;
                        clipImageLayout.setFrameBitmap(null);
                    }else{
                        try {
                            // Here i equals position, so tapping index 3 decodes frames[2], the
                            // third full frame.
                            clipImageLayout.setFrameBitmap(BitmapUtils.decodeBitmap(PhotoClipActivity.this, frames[i-1]));
                            // Set only after decoding succeeds, so a failure keeps the previous
                            // frame's index.
                            mPosition = position;
                        }catch (OutOfMemoryError | Exception o){
                            o.printStackTrace();
                            System.gc();
                            selectedPhotos.get(position).setSelect(false);
                        }
                    }
                }else{
                    selectedPhotos.get(i).setSelect(false);
                }
            }
            // Each frame has its own inset. mFrameLeft and mFrameTop copy the first and third
            // setWithin arguments; for example, case 3 gives setWithin(5, 5, 35, 5), with left 5
            // and top 35, each passed through dp2px. Index 0 matches no case, so clearing the
            // frame leaves the previous offsets and inset.
            switch (mPosition){
                case 1:
                    mFrameLeft = clipImageLayout.dp2px(2);
                    mFrameTop = clipImageLayout.dp2px(15);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(2), clipImageLayout.dp2px(2), clipImageLayout.dp2px(15), clipImageLayout.dp2px(15));
                    break;
                case 2:
                    mFrameLeft = clipImageLayout.dp2px(25);
                    mFrameTop = clipImageLayout.dp2px(25);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(25), clipImageLayout.dp2px(25), clipImageLayout.dp2px(25), clipImageLayout.dp2px(25));
                    break;
                case 3:
                    mFrameLeft = clipImageLayout.dp2px(5);
                    mFrameTop = clipImageLayout.dp2px(35);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(5), clipImageLayout.dp2px(5), clipImageLayout.dp2px(35), clipImageLayout.dp2px(5));
                    break;
                case 4:
                    mFrameLeft = clipImageLayout.dp2px(35);
                    mFrameTop = clipImageLayout.dp2px(35);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(35), clipImageLayout.dp2px(35), clipImageLayout.dp2px(35), clipImageLayout.dp2px(35));
                    break;
                // Frames 5 and 10 share the same inset of 5 on every side.
                case 5:
                case 10:
                    mFrameLeft = clipImageLayout.dp2px(5);
                    mFrameTop = clipImageLayout.dp2px(5);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(5), clipImageLayout.dp2px(5), clipImageLayout.dp2px(5), clipImageLayout.dp2px(5));
                    break;
                case 6:
                    mFrameLeft = clipImageLayout.dp2px(2);
                    mFrameTop = clipImageLayout.dp2px(2);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(2), clipImageLayout.dp2px(2), clipImageLayout.dp2px(2), clipImageLayout.dp2px(2));
                    break;
                case 7:
                case 8:
                    mFrameLeft = clipImageLayout.dp2px(18);
                    mFrameTop = clipImageLayout.dp2px(18);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(18), clipImageLayout.dp2px(18), clipImageLayout.dp2px(18), clipImageLayout.dp2px(18));
                    break;
                case 9:
                    mFrameLeft = clipImageLayout.dp2px(6);
                    mFrameTop = clipImageLayout.dp2px(6);
                    clipImageLayout.setWithin(clipImageLayout.dp2px(6), clipImageLayout.dp2px(6), clipImageLayout.dp2px(6), clipImageLayout.dp2px(6));
                    break;
            }
        }
        cropAdapter.notifyDataSetChanged();
    }

    /**
     * Handles both title-bar buttons. The right image finishes with a result; the back button
     * finishes without setting one.
     */
    @OnClick({R.id.title_back, R.id.title_right_image})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                PhotoClipActivity.this.finish();
                break;
            case R.id.title_right_image:
                // The three direct modes clip the current crop rectangle, save it as a
                // "bg_"-prefixed PNG in the cache directory, then return before the shape and
                // frame logic. mPosition plays no part in these modes.
                if ("背景剪切".equals(mTitle) || "手帐本封面".equals(mTitle) || "剪切头像".equals(mTitle)){
                    try {
                        int cropX = clipImageLayout.getCropX();
                        int cropY = clipImageLayout.getCropY();
                        int cropW = clipImageLayout.getCropW();
                        int cropH = clipImageLayout.getCropH();
                        bmp = clipImageLayout.clip(cropX, cropY, cropW, cropH);
                        // The result goes on a fresh intent. If saving fails, the screen stays
                        // open and shows a toast.
                        BitmapUtils.saveBitmap(bmp, FileUtils.getCachePath() + "bg_" + System.currentTimeMillis() + ".png", new OnSavePicListener() {
                            @Override
                            public void onSaveFile(boolean saveState, String path) {
                                if (saveState) {
                                    Intent intent = new Intent();
                                    intent.putExtra("picture", path);
                                    setResult(1004, intent);
                                    finish();
                                }else{
                                    ToastUtils.showShort("剪切失败");
                                }
                            }
                        });
                    }catch (OutOfMemoryError | Exception o){
                        o.printStackTrace();
                        System.gc();
                        ToastUtils.showShort("剪切失败");
                    }
                    return;
                }

                // Position 0 means nothing was chosen. In that case no clipping is done and the
                // compressed photo path is returned as it is.
                if (mPosition == 0){
                    isClipRound = false;
                }else{
                    isClipRound = true;
                }

                // Groups follow drId's order: positions 1–3 are a plain crop, 4–6 get rounded
                // corners of radius 10, 7 becomes a circle, and 8–9 get corners of half the crop
                // width. For example, a crop 400 wide at position 8 gets radius 200.
                if ("剪形状".equals(mTitle)){
                    switch (mPosition){
                        case 1:
                        case 2:
                        case 3:
                            try {
                                int cropX = clipImageLayout.getCropX();
                                int cropY = clipImageLayout.getCropY();
                                int cropW = clipImageLayout.getCropW();
                                int cropH = clipImageLayout.getCropH();
                                bmp = clipImageLayout.clip(cropX, cropY, cropW, cropH);
                            }catch (OutOfMemoryError | Exception o){
                                o.printStackTrace();
                                ToastUtils.showShort("剪切失败");
                            }
                            break;
                        case 4:
                        case 5:
                        case 6:
                            try {
                                int cropX = clipImageLayout.getCropX();
                                int cropY = clipImageLayout.getCropY();
                                int cropW = clipImageLayout.getCropW();
                                int cropH = clipImageLayout.getCropH();
                                bmp = BitmapUtils.getRoundedCornerBitmap(clipImageLayout.clip(cropX, cropY, cropW, cropH), 10);
                            }catch (OutOfMemoryError | Exception o){
                                o.printStackTrace();
                                ToastUtils.showShort("剪切失败");
                            }
                            break;
                        case 7:
                            try {
                                int cropX = clipImageLayout.getCropX();
                                int cropY = clipImageLayout.getCropY();
                                int cropW = clipImageLayout.getCropW();
                                int cropH = clipImageLayout.getCropH();
                                bmp = BitmapUtils.getCircleBitmap(clipImageLayout.clip(cropX, cropY, cropW, cropH));
                            }catch (OutOfMemoryError | Exception o){
                                o.printStackTrace();
                                ToastUtils.showShort("剪切失败");
                            }
                            break;
                        case 8:
                        case 9:
                            try {
                                int cropX = clipImageLayout.getCropX();
                                int cropY = clipImageLayout.getCropY();
                                int cropW = clipImageLayout.getCropW();
                                int cropH = clipImageLayout.getCropH();
                                bmp = BitmapUtils.getRoundedCornerBitmap(clipImageLayout.clip(cropX, cropY, cropW, cropH), clipImageLayout.getCropW()/2.0f);
                            }catch (OutOfMemoryError | Exception o){
                                o.printStackTrace();
                                ToastUtils.showShort("剪切失败");
                            }
                            break;
                    }
                }else{
                    // In frame mode the crop is wrapped in the full frame for mPosition, offset by
                    // mFrameLeft and mFrameTop from setSelectFData. For example, mPosition 2 uses
                    // frames[1] with offsets of 25 through dp2px.
                    if (mPosition != 0) {
                        try {
                            int cropX = clipImageLayout.getCropX();
                            int cropY = clipImageLayout.getCropY();
                            int cropW = clipImageLayout.getCropW();
                            int cropH = clipImageLayout.getCropH();
                            bmp = BitmapUtils.addFrame(PhotoClipActivity.this, clipImageLayout.clip(cropX, cropY, cropW, cropH), frames[mPosition - 1], mFrameLeft, mFrameTop);
                        }catch (OutOfMemoryError | Exception o){
                            o.printStackTrace();
                            ToastUtils.showShort("剪切失败");
                        }
                    }
                }

                // Any failed clip above leaves bmp unchanged. If a shape or frame was chosen and it
                // is still null, the screen stays open.
                if (isClipRound && bmp == null){
                    return;
                }

                // Reuses the launching intent, so its "mTitle" and "photoPath" extras travel back
                // alongside "picture". It is final because the save listener captures it.
                final Intent intent = getIntent();
                if (!isClipRound) {
                    intent.putExtra("picture", photoPath);
                    setResult(1004, intent);
                    finish();
                } else {
                    // Named with an "ic_" prefix and the current time in milliseconds, so each
                    // save gets a new file name in the cache directory.
                    BitmapUtils.saveBitmap(bmp, FileUtils.getCachePath() + "ic_" + System.currentTimeMillis() + ".png", new OnSavePicListener() {
                        @Override
                        public void onSaveFile(boolean saveState, String path) {
                            if (saveState) {
                                intent.putExtra("picture", path);
                                setResult(1004, intent);
                                finish();
                            }else{
                                ToastUtils.showShort("剪切失败");
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Fails on a null message before showing it as a snackbar.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Applies the same null check, then starts the activity through ArmsUtils.
     */
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Also used by initData to close the screen when no photo path was passed.
     */
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides only wrap the super call in start and end trace markers.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoClipActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // Recycles the last clipped bitmap to free its pixels. isRecycled guards against recycling
        // it twice, and the field is cleared afterwards.
        super.onDestroy();
        if (bmp != null && !bmp.isRecycled()) {
            try {
                bmp.recycle();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        bmp = null;
    }
}
