/*
 * Fetches ChangeTabBean tabs and submits lists of getClothing values from ChangeChildBean items
 * through the model, echoing the caller's own arguments to the view once a request succeeds. Each
 * call chains the model observable through RxUtils.applySchedulers and an ErrorHandleSubscriber,
 * whose onSuccess is the only route to mRootView. Both submit methods send role_type 1 plus the
 * clothing values in two parallel maps, one holding a JSONArray and one a List<Integer>. They
 * differ in filtering, in the model method called and in the view callback.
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

import com.normedex.diy.mvp.contract.WarmRoleContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;

import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class WarmRolePresenter extends BasePresenter<WarmRoleContract.Model, WarmRoleContract.View> {

    /**
     * Field-injected alongside the constructor arguments; all three are nulled in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public WarmRolePresenter(WarmRoleContract.Model model, WarmRoleContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Hands the fetched list straight to showTabs; nothing is cached in the presenter.
     */
    public void loadTabs() {

        mModel.getWarmRole()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeTabBean>>(mErrorHandler, new TypeToken<List<ChangeTabBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ChangeTabBean> changeTabBeans) {
                        mRootView.showTabs(changeTabBeans);
                    }
                });
    }

    /**
     * Sends the filtered clothing values through updateWarmRole. The view still gets the full
     * datas list, skipped entries included, plus the id, which is never sent. Example: clothing
     * values 5, -10000, 7 produce clothing [5, 7]. If every entry is skipped, an empty array is
     * still sent.
     */
    public void submitRolesWithId(List<ChangeChildBean> datas, long id) {
        List<Integer> ids = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            // -10000 and -10001 are skipped here
            if (-10000 == datas.get(i).getClothing() || -10001 == datas.get(i).getClothing()) {

            } else {
                ids.add(datas.get(i).getClothing());
                jsonArray.put(datas.get(i).getClothing());
            }
        }
        // TreeMap orders keys alphabetically, so each map iterates clothing before role_type. The
        // two maps carry the same values, in JSONArray and List form.
        Map<String, Object> maps = new TreeMap<>();
        Map<String, Object> maps1 = new TreeMap<>();
        maps.put("role_type", 1);
        maps.put("clothing", jsonArray);
        maps1.put("role_type", 1);
        maps1.put("clothing", ids);
        mModel.updateWarmRole(maps, maps1)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object response) {
                        mRootView.onPurchaseSuccess(datas, id);
                    }
                });
    }

    /**
     * Unlike submitRolesWithId, no value is filtered here, so -10000 and -10001 are sent if
     * present. The request goes through addWarmRole, and the flag is only echoed to onSaveResult.
     */
    public void submitRolesWithFlag(List<ChangeChildBean> datas, boolean flag) {
        List<Integer> ids = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            ids.add(datas.get(i).getClothing());
            jsonArray.put(datas.get(i).getClothing());
        }
        Map<String, Object> maps = new TreeMap<>();
        Map<String, Object> maps1 = new TreeMap<>();
        maps.put("role_type", 1);
        maps.put("clothing", jsonArray);
        maps1.put("role_type", 1);
        maps1.put("clothing", ids);
        mModel.addWarmRole(maps, maps1)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object response) {
                        mRootView.onSaveResult(datas, flag);
                    }
                });
    }

    /**
     * Base teardown runs first, then the injected references are dropped. Any later call would
     * build its subscriber with a null error handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
