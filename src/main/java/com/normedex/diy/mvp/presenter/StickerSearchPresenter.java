/*
 * Runs a paged sticker search and saves a single sticker choice, sending each result to the view.
 * searchStickers keeps a page counter: a refresh resets it to 1, and each successful load moves it
 * forward. Calls with refresh false therefore fetch the next page of whatever query string is
 * passed. saveSticker sends three ids to the model. On success it hands the view its remaining
 * arguments unchanged, so the view can update the matching row.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.MSItemBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StickerSearchContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class StickerSearchPresenter extends BasePresenter<StickerSearchContract.Model, StickerSearchContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next page to request. It starts at 1, is reset by a refresh and is advanced only after a
     * successful load. Example: a refresh followed by two more calls requests pages 1, 2 and 3 if
     * each one succeeds.
     */
    private int page=1;

    @Inject
    public StickerSearchPresenter(StickerSearchContract.Model model, StickerSearchContract.View view) {
        super(model, view);
    }

    public void searchStickers(final boolean refresh, String str){
        if(refresh){
            page=1;
        }
        mModel.searchSticker(str,page).compose(RxUtils.applySchedulers(false,mRootView))
                .subscribe(new ErrorHandleSubscriber<List<MSItemBean>>(errorHandler,new TypeToken<List<MSItemBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<MSItemBean> data) {
                        mRootView.onDataLoaded(refresh,data);
                        // The counter moves only on success, so if onSuccess is not reached, the
                        // next call asks for the same page again.
                        page++;
                    }
                });
    }

    public void saveSticker(int elementId, final int contentId, final int typeId,final int position,final String faceTag,final boolean grey){
        // A TreeMap keeps the keys sorted, so the parameters reach the model in key order rather
        // than insertion order.
        Map<String,Object> params=new TreeMap<>();
        params.put("element",elementId);
        params.put("conte",contentId);
        params.put("element_type",typeId);
        mModel.saveSticker(params).compose(RxUtils.applySchedulers(true,mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        // position, grey, typeId and faceTag are passed back exactly as received;
                        // of these, only typeId was also sent in the request.
                        mRootView.onStickerUpdated(position, grey, typeId, faceTag);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; the injected references are then cleared so this presenter
        // keeps none of them after destruction.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
