/*
 * Loads dress-up items of one type page by page, and claims or buys a single item through the
 * model. The page number comes from the caller rather than a stored counter, and page 1 or lower
 * counts as a refresh when an error is reported. Claim and purchase both send the furniture and
 * component ids as a sorted map and report back the list position; a purchase also passes the
 * price through.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.DressUpListContract;
import com.normedex.diy.mvp.ui.entity.MSItemBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Furniture of one dress-up type, and claiming or buying an item with gold.
 */
@FragmentScope
public class DressUpListPresenter extends BasePresenter<DressUpListContract.Model, DressUpListContract.View> {
    /**
     * Injected fields; only the error handler is used, given to each subscriber.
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
    public DressUpListPresenter(DressUpListContract.Model model, DressUpListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取装扮列表
     *
     * @param isShowLoading 是否显示加载框
     * @param type          装扮分类
     * @param page          页码, 1 为刷新
     */
    public void getDressUpList(boolean isShowLoading, int type, final int page) {
        // The page is passed straight through; this presenter keeps no paging state, so the caller
        // must advance it.
        mModel.getDressUpList(type, page).compose(RxHelper.observableIO2Main(isShowLoading, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<MSItemBean>>(mErrorHandler, new TypeToken<List<MSItemBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<MSItemBean> list) {
                        // Only the list reaches the view on success, without the page it came
                        // from.
                        mRootView.dressUpList(list);
                    }

                    @Override
                    public void errorMessage(String message) {
                        super.errorMessage(message);
                        // Example: page 1 or 0 reports true, a failed refresh; page 3 reports
                        // false.
                        mRootView.errorMessage(page <= 1);
                    }
                });
    }

    /**
     * 免费领取
     */
    public void getFurn(int furniture, int component, final int position) {
        // TreeMap orders the keys as component then furniture.
        Map<String, Object> map = new TreeMap<>();
        map.put("furniture", furniture);
        map.put("component", component);
        mModel.getFurn(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.getFurn(position);
                    }
                });
    }

    /**
     * 金币购买
     */
    public void getGoldFurn(int furniture, int component, final double price, final int position) {
        // Same body as getFurn, and only the model call differs. The price is not sent; it is kept
        // for the success callback.
        Map<String, Object> map = new TreeMap<>();
        map.put("furniture", furniture);
        map.put("component", component);
        mModel.getGoldFurn(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.getGoldFurn(price, position);
                    }
                });
    }

    /**
     * Base cleanup runs first, then the injected references are set to null.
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
