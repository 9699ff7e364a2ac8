/*
 * Runs the adopt store: loadStore pages through store items, and buyPet purchases one, both
 * reporting back to the view. The page field is the only state kept between calls. A refresh
 * resets it to 1, and a success with a non-empty list moves it forward. Purchase results pass the
 * caller's index and price back to the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.adoptPet.entity.StoreBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class AdoptStorePresenter extends BasePresenter<com.normedex.diy.mvp.contract.AdoptStoreContract.Model, com.normedex.diy.mvp.contract.AdoptStoreContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    /**
     * The next page to request, starting at 1. It is read when a request is built and changed only
     * by loadStore.
     */
    private int page = 1;

    @Inject
    public AdoptStorePresenter(com.normedex.diy.mvp.contract.AdoptStoreContract.Model model, com.normedex.diy.mvp.contract.AdoptStoreContract.View rootView) {
        super(model, rootView);
    }

    public void loadStore(boolean isRefresh) {
        if (isRefresh) page = 1;
        // The page size is fixed at 1000. For example, a refresh asks for page 1. If 20 items come
        // back, the view gets them with isRefresh true and page becomes 2. An empty or null list
        // leaves page unchanged.
        mModel.queryStoreItems(page, 1000)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new HttpResultSubscriber<List<StoreBean>>(rxErrorHandler,
                        new TypeToken<List<StoreBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<StoreBean> list) {
                        mRootView.setStoreList(isRefresh, list);
                        if (list != null && list.size() > 0)
                            page++;
                    }
                });
    }

    public void buyPet(int fid, int number, int index, int price) {
        Map<String, Object> map = new TreeMap<>();
        map.put("fid", fid);
        map.put("number", number);
        // Only fid and number are sent. price is passed back to the view untouched.
        mModel.queryStoreDetail(map)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler,
                        new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onBuyResult(true, index, price);
                    }

                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        // On a request error the view gets index 0 rather than the caller's index,
                        // together with the price. Other error types run only the base handling
                        // and do not call onBuyResult.
                        mRootView.onBuyResult(false, 0, price);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
