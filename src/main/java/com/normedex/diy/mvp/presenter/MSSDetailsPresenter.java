/*
 * getMarketDetail passes the element id to the model and hands the returned list to the view's
 * getMarketDetail. getEle and goldBuyEle both build a sorted map of element, content and type,
 * with type fixed at 4. They differ in the model call and in what the view hears: getEle reports
 * with no arguments, while goldBuyEle passes back the price it was given. The price is never sent
 * in the request; it only travels to the view on success.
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
import com.normedex.diy.mvp.contract.MSSDetailsContract;
import com.normedex.diy.mvp.ui.entity.MSItemBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sticker set details: its contents, and obtaining it free or with gold.
 */
@ActivityScope
public class MSSDetailsPresenter extends BasePresenter<MSSDetailsContract.Model, MSSDetailsContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MSSDetailsPresenter(MSSDetailsContract.Model model, MSSDetailsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取贴纸详情
     */
    public void getMarketDetail(int element) {
        mModel.getMarketDetail(element).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<MSItemBean>>(mErrorHandler, new TypeToken<List<MSItemBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<MSItemBean> list) {
                        mRootView.getMarketDetail(list);
                    }
                });
    }

    /**
     * 免费/会员获取
     */
    public void getEle(int element, int content) {
        // TreeMap keeps the keys sorted, so the map iterates as content, element, type whatever
        // the insertion order.
        Map<String, Object> map = new TreeMap<>();
        map.put("element", element);
        map.put("content", content);
        // Type is fixed at 4 in this presenter, whereas MarketListPresenter takes the type from
        // its caller.
        map.put("type", 4);
        mModel.getEle(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.getEle();
                    }
                });
    }

    /**
     * 金币购买
     */
    public void goldBuyEle(int element, final double price) {
        Map<String, Object> map = new TreeMap<>();
        map.put("element", element);
        // Content is fixed at 0 for a gold purchase, unlike getEle, which sends the caller's
        // content value.
        map.put("content", 0);
        map.put("type", 4);
        mModel.goldBuyEle(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        // price is final so the anonymous subscriber can capture it; the view
                        // receives exactly the value that was passed in.
                        mRootView.goldBuyEle(price);
                    }
                });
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
