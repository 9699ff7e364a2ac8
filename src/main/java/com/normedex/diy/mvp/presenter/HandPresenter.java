/*
 * Handles book data for its view. One request lists book covers, and three others delete, create
 * or update a book. Each goes through RxHelper's IO-to-main transformer and reports success to a
 * view callback. The write requests build a TreeMap of string fields, so parameters are kept in
 * key order. None overrides errorMessage, so on failure the view gets no callback of its own; only
 * ErrorHandleSubscriberHelper's handling runs.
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
import com.normedex.diy.mvp.contract.HandContract;
import com.normedex.diy.mvp.ui.entity.UserHandBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class HandPresenter extends BasePresenter<HandContract.Model, HandContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public HandPresenter(HandContract.Model model, HandContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The cover list goes straight to the view's HBCoverList.
     */
    public void getJournalBookCover(){
        mModel.getJournalBookCover()
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<UserHandBean>>(mErrorHandler, new TypeToken<List<UserHandBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<UserHandBean> list) {
                        mRootView.HBCoverList(list);
                    }
                });
    }

    /**
     * The integer id is sent as a string, for example book 12 becomes "12". The response body is
     * ignored, and the view is only told the delete finished.
     */
    public void delBook(int book){
        Map<String, String> map = new TreeMap<>();
        map.put("book", book + "");
        mModel.delBook(map)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.delBook();
                    }
                });
    }

    /**
     * cover and type are turned into strings by concatenation; name is stored as given.
     */
    public void customBook(String name,int cover,int type){
        Map<String, String> map = new TreeMap<>();
        map.put("name", name);
        map.put("cover", cover + "");
        map.put("type", type + "");
        mModel.customBook(map)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.customBook();
                    }
                });
    }

    /**
     * Same fields as customBook, except the name goes under book_name and the book id under
     * user_book.
     */
    public void updateBook(int UserBookid, String name, int cover, int type){
        Map<String, String> map = new TreeMap<>();
        map.put("user_book", UserBookid + "");
        map.put("book_name", name);
        map.put("cover", cover + "");
        map.put("type", type + "");
        mModel.updateBook(map)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.updateBook();
                    }
                });
    }

    /**
     * Releases the injected references once the base presenter has torn down.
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
