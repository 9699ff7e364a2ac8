package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.contract.WarmChangeContract;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;

/**
 * Activity-scoped presenter for the dress-up screen. It loads the clothing tabs and saves what is
 * worn or listed.
 */
@ActivityScope
public class WarmChangePresenter extends BasePresenter<WarmChangeContract.Model, WarmChangeContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public WarmChangePresenter(WarmChangeContract.Model model, WarmChangeContract.View rootView) {
        super(model, rootView);
    }

    //获取换装列表
    public void loadChangeTabs(){
        // Fetches the clothing tabs once and passes them to showTabs on success.
        mModel.getWarmChange()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeTabBean>>(errorHandler,
                        new TypeToken<List<ChangeTabBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<ChangeTabBean> data) {
                        mRootView.showTabs(data);
                    }
                });
    }
    //保存服饰改变
    public void saveClothing(List<ChangeChildBean> childs, final long roleId){
        // Each child's getClothing() value goes into both a JSONArray and a List. The model receives two
        // maps with the same keys and values in different containers, so children with getClothing() of 3
        // and 7 send clothing [3,7] in both.
        List<Integer> clothes = new ArrayList<>();
        JSONArray params1 = new JSONArray();
        for(int i=0;i<childs.size();i++){
            clothes.add(childs.get(i).getClothing());
            params1.put(childs.get(i).getClothing());
        }
        Map<String,Object> params = new TreeMap<>();
        Map<String,Object> requestBody = new TreeMap<>();
        // role_type is always 1 here. roleId is not sent; it is only handed back to
        // showChildren.
        params.put("role_type",1);
        params.put("clothing",params1);
        requestBody.put("role_type",1);
        requestBody.put("clothing",clothes);
        mModel.updateWarmChange(params, requestBody)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.showChildren(childs,roleId);
                    }
                });
    }

    /**
     * 服装穿戴
     */
    public void saveClothingByRole(final int roleType, List<ChangeChildBean> clothes,
                            final List<ChangeChildBean> items, final boolean withClothes){
        // A null or empty clothes list does not stop the request. It is sent with an empty
        // clothing array in both maps.
        List<Integer> clothObj = new ArrayList<>();
        JSONArray params1 = new JSONArray();
        if(clothes != null && clothes.size() > 0){
            for(int i=0;i<clothes.size();i++){
                clothObj.add(clothes.get(i).getClothing());
                params1.put(clothes.get(i).getClothing());
            }
        }
        Map<String,Object> params = new TreeMap<>();
        Map<String,Object> requestBody = new TreeMap<>();
        params.put("role_type",roleType);
        params.put("clothing",params1);
        requestBody.put("role_type",roleType);
        requestBody.put("clothing",clothObj);
        mModel.addWarmChange(params,requestBody)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        // items and withClothes are not sent. They pass straight through to
                        // onSaveResult along with roleType and the original clothes.
                        mRootView.onSaveResult(roleType,clothes,items,withClothes);
                    }
                });
    }

    /**
     * 保存穿戴列表
     */
    public void saveClothingList(final int roleType, List<ChangeChildBean> clothes,
                                   final boolean withClothes){
        // Unlike the other save methods, this list is built from getDressUp(). A null or empty clothes list
        // still sends an empty list.
        List<Integer> clothObj = new ArrayList<>();
        JSONArray params1 = new JSONArray();
        if(clothes != null && clothes.size() > 0){
            for(int i=0;i<clothes.size();i++){
                clothObj.add(clothes.get(i).getDressUp());
                params1.put(clothes.get(i).getDressUp());
            }
        }
        Map<String,Object> params = new TreeMap<>();
        Map<String,Object> requestBody = new TreeMap<>();
        params.put("list",params1);
        requestBody.put("list",clothObj);
        mModel.saveWarmChange(params,requestBody)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        // There is no items argument here, so a new empty list stands in for it in
                        // onSaveResult.
                        mRootView.onSaveResult(roleType,clothes,new ArrayList<>(),withClothes);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the injected references are cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
