/*
 * Loads, deletes and opens drafts through the model, always addressing book 0. Successive
 * getDrafts calls share the page counter. Because the counter advances only on success, a failed
 * load asks for the same page again next time. Results and errors reach the view with the caller's
 * refresh flag or item position.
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
import com.normedex.diy.mvp.contract.DraftsContract;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Drafts are the journals saved under book 0.
 */
@ActivityScope
public class DraftsPresenter extends BasePresenter<DraftsContract.Model, DraftsContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * 下一次请求的页码, 刷新时重置为1
     */
    private int page = 1;

    @Inject
    public DraftsPresenter(DraftsContract.Model model, DraftsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取草稿列表
     *
     * @param isRefresh     true 从第一页重新加载
     * @param isShowLoading 是否显示加载框
     */
    public void getDrafts(final boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            page = 1;
        }
        // Requests book 0 at the current page; isShowLoading goes to RxHelper.observableIO2Main.
        mModel.getJournal(0, page).compose(RxHelper.observableIO2Main(isShowLoading, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<HandAccountBean>>(mErrorHandler, new TypeToken<List<HandAccountBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<HandAccountBean> list) {
                        // Example: starting at 1, two good loads request pages 1 and 2 and leave
                        // page at 3. If the second load fails instead, page stays at 2.
                        page++;
                        mRootView.draftsList(isRefresh, list);
                    }

                    @Override
                    public void errorMessage(String message) {
                        // Keeps the helper's default error handling, then tells the view whether
                        // the failed load was a refresh.
                        super.errorMessage(message);
                        mRootView.errorMessage(isRefresh);
                    }
                });
    }

    /**
     * 删除草稿
     */
    public void delDraft(List<Integer> journalIds, final int position) {
        Map<String, Object> map = new TreeMap<>();
        // Book is sent here as the string "0", while the list and detail calls pass the int 0.
        map.put("book", "0");
        map.put("journal", journalIds);
        mModel.delJournals(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        // The view gets back the position it passed in, not the deleted ids.
                        mRootView.delDraft(position);
                    }
                });
    }

    /**
     * 获取草稿详情
     */
    public void getJournalDetail(int journalId, final HandAccountBean bean) {
        // Passes 0 as the second argument and hands the view both the JsonBean and the list item
        // it was opened from.
        mModel.getJournalDetail(journalId, 0).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<JsonBean>(mErrorHandler, new TypeToken<JsonBean>() {
                }.getType()) {
                    @Override
                    public void success(JsonBean jsonBean) {
                        mRootView.getJournalDetail(jsonBean, bean);
                    }
                });
    }

    /**
     * Base cleanup runs first, then the injected references are cleared.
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
