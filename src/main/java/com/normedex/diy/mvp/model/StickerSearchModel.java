/*
 * Activity-scoped data layer for sticker search: searches go through the shared searchByType call
 * with a fixed first argument, and saves forward a caller-built map. Both use one ApiService2
 * created in the constructor and return its Observable unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 表情搜索
 */
@ActivityScope
public class StickerSearchModel extends BaseModel implements com.normedex.diy.mvp.contract.StickerSearchContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public StickerSearchModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> searchSticker(String type, int page) {
        // The literal 4 is always sent as searchByType's first argument, while the caller's type
        // string and page fill the other two.
        return service.searchByType(4, type, page);
    }

    @Override
    public Observable<ObserverResponse> saveSticker(Map<String, Object> params) {
        // The map is passed as-is, with no null or empty check here.
        return service.saveSticker(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
