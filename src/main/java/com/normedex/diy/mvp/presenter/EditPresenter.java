/*
 * Runs the edit screen's network work. Each loader sends one model request through RxHelper's
 * IO-to-main transformer and passes the parsed list to a matching view callback. Saving is a chain
 * of requests: save stores the TemplateData in temp and writes the cover bitmap to a temp file. It
 * then uploads that file, uploads local images one at a time using the shared loadImageCount
 * index, and finally posts handMap with the compressed template as journal_data. Because temp,
 * handMap and loadImageCount are instance state read by async callbacks, overlapping saves would
 * share them. Every failure branch clears temp and calls saveFail and hideLoading.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.EditContract;
import com.normedex.diy.mvp.ui.entity.EditSaveBean;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.mvp.ui.entity.response.UploadResponse;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.EncryptUtil;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.rallatec.draw.entity.SerializeData;
import com.rallatec.draw.entity.TemplateData;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

@ActivityScope
public class EditPresenter extends BasePresenter<EditContract.Model, EditContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Template being saved. save sets it, both upLoadImg overloads read it, and it is set to null
     * on success or on any failure in the chain.
     */
    private TemplateData temp;

    @Inject
    public EditPresenter(EditContract.Model model, EditContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Drops the injected references after the base teardown, so the presenter no longer holds the
     * Application or the managers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Loads the labels for one tab position and returns them with that same position. It passes
     * false to observableIO2Main, unlike most loaders here. On error, after the helper's own
     * handling, the view's getBPLabel is called with the same position.
     */
    public void getBPLabel(final int position) {
        mModel.getBPLabel(position)
                .compose(RxHelper.observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<ElementLabelBean>>(mErrorHandler, new TypeToken<List<ElementLabelBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<ElementLabelBean> list) {
                        mRootView.getElementLabel(position, list);
                    }

                    @Override
                    public void errorMessage(String message) {
                        super.errorMessage(message);
                        mRootView.getBPLabel(position);
                    }
                });
    }

    /**
     * pager and size go to the model, while lastPosition is only passed back to the view. isSearch
     * picks the callback: getBPList when true, getElementList otherwise.
     */
    public void getBPList(final int position, final int pager,
                          final int lastPosition, final int size, final boolean isSearch) {
        mModel.getBPList(position, pager, size)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<ElementBean>>(mErrorHandler, new TypeToken<List<ElementBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<ElementBean> list) {
                        if (isSearch) {
                            mRootView.getBPList(position, lastPosition, list);
                        } else {
                            mRootView.getElementList(position, lastPosition, list);
                        }
                    }
                });
    }

    /**
     * Calls the model with the fixed argument 1 and always delivers the labels under position 5,
     * the same slot getUserStiCon reports to.
     */
    public void getUserSti() {
        mModel.getUserSti(1)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<ElementLabelBean>>(mErrorHandler, new TypeToken<List<ElementLabelBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<ElementLabelBean> list) {
                        mRootView.getElementLabel(5, list);
                    }
                });
    }

    /**
     * Same split as getBPList, but the position is hard-coded to 5. category_id and pager go to
     * the model, and currentPosition is passed back unchanged.
     */
    public void getUserStiCon(final int category_id, final int pager,
                              final int currentPosition, final boolean isSearch) {
        mModel.getUserStiCon(category_id, pager)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<ElementBean>>(mErrorHandler, new TypeToken<List<ElementBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<ElementBean> list) {
                        if (isSearch) {
                            mRootView.getUserStiCon(5, currentPosition, list);
                        } else {
                            mRootView.getElementList(5, currentPosition, list);
                        }
                    }
                });
    }

    public void getWeather() {
        mModel.getWeather()
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<WeatherBean>>(mErrorHandler, new TypeToken<List<WeatherBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<WeatherBean> list) {
                        mRootView.getWeather(list);
                    }
                });
    }

    /**
     * Fetches through the model's getJournalBook and hands the list to the view's getUserBook.
     */
    public void getUserHand() {
        mModel.getJournalBook()
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<UserHandBean>>(mErrorHandler, new TypeToken<List<UserHandBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<UserHandBean> list) {
                        mRootView.getUserBook(list);
                    }
                });
    }

    /**
     * Entry point of the save chain. The cover is always written to the same file name in the temp
     * directory, so each save overwrites the previous cover file.
     */
    public void save(Bitmap bitmap, TemplateData temp) {
        this.temp = temp;
        mRootView.showLoading();
        String coverImagePath = FileUtils.getTempPath() + "temp_cover_icon.png";
        // If writing the cover fails, the chain stops here with no upload, and the stored template
        // is dropped.
        if (!BitmapUtils.saveCoverBitmap(bitmap, coverImagePath)) {
            ToastUtils.showShort("封面图片保存失败");
            this.temp = null;
            mRootView.saveFail();
            mRootView.hideLoading();
            return;
        }
        // Loading stays visible; it is hidden only when the chain ends.
        upLoadCoverImg(coverImagePath);

    }

    //上传封面图片
    public void upLoadCoverImg(String path) {
        // Sends the file as multipart field "file" with a PNG media type. On success, the returned
        // id becomes the cover entry of handMap and the returned path is stored under HandCover.
        // Image scanning then starts at view index 0.
        File file = new File(path);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mModel.updateFile(part)
                .compose(RxHelper.observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<UploadResponse>(mErrorHandler, new
                        TypeToken<UploadResponse>() {
                        }.getType()) {
                    @Override
                    public void success(UploadResponse upLoadBean) {
                        Log.e("xxxx", "成功！");
                        handMap.put("cover", upLoadBean.getId());
                        SPUtils.getInstance().put("HandCover", upLoadBean.getPath());
                        upLoadImg(0);
                    }

                    @Override
                    public void errorMessage(String err) {
                        super.errorMessage(err);
                        temp = null;
                        mRootView.saveFail();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Form fields for saveJournal, filled across callbacks: cover from the cover upload, then
     * journal_data once every image has an id. It is not cleared here, so entries from an earlier
     * save remain until overwritten.
     */
    public Map<String, Object> handMap = new HashMap<>();

    //上传图片
    public void upLoadImg(int k) {
        // Collects, from index k on, each type 2 or type 4 view that has no imageUrl but has a
        // resLocalPath. upMenu groups such views by local path, and uploadImageList keeps only the
        // first view per path, so a shared file is uploaded once. Example: views A(type 2, p1),
        // B(type 4, p1), C(type 2, p2) give upMenu {p1:[A,B], p2:[C]} and uploadImageList [A, C].
        List<SerializeData> uploadImageList = new ArrayList<>();
        final Map<String, List<SerializeData>> upMenu = new HashMap<>();
        for (int j = k; j < temp.getViews().size(); j++) {
            SerializeData serializeData = temp.getViews().get(j);
            if (serializeData.getType() == 2 && StringUtils.isEmpty(serializeData.getImageUrl()) && !StringUtils.isEmpty(serializeData.getResLocalPath())) {
                if (upMenu.containsKey(serializeData.getResLocalPath())) {
                    upMenu.get(serializeData.getResLocalPath()).add(serializeData);
                } else {
                    List<SerializeData> imageList1 = new ArrayList<>();
                    imageList1.add(serializeData);
                    upMenu.put(serializeData.getResLocalPath(), imageList1);
                    uploadImageList.add(serializeData);
                }
            }
            if (serializeData.getType() == 4
                    && StringUtils.isEmpty(serializeData.getImageUrl()) && !StringUtils.isEmpty(serializeData.getResLocalPath())
                    && !StringUtils.isEmpty(serializeData.getResLocalPath())) {
                if (upMenu.containsKey(serializeData.getResLocalPath())) {
                    upMenu.get(serializeData.getResLocalPath()).add(serializeData);
                } else {
                    List<SerializeData> imageList1 = new ArrayList<>();
                    imageList1.add(serializeData);
                    upMenu.put(serializeData.getResLocalPath(), imageList1);
                    uploadImageList.add(serializeData);
                }
            }
        }
        // With nothing to upload, the template is serialized at once. Otherwise the index is reset
        // so uploading starts at the first collected file.
        if (uploadImageList.size() > 0) {
            loadImageCount = 0;
            upLoadImg(uploadImageList, upMenu);
        } else {
            try {
                // journal_data is the template's Gson JSON, passed through
                // EncryptUtil.compressData and then URL-encoded with the platform default charset.
                handMap.put("journal_data", URLEncoder.encode(EncryptUtil.compressData(new Gson().toJson(temp))));
            } catch (Exception e) {
                e.printStackTrace();
                temp = null;
                mRootView.saveFail();
                mRootView.hideLoading();
                return;
            }
            saveJournal(handMap);
        }
    }

    /**
     * Index into uploadImageList of the file currently uploading. The recursive upload callbacks
     * share it, and it is reset to 0 before each batch.
     */
    private int loadImageCount = 0;


    //上传图片
    public void upLoadImg(final List<SerializeData> uploadImageList, final Map<String, List<SerializeData>> upMenu) {
        // Uploads the entry at loadImageCount; each success advances the index and calls this
        // method again, so files go up strictly one after another. upLoadImg(int) keeps the index
        // in range by resetting it and calling this only with a non-empty list.
        File file = new File(uploadImageList.get(loadImageCount).getResLocalPath());
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mModel.updateFile(part)
                .compose(RxHelper.observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<UploadResponse>(mErrorHandler, new TypeToken<UploadResponse>() {}.getType()) {
                    @Override
                    public void success(UploadResponse response) {
                        Log.e("xxxx", "成功！" + response.getId());
                        //上传后更新数据源中的url
                        for (SerializeData orderDetailModel : temp.getViews()) {
                            if (((orderDetailModel.getType() == 2 && StringUtils.isEmpty(orderDetailModel.getImageUrl())) ||
                                    (orderDetailModel.getType() == 4 && StringUtils.isEmpty(orderDetailModel.getImageUrl()) && !StringUtils.isEmpty(orderDetailModel.getResLocalPath())))
                                    && uploadImageList.get(loadImageCount).getResLocalPath().equals(orderDetailModel.getResLocalPath())) {
                                if (upMenu.containsKey(orderDetailModel.getResLocalPath())) {
                                    List<SerializeData> imageList = upMenu.get(orderDetailModel.getResLocalPath());
                                    for (SerializeData OrderModel : imageList) {
                                        OrderModel.setImageUrl(response.getId() + "");
                                    }
                                }
                            }
                        }
                        // Example with two files: after the first success the count is 1, so the
                        // second file is uploaded; after the second success the count is 2, equal
                        // to the size, so the template is serialized and submitted.
                        loadImageCount = loadImageCount + 1;
                        if (loadImageCount == uploadImageList.size()) {
                            try {
                                handMap.put("journal_data", URLEncoder.encode(EncryptUtil.compressData(new Gson().toJson(temp))));
                            } catch (Exception e) {
                                e.printStackTrace();
                                temp = null;
                                mRootView.saveFail();
                                mRootView.hideLoading();
                                return;
                            }
                            saveJournal(handMap);
                        } else {
                            upLoadImg(uploadImageList, upMenu);
                        }

                    }

                    @Override
                    public void errorMessage(String err) {
                        super.errorMessage(err);
                        temp = null;
                        mRootView.saveFail();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Last step of the chain. On success, loading is hidden and then the EditSaveBean reaches the
     * view; on either outcome temp is set to null.
     */
    public void saveJournal(Map<String, Object> map) {
        mModel.saveJournal(map)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<EditSaveBean>(mErrorHandler, new TypeToken<EditSaveBean>() {
                }.getType()) {
                    @Override
                    public void success(EditSaveBean editSaveBean) {
                        temp = null;
                        mRootView.hideLoading();
                        mRootView.saveJournal(editSaveBean);
                    }

                    @Override
                    public void errorMessage(String err) {
                        super.errorMessage(err);
                        temp = null;
                        mRootView.saveFail();
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Sends the journal id under key "journal". On success it shows a toast and posts true on the
     * EventBus tag user_info_refresh for subscribers to that tag. errorMessage is not overridden,
     * so failures get only the helper's own handling.
     */
    public void saveEditReward(int jounal) {
        Map<String, Object> map = new TreeMap<>();
        map.put("journal", jounal);
        mModel.saveEditReward(map)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object bool) {
                        ToastUtils.showShort("领取成功");
                        EventBus.getDefault().post(true, "user_info_refresh");
                    }
                });
    }
}
