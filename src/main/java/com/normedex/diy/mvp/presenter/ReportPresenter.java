/*
 * Runs a report screen: it loads report reasons, uploads the chosen photos one at a time, and then
 * submits the report with the URLs the uploads returned. uploadReportImages drives a chain in
 * which each finished upload, successful or skipped, calls it again until page reaches the photo
 * count. submitReport then sends the form. page and imageUrls persist on the presenter between
 * those calls, and submitReport resets both, so a new run relies on them being back at 0 and
 * empty. Loading the reasons is independent of that chain.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.ReportBean;
import com.normedex.diy.mvp.ui.entity.response.UploadResponse;
import com.normedex.diy.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.ReportContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.zyq.picturelib.entity.PhotoBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import com.jess.arms.di.scope.ActivityScope;

/**
 * ReportPresenter
 * 描述：举报页面的presenter
 */
@ActivityScope
public class ReportPresenter extends BasePresenter<ReportContract.Model, ReportContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public ReportPresenter(ReportContract.Model model, ReportContract.View rootView) {
        super(model, rootView);
    }

    // 当前上传图片的下标
    private int page = 0;
    // 上传成功后的图片地址
    private List<String> imageUrls = new ArrayList<>();

    /**
     * 获取举报类型
     */
    public void loadReportTypes() {
        // Reasons reach the view only on success; a failure gets the subscriber's default
        // handling.
        mModel.loadReportReasons().compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<List<ReportBean>>(errorHandler, new TypeToken<List<ReportBean>>() { }.getType()) {
            @Override
            public void onSuccess(List<ReportBean> response) {
                mRootView.showReportList(response);
            }
        });
    }

    /**
     * 逐张上传图片，全部处理完后提交举报
     * @param type 举报类型
     * @param record 举报对象
     * @param reason 举报理由
     * @param photos 要上传的图片列表
     */
    public void uploadReportImages(final int type, final int record, final String reason, final ArrayList<PhotoBean> photos) {
        // This ends the chain: once every photo is handled, or at once for an empty list, the
        // report is submitted with whatever URLs were collected, possibly none.
        if (page >= photos.size() ) {
            submitReport(type, record, reason);
            return;
        }

        try {
            // Each call uploads only photos[page] as the multipart part "file", labelled image/png
            // whatever the file really is. page and imageUrls carry over between the chained calls
            // and are reset once the report is submitted or the upload gives up.
            File file = new File(photos.get(page).getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part body =  MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            Map<String, String> params = new HashMap<>();
            params.put("sce", "4");
            // Each upload starts only from the previous upload's callback, so uploads run strictly
            // one after another and imageUrls follows photo order.
            mModel.uploadReportImage(body, params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<UploadResponse>(errorHandler, new TypeToken<UploadResponse>() { }.getType()) {
                @Override
                public void onServerError(int errorCode, String msg) {
                    super.onServerError(errorCode, msg);
                    // A failed photo is skipped only if an earlier upload already succeeded. If
                    // none has, a toast is shown, page is reset to 0 and nothing is submitted.
                    if (imageUrls.size() > 0) {
                        page ++;
                        if (page == photos.size()) {
                            submitReport(type, record, reason);
                        } else {
                            uploadReportImages(type, record, reason, photos);
                        }
                    } else {
                        page = 0;
                        ToastUtils.showToast("上传失败");
                    }
                }

                @Override
                public void onRequestError(String msg) {
                    super.onRequestError(msg);
                    // Same rule as onServerError. For example, with photos A, B and C where A
                    // succeeded and B fails, page moves to 2 and C is tried; after C, page is 3
                    // and the report is submitted.
                    if (imageUrls.size() > 0) {
                        page ++;
                        if (page == photos.size()) {
                            submitReport(type, record, reason);
                        } else {
                            uploadReportImages(type, record, reason, photos);
                        }
                    } else {
                        page = 0;
                        ToastUtils.showToast("上传失败");
                    }
                }

                @Override
                public void onSuccess(UploadResponse response) {
                    // A null response still counts as handled: page advances but no URL is added,
                    // so imageUrls can end up shorter than photos.
                    if (response != null) {
                        imageUrls.add(response.getUrl());
                    }

                    page ++;
                    if (page == photos.size()) {
                        submitReport(type, record, reason);
                    } else {
                        uploadReportImages(type, record, reason, photos);
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, the chain stops and the report is submitted with the
            // URLs collected so far; submitReport then resets page.
            e.printStackTrace();

            if (photos.size() > 0) {
                submitReport(type, record, reason);
            } else {
                ToastUtils.showToast("上传失败");
            }
        }
    }

    /**
     * 提交举报
     * @param type 举报类型
     * @param record 举报对象
     * @param reason 举报理由
     */
    public void submitReport(int type, int record, String reason) {
        // The URLs are sent in two shapes, as a JSONArray in the first map and as the List itself
        // in the second, and both maps go to the model.
        JSONArray array = new JSONArray();
        for (int i = 0; i < imageUrls.size(); i++) {
            array.put(imageUrls.get(i));
        }

        Map<String, Object> params1 = new TreeMap<>();
        params1.put("type", type);
        params1.put("record", record);
        params1.put("reason", reason);
        params1.put("imgs", array);

        Map<String, Object> params2 = new TreeMap<>();
        params2.put("type", type);
        params2.put("record", record);
        params2.put("reason", reason);
        params2.put("imgs", imageUrls);

        // State is reset before the request, so a new upload run starts from photo 0 even if this
        // submission fails. imageUrls is replaced rather than cleared, so the list held by params2
        // keeps its URLs.
        page = 0;
        imageUrls = new ArrayList<>();

        mModel.submitReport(params1, params2).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() { }.getType()) {
            @Override
            public void onSuccess(Object response) {
                // Only success reaches the view; a failed submission has no view callback here.
                mRootView.onReportSuccess();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base teardown first, then the injected references are dropped; page and imageUrls are
        // left as they are.
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
