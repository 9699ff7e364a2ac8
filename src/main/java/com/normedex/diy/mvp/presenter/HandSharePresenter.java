/*
 * Creates, lists and edits a user's share books and loads the labels used to pick a book theme.
 * Each method sends one model request, runs it through RxUtils.applySchedulers with the view, and
 * reports success to the view from an ErrorHandleSubscriber. The create and update requests use a
 * raw TreeMap, and every value in it is converted to a String. No state is kept between calls.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class HandSharePresenter extends BasePresenter<com.normedex.diy.mvp.contract.HandShareContract.Model, com.normedex.diy.mvp.contract.HandShareContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HandSharePresenter(com.normedex.diy.mvp.contract.HandShareContract.Model model, com.normedex.diy.mvp.contract.HandShareContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Asks the model for labels with the argument 1. showThemeLabels is called only from onNext, so a
     * failed request leaves the view unchanged.
     */
    public void loadLabels() {
        mModel.fetchShareDetail(1)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LabelBean>>(mErrorHandler,
                        new TypeToken<List<LabelBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<LabelBean> value) {
                        mRootView.showThemeLabels(value);
                    }
                });
    }

    /**
     * Sends five string fields: name, cover, type, book_class and theme. The label id and theme
     * value are turned into strings with String.valueOf, so 3 becomes "3". The view gets
     * onAddSuccess only if the request succeeds.
     */
    public void createBook(String bookName, String url, int lableId, int val) {
        TreeMap params = new TreeMap<>();
        params.put("name", bookName);
        params.put("cover", url);
        params.put("type", String.valueOf(lableId));
        // book_class is always "2" for books created here, whatever the caller passes.
        params.put("book_class", "2");
        params.put("theme", String.valueOf(val));
        mModel.submitShare(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        mRootView.onAddSuccess();
                    }
                });
    }

    /**
     * Fetches the user's share books with no parameters and hands the parsed UserHandBean list to
     * showHandBooks.
     */
    public void loadUserBooks() {
        mModel.fetchShareList()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserHandBean>>(mErrorHandler,
                        new TypeToken<List<UserHandBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<UserHandBean> value) {
                        mRootView.showHandBooks(value);
                    }
                });
    }

    /**
     * Edits an existing book through the model's queryShare. Its keys differ from createBook's:
     * the id goes under user_book and the name under book_name. No theme or book_class is sent.
     */
    public void updateBook(int bookId, String bookName, String url, int lableId) {
        TreeMap params = new TreeMap<>();
        // The numeric id is sent as a string, so 12 becomes "12".
        params.put("user_book", String.valueOf(bookId));
        params.put("book_name", bookName);
        params.put("cover", url);
        params.put("type", String.valueOf(lableId));
        mModel.queryShare(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        mRootView.onSaveSuccess();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. Any request started after this would hand a null error
        // handler to its subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
