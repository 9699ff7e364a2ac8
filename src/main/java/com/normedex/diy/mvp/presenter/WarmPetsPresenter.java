/*
 * Fetches a list of ChangeTabBean tabs and submits the getDressUp values of chosen ChangeChildBean
 * items through the injected model. Each request is an observable from mModel, composed with
 * RxUtils.applySchedulers and subscribed with an ErrorHandleSubscriber. That subscriber's
 * onSuccess is the only path back to mRootView, and failures are left to its base handling. The
 * two submit methods build the same payload and differ only in the model call and the view
 * callback. onDestroy nulls the injected fields after the base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.WarmPetsContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;

import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class WarmPetsPresenter extends BasePresenter<WarmPetsContract.Model, WarmPetsContract.View> {

    /**
     * Field-injected alongside the constructor arguments; each of these three fields is set to
     * null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public WarmPetsPresenter(WarmPetsContract.Model model, WarmPetsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Hands the fetched list to onTabsLoaded unchanged. The anonymous TypeToken subclass passes
     * the full List<ChangeTabBean> type to the subscriber, which generic erasure would otherwise
     * drop.
     */
    public void loadTabs() {

        mModel.getWarmPets()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeTabBean>>(mErrorHandler, new TypeToken<List<ChangeTabBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ChangeTabBean> changeTabBeans) {
                        mRootView.onTabsLoaded(changeTabBeans);
                    }
                });
    }

    /**
     * Collects getDressUp of every item, in list order, and sends the two maps through
     * saveWarmPets. An empty list still sends a request with an empty list, and a null list throws
     * at datas.size(). The id is never sent; on success the original datas and id are echoed to
     * onBuySuccess.
     */
    public void submitPetsWithId(List<ChangeChildBean> datas, long id) {
        List<Integer> ids = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            ids.add(datas.get(i).getDressUp());
            jsonArray.put(datas.get(i).getDressUp());
        }

        // Both maps hold the same single key with the same values, one as a JSONArray and one as a
        // Java List; TreeMap keeps their keys sorted.
        Map<String, Object> maps = new TreeMap<>();
        Map<String, Object> maps1 = new TreeMap<>();
        maps.put("list", jsonArray);
        maps1.put("list", ids);
        mModel.saveWarmPets(maps, maps1)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object response) {
                        mRootView.onBuySuccess(datas, id);
                    }
                });
    }

    /**
     * Builds the same payload as submitPetsWithId but sends it through updateWarmPets. The flag is
     * never sent and only comes back through onDressUpSuccess.
     */
    public void submitPetsWithFlag(List<ChangeChildBean> datas, boolean flag) {
        List<Integer> ids = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            ids.add(datas.get(i).getDressUp());
            jsonArray.put(datas.get(i).getDressUp());
        }

        Map<String, Object> maps = new TreeMap<>();
        Map<String, Object> maps1 = new TreeMap<>();
        maps.put("list", jsonArray);
        maps1.put("list", ids);
        mModel.updateWarmPets(maps, maps1)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object response) {
                        mRootView.onDressUpSuccess(datas, flag);
                    }
                });
    }

    /**
     * Base teardown runs first, then the injected references are dropped. A load or submit called
     * afterwards would pass a null mErrorHandler into its new subscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
