/*
 * Builds and launches the photo picker screen. A builder collects options into a Bundle under the
 * EXTRA_* keys. Each start overload first asks for the storage permission set and launches
 * PhotoPickerActivity for a result only once it is granted. PhotoPickerActivity reads these same
 * key names and DEFAULT_* values back, so a key renamed here must also change there. getPermission
 * is the shared gate, and the start overloads differ only in whether the result returns to an
 * Activity or a Fragment and in which request code they use.
 */
package com.normedex.diy.mvp.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.zyq.picturelib.utils.PermissionsConstant;
import me.zyq.picturelib.utils.PermissionsUtils;

public class PhotoPicker {

    /**
     * 最大照片数量
     */
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    /**
     * 照片网格每行显示的列数
     */
    public static final String EXTRA_GRID_COLUMN = "column";

    /**
     * 原始数据集
     */
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    /**
     * 选择结果
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * 是否显示Gif按钮
     */
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    /**
     * 是否显示相机功能
     */
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    /**
     * 是否预览照片
     */
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    /**
     * Fallback used by PhotoPickerActivity when the intent has no EXTRA_MAX_COUNT, so a caller
     * that never calls setPhotoCount can pick up to 9 photos.
     */
    public static final int DEFAULT_MAX_COUNT = 9;
    /**
     * Fallback read for EXTRA_GRID_COLUMN when setGridColumnCount was not called.
     */
    public static final int DEFAULT_COLUMN_NUMBER = 3;


    public static final int REQUEST_SELECT_CODE = 1002;
    /**
     * 头像
     */
    public static final String CLIP_TITLE_HEAD = "剪切头像";
    /**
     * 背景剪切
     */
    public static final String CLIP_TITLE_BG = "背景剪切";
    /**
     * 添加相框
     */
    public static final String CLIP_TITLE_FRAME = "加相框";
    /**
     * 手帐本封面
     */
    public static final String CLIP_TITLE_HAND = "手帐本封面";

    /**
     * 剪形状
     */
    public static final String CLIP_TITLE_SHAPE = "剪形状";

    public static final int REQUEST_BG_CODE = 1003;

    public static final int REQUEST_CORP_CODE = 1004;

    /**
     * Request code used by the start overloads that take no code, so onActivityResult must compare
     * against this value in that case.
     */
    public static final int REQUEST_CODE = 1001;


    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public interface OnPermissionListener {
        void accept(Boolean aBoolean);
    }

    /**
     * Requests the storage permission set through RxPermissions and passes its single Boolean
     * result to the listener; that result is true only when every permission in the set was
     * granted. The activity must be a FragmentActivity. Any exception thrown while setting up the
     * request, including a failed cast, is printed and swallowed, and the listener is then not
     * called.
     */
    public static void getPermission(Activity activity, OnPermissionListener onPermissionListener) {
        try {
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
            rxPermissions.request(PermissionsConstant.PERMISSIONS_EXTERNAL)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // A null listener is allowed, and the result is then dropped.
                            if (onPermissionListener != null)
                                onPermissionListener.accept(aBoolean);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one options Bundle and one Intent for the builder's whole life. Setters may be called
     * in any order, and a later call to the same setter overwrites the earlier value.
     */
    public static class PhotoPickerBuilder {

        private Bundle mPickerOptionsBundle;
        private Intent mPickerIntent;

        public PhotoPickerBuilder() {
            mPickerOptionsBundle = new Bundle();
            mPickerIntent = new Intent();
        }

        /**
         * Launches the picker from an Activity once storage permission is granted, so the result
         * arrives in that activity's onActivityResult with requestCode. On denial, the
         * app-settings prompt is shown only when PermissionsUtils.judgePermission reports the
         * permission as still missing; otherwise nothing happens.
         */
        public void start(Activity activity, int requestCode) {
            getPermission(activity, new OnPermissionListener() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        activity.startActivityForResult(getIntent(activity), requestCode);
                    } else {
                        if (!PermissionsUtils.judgePermission(activity, PermissionsConstant.PERMISSIONS_EXTERNAL)) {
                            PermissionsUtils.toAppSetting(activity, "该功能缺乏必要的存储权限，是否前往手动授予该权限？");
                        }
                    }
                }
            });
        }

        /**
         * Follows the same flow as the Activity overload, but the permission request runs on the
         * fragment's host activity while the picker is started through the fragment. The result is
         * therefore delivered to the fragment's onActivityResult.
         */
        public void start(Context context, Fragment fragment, int requestCode) {
            getPermission(fragment.getActivity(), new OnPermissionListener() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        fragment.startActivityForResult(getIntent(context), requestCode);
                    } else {
                        if (!PermissionsUtils.judgePermission(fragment.getActivity(), PermissionsConstant.PERMISSIONS_EXTERNAL)) {
                            PermissionsUtils.toAppSetting(fragment.getActivity(), "该功能缺乏必要的存储权限，是否前往手动授予该权限？");
                        }
                    }
                }
            });
        }

        /**
         * Fragment overload that always uses REQUEST_CODE.
         */
        public void start(Context context, Fragment fragment) {
            getPermission(fragment.getActivity(), new OnPermissionListener() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        fragment.startActivityForResult(getIntent(context), REQUEST_CODE);
                    } else {
                        if (!PermissionsUtils.judgePermission(fragment.getActivity(), PermissionsConstant.PERMISSIONS_EXTERNAL)) {
                            PermissionsUtils.toAppSetting(fragment.getActivity(), "该功能缺乏必要的存储权限，是否前往手动授予该权限？");
                        }
                    }
                }
            });
        }

        /**
         * Reuses the builder's single Intent. Each call sets PhotoPickerActivity as the target and
         * merges the current options Bundle into its extras, so options set after an earlier call
         * also appear in the next one.
         */
        public Intent getIntent(Context context) {
            mPickerIntent.setClass(context, PhotoPickerActivity.class);
            mPickerIntent.putExtras(mPickerOptionsBundle);
            return mPickerIntent;
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        /**
         * 最大图片选择次数，int类型，默认9
         */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPickerOptionsBundle.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /**
         * 照片列表的列数，int类型，默认3
         */
        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            mPickerOptionsBundle.putInt(EXTRA_GRID_COLUMN, columnCount);
            return this;
        }

        /**
         * 设置是否显示Gif按钮
         */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /**
         * 设置是否显示相机按钮
         */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        /**
         * 选择后的原始数据集
         */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            // A null list is stored as is, and the activity then reads null for
            // EXTRA_ORIGINAL_PHOTOS.
            mPickerOptionsBundle.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }

        /**
         * 设置是否预览照片
         */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mPickerOptionsBundle.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }
    }

}
