/*
 * Drives an announcement's detail screen: it loads the announcement, pages through its entries,
 * posts a comment and sends per-record requests. loadNoticeDetails alone uses the page counter,
 * which resets on refresh and advances after each successful page. The other methods send one
 * request each and report back through the view, echoing the caller's position or bean so the view
 * can update one row without reading the reply. Every request goes through RxUtils.applySchedulers
 * with the view and an ErrorHandleSubscriber.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;
import com.normedex.diy.mvp.ui.entity.HomeNoticeDetailsBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class HomeNoticeDetailsPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HomeNoticeDetailsContract.Model, com.normedex.diy.mvp.contract.HomeNoticeDetailsContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    /**
     * The next detail page, read and advanced only by loadNoticeDetails. loadDetailsByAnnouncement
     * neither reads nor changes it.
     */
    private int pageNum = 1;

    @Inject
    public HomeNoticeDetailsPresenter(com.normedex.diy.mvp.contract.HomeNoticeDetailsContract.Model model, com.normedex.diy.mvp.contract.HomeNoticeDetailsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Asks fetchNoticeReadStatus for the announcement and passes the single parsed HomeNoticeBean
     * to onNoticeLoaded.
     */
    public void loadNotice(int announcementId) {
        mModel.fetchNoticeReadStatus(announcementId)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<HomeNoticeBean>(mErrorHandler,
                        new TypeToken<HomeNoticeBean>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(HomeNoticeBean value) {
                        mRootView.onNoticeLoaded(value);
                    }
                });
    }

    /**
     * Sends the record id under the key record. The position is not sent and is used only in the
     * callback.
     */
    public void markRecordRead(int recordId, int position) {
        Map<String, Object> params = new TreeMap<>();
        params.put("record", recordId);
        this.mModel.markRecordRead(params)
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(this.mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        // Uses the caller's position so the view can refresh just that row once
                        // the request succeeds.
                        mRootView.onNoticeRefresh(position);
                    }
                });
    }

    /**
     * Sends recordId under the key msg. The bean and position are not sent; they go back to the
     * view on success.
     */
    public void submitReply(int recordId, int position, HomeNoticeDetailsBean bean) {
        Map<String, Object> params = new TreeMap<>();
        params.put("msg", recordId);
        this.mModel.postNoticeComment(params)
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(this.mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        // Hands back the same bean object the caller passed in, together with its
                        // position.
                        mRootView.onItemLiked(position, bean);
                    }
                });
    }

    /**
     * The announcement id is sent as a string. For example, a refresh with id 7 asks for page 1 of
     * "7", shows it with pullToRefresh true, and sets pageNum to 2.
     */
    public void loadNoticeDetails(boolean pullToRefresh, int announcementId) {
        if (pullToRefresh) {
            this.pageNum = 1;
        }
        this.mModel.fetchNoticeBody(this.pageNum, String.valueOf(announcementId))
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HomeNoticeDetailsBean>>(this.mErrorHandler,
                        new TypeToken<List<HomeNoticeDetailsBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HomeNoticeDetailsBean> value) {
                        mRootView.onMoreDetailsLoaded(value, pullToRefresh);
                        // Incremented only after a successful page, so a failed load asks for the
                        // same page again on the next call.
                        pageNum = pageNum + 1;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after the base teardown. publishNotice and the other request methods must not run
        // after this, since they pass mErrorHandler to a new subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Builds a raw map with four keys: announcement as a string, content, ip and area. The content
     * is not checked before it is sent.
     */
    public void publishNotice(int announcementId, String content) {
        Map params = new TreeMap<>();
        params.put("announcement", String.valueOf(announcementId));
        params.put("content", content);
        // ip and area are read from UserPrefs at the moment of the call, so the request carries
        // whatever values were last stored there.
        params.put("ip", UserPrefs.getIp());
        params.put("area", UserPrefs.getArea());
        this.mModel.publishNotice(params)
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(this.mErrorHandler,
                        new TypeToken<Object>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Object value) {
                        mRootView.onCommentAdded();
                    }
                });
    }

    /**
     * Fetches the entries by announcement id in one request, without a page number. pullToRefresh
     * is only passed through to showDetailList.
     */
    public void loadDetailsByAnnouncement(boolean pullToRefresh, int announcementId) {
        this.mModel.fetchNoticeById(String.valueOf(announcementId))
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HomeNoticeDetailsBean>>(this.mErrorHandler,
                        new TypeToken<List<HomeNoticeDetailsBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HomeNoticeDetailsBean> value) {
                        mRootView.showDetailList(value, pullToRefresh);
                    }
                });
    }
}
