/*
 * Loads sticker categories page by page, saves a category order the user has chosen, and runs a
 * label search whose outcome reaches the view as an item-move result. loadLabels uses a page
 * counter that a refresh resets to 1 and each success advances. saveSortOrder sends the same id
 * sequence in two forms to the model: a JSONArray and a plain list, both under the key "stis".
 * searchLabels reports true to onItemMoved on success and false from each of its three error
 * callbacks. In every case it passes the drag indices back untouched.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StickerSortContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

import org.json.JSONArray;

@ActivityScope
public class StickerSortPresenter extends BasePresenter<StickerSortContract.Model, StickerSortContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next category page to fetch. It is reset to 1 by a refresh and advanced only inside
     * onSuccess, so a failed load is retried at the same page.
     */
    private int page=1;

    @Inject
    public StickerSortPresenter(StickerSortContract.Model model, StickerSortContract.View view) {
        super(model, view);
    }

    public void loadLabels(final boolean refresh){
        if(refresh){
            page=1;
        }
        mModel.loadStickerCategory(page).compose(RxUtils.applySchedulers(false,mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ElementLabelBean>>(errorHandler,new TypeToken<List<ElementLabelBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<ElementLabelBean> list) {
                        mRootView.onStickerListLoaded(refresh,list);
                        // The counter is advanced after the view has the list. Example: with the
                        // counter at 2, a refresh loads page 1 and leaves it at 2.
                        page++;
                    }
                });
    }
    public void saveSortOrder(List<ElementLabelBean> labels){
        // Ids are copied in list order, so index i in both collections is the label at index i. An
        // empty list sends two empty collections.
        JSONArray jsonArray=new JSONArray();
        List templList=new ArrayList();
        for (int i=0;i<labels.size();i++){
            jsonArray.put(labels.get(i).getId());
            templList.add(labels.get(i).getId());
        }
        Map<String,Object> params=new TreeMap<>();
        Map<String,Object> params2=new TreeMap<>();
        // params holds the JSONArray form and params2 the List form of the same ids; the model
        // receives both maps.
        params.put("stis",jsonArray);
        params2.put("stis",templList);
        mModel.saveStickerSort(params,params2).compose(RxUtils.applySchedulers(true,mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object o) {

                        // The response body is ignored; success is signalled to the view only
                        // through onSelectedDeleted.
                        mRootView.onSelectedDeleted();
                    }
                });
    }

    public void searchLabels(final String str, final boolean isRemove, final int dragIndex, final int toIndex){
        TreeMap<String,Object> params=new TreeMap<>();
        // Only the search string goes to the model. isRemove, dragIndex and toIndex stay on the
        // client for use in the callbacks.
        params.put("str",str);
        mModel.searchStickerLabels(params).compose(RxUtils.applySchedulers(false,mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ElementLabelBean>>(errorHandler,new TypeToken<List<ElementLabelBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<ElementLabelBean> list) {
                        // Success reports true with the original isRemove, dragIndex and toIndex.
                        // The returned list itself is not passed on.
                        mRootView.onItemMoved(true,isRemove, dragIndex, toIndex);
                    }

                    @Override
                    public void onDataError(String errorCode, List<ElementLabelBean> value) {
                        // Each error override calls super first, so the base handling still runs,
                        // and then reports false with the same indices.
                        super.onDataError(errorCode, value);
                        mRootView.onItemMoved(false,isRemove, dragIndex, toIndex);
                    }

                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        super.onServerError(errorCode, errorMsg);
                        mRootView.onItemMoved(false,isRemove, dragIndex, toIndex);
                    }

                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        mRootView.onItemMoved(false,isRemove, dragIndex, toIndex);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; the injected references are then dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
