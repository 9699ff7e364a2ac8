/*
 * Shows a horizontal strip of photos with a large preview of the selected one, and lets the user
 * add, delete, frame or crop photos before returning the final list. Incoming paths are compressed
 * by setImages into the cache directory, and each compressed file becomes a PhotoBean appended to
 * photoData, the list the PhotoAdapter renders. Adapter callbacks and onActivityResult change
 * photoData, mPosition and photoPath, then call notifyDataSetChanged. mPosition marks the entry
 * that an edited picture replaces when a result with code 1004 arrives. The save button returns
 * every current path under "selectPhotoData" with result code 1002.
 */
package com.normedex.diy.mvp.ui.photo;

import android.app.Activity;
import android.content.Intent;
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
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerPhotoSelectComponent;
import com.normedex.diy.mvp.contract.PhotoSelectContract;
import com.normedex.diy.mvp.presenter.PhotoSelectPresenter;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.compression.LuBanUtil;
import com.normedex.diy.utils.compression.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

import me.zyq.picturelib.adapter.PhotoAdapter;
import me.zyq.picturelib.entity.PhotoBean;
import me.zyq.picturelib.event.OnPhotoCompressListener;

/**
 * @Desc 图片选择页面
 */
public class PhotoSelectActivity extends LBaseActivity<PhotoSelectPresenter> implements PhotoSelectContract.View {

