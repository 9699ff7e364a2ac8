/*
 * Hosts the picker grid in a PhotoFragment and enforces the selection limit. initData reads the
 * options PhotoPicker put in the launch intent, falling back to the PhotoPicker defaults. It then
 * adds or reuses the fragment and installs a check listener on the fragment's grid adapter, which
 * allows or refuses each tap against maxCount. The Dagger component built in
 * setupActivityComponent supplies the presenter, and the View methods route messages and launches
 * through ArmsUtils.
 */
package com.normedex.diy.mvp.ui.photo;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerPhotoPickerComponent;
import com.normedex.diy.mvp.contract.PhotoPickerContract;
import com.normedex.diy.mvp.presenter.PhotoPickerPresenter;
import com.normedex.diy.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.zyq.picturelib.entity.Photo;
import me.zyq.picturelib.event.OnPicCheckListener;

public class PhotoPickerActivity extends LBaseActivity<PhotoPickerPresenter> implements PhotoPickerContract.View {

    /**
     * Starts at the default and is replaced in initData by the intent value. The check listener
     * reads this field, so it must be set before the listener can fire.
     */
    private int maxCount = PhotoPicker.DEFAULT_MAX_COUNT;
    private boolean showGif = false;
    private ArrayList<String> originalPhotos = null;

    private PhotoFragment photoFragment;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passes the app-wide component and this view into the picker component, which then
        // injects the presenter into this activity.
        DaggerPhotoPickerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Camera and preview default to shown when the caller did not set them.
        boolean mShowCamera = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        boolean mShowGif = false;
        boolean mPreviewEnable = getIntent().getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        setShowGif(mShowGif);
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, PhotoPicker.DEFAULT_MAX_COUNT);
        int columnNumber = getIntent().getIntExtra(PhotoPicker.EXTRA_GRID_COLUMN, PhotoPicker.DEFAULT_COLUMN_NUMBER);
        // Null when the caller never called setSelected.
        originalPhotos = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        // Looks the fragment up by its tag first, so a fragment the FragmentManager has already
        // restored, as after recreation, is reused rather than having a second one added on top.
        photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (photoFragment == null) {
            photoFragment = PhotoFragment.newInstance(mShowCamera, mShowGif, mPreviewEnable, columnNumber, maxCount, originalPhotos);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, photoFragment, "tag")
                    .commit();
            // Runs the commit now rather than later, so the fragment has been added before its
            // adapter is fetched just below.
            getSupportFragmentManager().executePendingTransactions();
        }

        // 监听选中事件 检查是否超过最大值
        photoFragment.getPhotoGridAdapter().setOnPicCheckListener(new OnPicCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, int selectedItemCount) {
                // Single-pick mode: tapping a photo not yet selected clears the list returned by
                // getSelectedPhotos and redraws the grid, and the tap is allowed. Tapping the
                // already selected photo is allowed too.
                if (maxCount <= 1) {
                    List<String> photos = photoFragment.getPhotoGridAdapter().getSelectedPhotos();
                    if (!photos.contains(photo.getPath())) {
                        photos.clear();
                        photoFragment.getPhotoGridAdapter().notifyDataSetChanged();
                    }
                    return true;
                }

                // Otherwise a tap is refused with a toast only when the count passed in exceeds
                // maxCount; with maxCount 9, a count of 9 passes and 10 is refused.
                if (selectedItemCount > maxCount) {
                    ToastUtils.showShort(getString(R.string.__picker_over_max_count_tips, maxCount));
                    return false;
                }
                return true;
            }

        });
    }

    public boolean isShowGif() {
        return showGif;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_photo_picker; //这个view将作为setContenView()的参数
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils to start.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    public PhotoPickerActivity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call between an opening and a closing
        // ActivityAgent.onTrace call for that method name.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.photo.PhotoPickerActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
