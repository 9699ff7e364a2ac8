/*
 * Runs two network calls through the injected model. Each call is composed with
 * RxHelper.observableIO2Main and handled by an ErrorHandleSubscriberHelper built with the Gson
 * type of its payload. Both calls override only success, so the view is called back here only when
 * a call succeeds. The upload's UploadResponse goes to the view unchanged.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.AccountContract;
import com.normedex.diy.mvp.ui.entity.response.UploadResponse;
import com.normedex.diy.utils.StringUtils;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Account editing: uploads a new avatar, then saves avatar, nickname and signature.
 */
@ActivityScope
public class AccountPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
    /**
     * Injected fields; of these only the error handler is used here, passed to each subscriber.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public AccountPresenter(AccountContract.Model model, AccountContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 上传头像
     */
    public void upLoadImg(String path) {
        File file = new File(path);
        // Every upload is sent with the image/png media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Wraps the file as a multipart form field named file, keeping the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mModel.updateFile(part).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<UploadResponse>(mErrorHandler, new TypeToken<UploadResponse>() {
                }.getType()) {
                    @Override
                    public void success(UploadResponse response) {
                        mRootView.upDataFile(response);
                    }
                });
    }

    /**
     * 修改个人信息
     *
     * @param avatar   原头像
     * @param avatarId 新上传头像的id, 没有换头像时为空
     */
    public void updateUser(String avatar, String nickname, String signature, String avatarId) {
        // TreeMap keeps the three keys in sorted order: avatar, nickname, user_sign.
        Map<String, String> params = new TreeMap<>();
        // With no new avatar id the original avatar value is sent again, so the field is always
        // filled. Example: avatar "a.png" with avatarId "" sends "a.png"; avatarId "42" sends
        // "42".
        params.put("avatar", StringUtils.isEmpty(avatarId) ? avatar : avatarId);
        params.put("nickname", nickname);
        params.put("user_sign", signature);
        mModel.updateUser(params).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.updateUser();
                    }
                });
    }

    /**
     * Base cleanup runs first, then the injected references are dropped so the presenter stops
     * holding the application and managers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
