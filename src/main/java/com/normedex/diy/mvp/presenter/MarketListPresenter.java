/*
 * getMarketStickers and getMarketOther differ only in the model call and the extra type argument.
 * Both subscribe a new ListSubscriber, which hands the list to marketList and, on error, tells the
 * view whether the failed load was a refresh. The page number comes from the caller, because this
 * presenter keeps no paging state. getEle and goldBuyEle send element, content and type as a
 * sorted map. On success they echo the list position, plus the price for gold, back to the view.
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
import com.normedex.diy.mvp.contract.MarketListContract;
import com.normedex.diy.mvp.ui.entity.MSItemBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One market label's items (stickers, or the other three element types), and obtaining them.
 */
@FragmentScope
public class MarketListPresenter extends BasePresenter<MarketListContract.Model, MarketListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MarketListPresenter(MarketListContract.Model model, MarketListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取贴纸列表
     */
    public void getMarketStickers(final boolean isRefresh, boolean isShowLoading, int label, int page) {
        // The two flags play different roles. isShowLoading goes to the RxHelper transformer,
        // while isRefresh is kept by ListSubscriber only for the error callback.
        mModel.getMarketStickers(label, page).compose(RxHelper.observableIO2Main(isShowLoading, mRootView))
                .subscribe(new ListSubscriber(isRefresh));
    }

    /**
     * 获取其他三类列表
     */
    public void getMarketOther(final boolean isRefresh, boolean isShowLoading, int type, int label, int page) {
        // Follows the same path as getMarketStickers, with the element type also sent to the
        // model.
        mModel.getMarketOther(type, label, page).compose(RxHelper.observableIO2Main(isShowLoading, mRootView))
                .subscribe(new ListSubscriber(isRefresh));
    }

    /**
     * 免费/会员获取
     */
    public void getEle(int element, int content, int type, final int position) {
        Map<String, Object> map = new TreeMap<>();
        map.put("element", element);
        map.put("content", content);
        map.put("type", type);
        mModel.getEle(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        // position is not sent to the server; it only comes back to the view once
                        // the request succeeds.
                        mRootView.getEle(position);
                    }
                });
    }

    /**
     * 金币购买
     */
    public void goldBuyEle(int element, int content, int type, final double price, final int position) {
        Map<String, Object> map = new TreeMap<>();
        map.put("element", element);
        map.put("content", content);
        map.put("type", type);
        mModel.goldBuyEle(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.goldBuyEle(price, position);
                    }
                });
    }

    /**
     * A named subscriber shared by both list loads, so the refresh flag and the error path are
     * written once. Each request builds its own instance, so each keeps its own isRefresh.
     */
    private class ListSubscriber extends ErrorHandleSubscriberHelper<List<MSItemBean>> {
        private final boolean isRefresh;

        ListSubscriber(boolean isRefresh) {
            // mErrorHandler is read from the outer presenter at the moment the subscriber is
            // built.
            super(mErrorHandler, new TypeToken<List<MSItemBean>>() {
            }.getType());
            this.isRefresh = isRefresh;
        }

        @Override
        public void success(List<MSItemBean> list) {
            mRootView.marketList(list);
        }

        @Override
        public void errorMessage(String message) {
            // The base error handling runs before the view hears of the failure. success does not
            // look at isRefresh.
            super.errorMessage(message);
            mRootView.errorMessage(isRefresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
