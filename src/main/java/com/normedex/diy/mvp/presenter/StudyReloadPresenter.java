/*
 * Loads the list of reload types and submits category id lists in two ways, reporting a boolean
 * outcome to the view for each submission. Both submit methods build the same pair of parameter
 * maps: a JSONArray and the original List of ids, both under the key "list". The model receives
 * both maps. Only submitReloadGoods carries a position, which goes back to the view on success.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.ReloadTypeBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyReloadContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

import org.json.JSONArray;

@ActivityScope
public class StudyReloadPresenter extends BasePresenter<StudyReloadContract.Model, StudyReloadContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public StudyReloadPresenter(StudyReloadContract.Model model, StudyReloadContract.View view) {
        super(model, view);
    }

    public void loadReloadTypes(){
        // The response goes straight to showReloadTypes, with no error override, so a failure
        // produces no view callback from this method.
        mModel.reloadStudy().compose(RxUtils.applySchedulers(true,mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ReloadTypeBean>>(errorHandler,new TypeToken<List<ReloadTypeBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<ReloadTypeBean> data) {
                        mRootView.showReloadTypes(data);
                    }
                });
    }
    public void submitReloadTypes(List<Integer> categoryIds){
        // Ids are copied in order; an empty list yields an empty JSONArray, which is still
        // submitted.
        JSONArray jsonArray=new JSONArray();
        for (int i=0;i<categoryIds.size();i++){
            jsonArray.put(categoryIds.get(i));
        }
        Map<String,Object> params=new TreeMap<>();
        Map<String,Object> params2=new TreeMap<>();
        params.put("list",jsonArray);
        // params2 holds the caller's own List object rather than a copy, so changing categoryIds
        // before the request is built could change what is sent.
        params2.put("list",categoryIds);
        mModel.submitReloadTypes(params,params2).compose(RxUtils.applySchedulers(true,mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response body is ignored; only success or failure reaches the view.
                        mRootView.onSavePartsResult(true);
                    }

                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // super runs first so the base error handling is kept, and then the view
                        // is told the save failed.
                        mRootView.onSavePartsResult(false);
                    }
                });
    }

    public void submitReloadGoods(List<Integer> categoryIds, final int position){
        JSONArray jsonArray=new JSONArray();
        for (int i=0;i<categoryIds.size();i++){
            jsonArray.put(categoryIds.get(i));
        }
        Map<String,Object> params=new TreeMap<>();
        Map<String,Object> params2=new TreeMap<>();
        params.put("list",jsonArray);
        // Same pair of maps as submitReloadTypes, but the request goes to submitReloadGoods.
        params2.put("list",categoryIds);
        mModel.submitReloadGoods(params,params2).compose(RxUtils.applySchedulers(true,mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The caller's position is passed back only on success.
                        mRootView.onBuyGoodsResult(true,position);
                    }

                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // Failure sends 0 instead of the caller's position, so the view should
                        // read position only when the flag is true.
                        mRootView.onBuyGoodsResult(false,0);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; the injected references are then cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