    @BindView(R.id.title_bg_image)
    ImageView titleBgImage;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_right_image)
    ImageView titleRImage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.show_image)
    ImageView showImage;
    @BindView(R.id.add_frame)
    TextView addFrame;
    @BindView(R.id.cut_shape)
    TextView cutShape;

    /**
     * Raw paths from the intent or the picker, used as the input list for setImages; its size is
     * the number of successful compressions a batch waits for.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Compressed entries shown in the strip; this list is given to the adapter at construction,
     * and every change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<PhotoBean> photoData = new ArrayList<>();
    /**
     * Path of the entry currently previewed; the frame and shape buttons hand it to
     * PhotoClipActivity.
     */
    private String photoPath = "";
    private PhotoAdapter photoAdapter;
    /**
     * Index of the selected entry, where an edited picture from a 1004 result is written back.
     */
    private int mPosition = 0;
    /**
     * Counts onSuccess callbacks of the current compression batch; setImages resets it before each
     * batch.
     */
    private int mCompressNum = 0;

    /**
     * Opens this screen for result with PhotoPicker.REQUEST_SELECT_CODE; on save the caller gets
     * result code 1002 and the paths under "selectPhotoData".
     */
    public static void startActivity(Activity mActivityContext, ArrayList<String> mPhotoData) {
        Intent intentEdit = new Intent();
        intentEdit.putExtra("photoData", mPhotoData);
        intentEdit.setClass(mActivityContext, PhotoSelectActivity.class);
        mActivityContext.startActivityForResult(intentEdit, PhotoPicker.REQUEST_SELECT_CODE);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component for this screen, binding this activity as the contract view,
        // and injects the PhotoSelectPresenter.
        DaggerPhotoSelectComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Sets the title bar to show only the back and save images, reads the incoming paths, attaches
     * the adapter and its listeners, and starts the first compression with chooseFli true so the
     * first photo is selected and previewed.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleBgImage.setVisibility(View.GONE);
        titleChoose.setVisibility(View.GONE);
        titleRImage.setVisibility(View.VISIBLE);
        titleRImage.setImageResource(R.drawable.edit_save_btn);

        Intent intentE = getIntent();
        if (intentE != null) {
            // The extra may be absent. The list then stays empty, so no photos are loaded in
            // that case.
            ArrayList<String> extraPhotos = intentE.getStringArrayListExtra("photoData");
            if (extraPhotos != null) {
                selectedPhotos = extraPhotos;
            }
        }

        photoAdapter = new PhotoAdapter(this, photoData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal so the thumbnails form a single scrolling row under the preview.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(photoAdapter);

        // setImages has already selected and previewed entry 0 before this callback runs, so the
        // callback only refreshes the strip.
        setImages(selectedPhotos, true, new OnPhotoCompressListener() {
            @Override
            public void onSuccess() {
                photoAdapter.notifyDataSetChanged();
            }
        });

        photoAdapter.setOnItemAddListener(new PhotoAdapter.OnItemAddListener() {
            @Override
            public void onAdd() {
                // Cleared so the picker opens with nothing preselected. With 3 photos already
                // present, the picker allows 5 - 3 = 2 more.
                selectedPhotos.clear();
                // at most 5 photos in total
                PhotoPicker.builder()
                        .setPhotoCount(5 - photoData.size())
                        .setShowCamera(false)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .start(PhotoSelectActivity.this);
            }
        });
        photoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Selects only the tapped entry, clears the flag on all others and previews it;
                // with an empty list the preview is cleared instead.
                if (photoData.size() > 0) {
                    mPosition = pos;
                    for (int i = 0; i < photoData.size(); i++) {
                        if (pos == i) {
                            photoData.get(pos).setSelect(true);
                            photoPath = photoData.get(pos).getPath();
                            showImageView(photoPath);
                        } else {
                            photoData.get(i).setSelect(false);
                        }
                    }
                } else {
                    showImage.setImageBitmap(null);
                }

                photoAdapter.notifyDataSetChanged();
            }
        });

        photoAdapter.setOnItemDelListener(new PhotoAdapter.OnItemDelListener() {
            @Override
            public void onItemDel(int pos) {
                // Deletes only while more than one photo remains; with exactly one left it shows a
                // toast asking to keep at least one photo. After removal, mPosition follows the
                // entry still flagged as selected. Example: with 3 photos and the selected one at
                // index 2, deleting index 0 moves the selection to index 1. If the deleted entry
                // was the selected one, no flag is left, so entry 0 becomes selected and
                // previewed.
                if (photoData.size() > 1) {
                    photoData.remove(pos);
                    if (photoData.size() > 0) {
                        boolean flag = false;

                        for (int i = 0; i < photoData.size(); i++) {
                            if (photoData.get(i).isSelect()) {
                                mPosition = i;
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            mPosition = 0;
                            photoData.get(0).setSelect(true);
                            photoPath = photoData.get(0).getPath();
                            showImageView(photoPath);
                        }
                    } else {
                        showImage.setImageBitmap(null);
                    }
                    photoAdapter.notifyDataSetChanged();
                }else if(photoData.size() == 1){
                    ToastUtils.showShort("至少保留一张图片");
                }
            }
        });
    }

    /**
     * Two cases: an edited picture (result code 1004), or the outcome of the add picker
     * (PhotoPicker.REQUEST_CODE).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on result code alone, before the request code is checked. The path in "picture"
        // is previewed and written into the entry at mPosition; if that index is out of range, the
        // exception is printed and only the preview changes.
        if (resultCode == 1004) {
            photoPath = data.getStringExtra("picture");
            showImageView(photoPath);

            try {
                photoData.get(mPosition).setPath(photoPath);
            }catch (Exception e){
                e.printStackTrace();
            }

            photoAdapter.notifyDataSetChanged();
        } else {
            // A null intent or a missing extra leaves selectedPhotos empty, so setImages does
            // nothing and its callback never runs.
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }

                selectedPhotos.clear();

                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }

                // chooseFli is false, so the existing selection stays and the new beans are
                // appended unselected.
                setImages(selectedPhotos, false, new OnPhotoCompressListener() {
                    @Override
                    public void onSuccess() {
                        // Keeps the first entry that is already selected and previews it; if none
                        // is flagged, entry 0 becomes selected.
                        boolean flag = false;

                        for (int i = 0; i < photoData.size(); i++) {
                            if (photoData.get(i).isSelect()) {
                                mPosition = i;
                                photoData.get(i).setSelect(true);
                                photoPath = photoData.get(i).getPath();
                                showImageView(photoPath);
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            mPosition = 0;
                            photoData.get(0).setSelect(true);
                            photoPath = photoData.get(0).getPath();
                            showImageView(photoPath);
                        }

                        photoAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_photo_select;
    }

    /**
     * Each button plays a sound first. Back finishes without setting a result. Save copies every
     * path in strip order and returns code 1002. Frame and shape open PhotoClipActivity with a
     * label ("add frame" or "cut shape") and the previewed path. Save, frame and shape show a
     * toast asking the user to pick a photo when the list is empty.
     */
    @OnClick({R.id.title_back, R.id.title_right_image, R.id.add_frame, R.id.cut_shape})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.title_right_image:
                getSoundOne();
                if (photoData.size() > 0) {
                    Intent intentData = new Intent();
                    ArrayList<String> datas = new ArrayList<>();

                    for (int i = 0; i < photoData.size(); i++) {
                        datas.add(photoData.get(i).getPath());
                    }

                    intentData.putStringArrayListExtra("selectPhotoData", datas);
                    setResult(1002, intentData);
                    this.finish();
                } else {
                    ToastUtils.showShort("请选择图片");
                }
                break;
            case R.id.add_frame:
                getSoundOne();
                if (photoData.size() > 0) {
                    PhotoClipActivity.startActivity(this, "加相框", photoPath);
                } else {
                    ToastUtils.showShort("请选择图片");
                }
                break;
            case R.id.cut_shape:
                getSoundOne();
                if (photoData.size() > 0) {
                    PhotoClipActivity.startActivity(this, "剪形状", photoPath);
                } else {
                    ToastUtils.showShort("请选择图片");
                }
                break;
        }
    }


    /**
     * Loads a local file into the large preview through GlideUtils; an OutOfMemoryError or
     * exception is printed and a garbage collection is requested instead of letting it escape.
     */
    private void showImageView(String url) {
        try {
            GlideUtils.getInstance().glideLoadLoc(PhotoSelectActivity.this, url, showImage);
        }catch (OutOfMemoryError | Exception e){
            e.printStackTrace();
            System.gc();
        }
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        hideDialog();
    }

    /**
     * Compresses each path through LuBanUtil into FileUtils.getCachePath() and appends one
     * unselected PhotoBean per success. The batch ends when mCompressNum equals
     * selectedPhotos.size(): the dialog is hidden, entry 0 is selected and previewed if chooseFli
     * is set, and then the listener runs. Example: with 3 paths, this happens on the third
     * onSuccess. A null or empty list does nothing and never calls the listener. onError only
     * hides the dialog; it neither counts toward mCompressNum nor calls the listener.
     */
    private void setImages(ArrayList<String> selectedPhotos, boolean chooseFli, OnPhotoCompressListener onPhotoCompressListener) {
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            // Reset per batch because photoData keeps growing across batches, while the end check
            // compares against this batch's size only.
            mCompressNum = 0;

            try {
                new LuBanUtil().LuBan(PhotoSelectActivity.this, FileUtils.getCachePath(), 100, selectedPhotos, new OnCompressListener() {
                    @Override
                    public void onStart() {
                        try {
                            // Shows a loading dialog titled "processing images" while compression
                            // runs.
                            setDialogTitle("图片处理中");
                            showLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        mCompressNum++;

                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setPath(file.getAbsolutePath());
                        photoBean.setSelect(false);
                        photoData.add(photoBean);

                        if (mCompressNum == selectedPhotos.size()) {
                            try {
                                hideLoading();

                                if (chooseFli && photoData.size() > 0) {
                                    photoData.get(0).setSelect(true);
                                    photoPath = photoData.get(0).getPath();
                                    showImageView(photoPath);
                                }

                                if(onPhotoCompressListener != null){
                                    onPhotoCompressListener.onSuccess();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            hideLoading();
                        }catch (Exception e2){
                            e2.printStackTrace();
                        }
                    }
                });
            }catch (OutOfMemoryError | Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示消息
     */
    @Override
    public void showMessage(String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * 跳转页面
     */
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * 关闭页面
     */
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoSelectActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
