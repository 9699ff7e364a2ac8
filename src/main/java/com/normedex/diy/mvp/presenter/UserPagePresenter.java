/*
 * Presenter for a user home page fragment. It loads lists of TemplateBean and sends like and
 * collect requests for a single template. The three load methods follow one pattern. Each calls
 * its own model method with page and num and hands the result list to its own view callback. On
 * failure it hands that same callback a new empty list and then posts true under
 * "refresh_user_home_page_over" on the EventBus. Like and collect are refused locally for the
 * current user's own templates and report back only on success. No paging state is kept here; the
 * caller supplies page and num.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.contract.UserPageContract;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.jess.arms.di.scope.FragmentScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@FragmentScope
public class UserPagePresenter extends BasePresenter<UserPageContract.Model, UserPageContract.View> {
    /**
     * Injected after construction, given to each subscriber when it is built, and cleared in
     * onDestroy.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public UserPagePresenter(UserPageContract.Model model, UserPageContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The view gets onTemplatesLoaded once per request whether the load succeeds or fails. On failure
     * the list is empty.
     */
    public void loadTemplates(int page,int num){
        mModel.getUserPageList(page,num)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
                        new TypeToken<List<TemplateBean>>(){}.getType()) {
                    // Calling super first keeps ErrorHandleSubscriber's own handling before the
                    // empty list is delivered and the tag is posted.
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        List<TemplateBean> data = new ArrayList<>();
                        mRootView.onTemplatesLoaded(data);
                        EventBus.getDefault().post(true,"refresh_user_home_page_over");
                    }

                    @Override
                    public void onSuccess(List<TemplateBean> data) {
                        mRootView.onTemplatesLoaded(data);
                    }
                });
    }
    /**
     * Same error handling as loadTemplates, but results go to onTemplatesRefreshed.
     */
    public void loadTemplatesByType(int page,int num){
        mModel.getUserPageDetails(page,num)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
                        new TypeToken<List<TemplateBean>>(){}.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        List<TemplateBean> data = new ArrayList<>();
                        mRootView.onTemplatesRefreshed(data);
                        EventBus.getDefault().post(true,"refresh_user_home_page_over");
                    }

                    @Override
                    public void onSuccess(List<TemplateBean> data) {
                        mRootView.onTemplatesRefreshed(data);
                    }
                });
    }
    /**
     * Same error handling as loadTemplates, but results go to onTemplatesAppended.
     */
    public void loadTemplatesByScene(int page,int num){
        mModel.getUserPageSummary(page,num)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
                        new TypeToken<List<TemplateBean>>(){}.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        List<TemplateBean> data = new ArrayList<>();
                        mRootView.onTemplatesAppended(data);
                        EventBus.getDefault().post(true,"refresh_user_home_page_over");
                    }

                    @Override
                    public void onSuccess(List<TemplateBean> data) {
                        mRootView.onTemplatesAppended(data);
                    }
                });
    }
    /**
     * Liking your own template is refused locally with a toast. The request sends only the
     * journal, and the position is passed back to onLikeClick.
     */
    public void likeTemplate(TemplateBean template, final int position){
        if(template.getUserId() == UserPrefs.getUserId()){
            ToastUtils.showToast("不能点赞自己的");
            return;
        }
        // The journal is stored as an Object and keeps its own type. The hand-list like request in
        // this document turns it into text instead.
        Map<String,Object> params = new TreeMap<>();
        params.put("journal",template.getJournal());
        // There is no onRequestError override, so onLikeClick runs only when the request succeeds.
        mModel.getUserPageListByMap(params)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onLikeClick(template,position);
                    }
                });
    }
    /**
     * Same own-template check as likeTemplate, with its own toast text, and the same request that
     * sends only the journal, here through getUserPageCount. applySchedulers receives true here
     * and false in likeTemplate. On success, template and position go back to onCollectClick. On
     * failure only the base subscriber acts.
     */
    public void collectTemplate(TemplateBean template, final int position){
        if(template.getUserId() == UserPrefs.getUserId()){
            ToastUtils.showToast("不能收藏自己的");
            return;
        }
        Map<String,Object> params = new TreeMap<>();
        params.put("journal",template.getJournal());
        mModel.getUserPageCount(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onCollectClick(template,position);
                    }
                });
    }

    /**
     * Base teardown first, then the injected Application, AppManager and error handler are
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
