/*
 * Supplies the sticker sort screen's data calls by forwarding each request to one ApiService2
 * built from the repository manager in the constructor, returning its Observable unchanged, with
 * no caching or mapping here. Dagger creates the model for an activity-scoped component and fills
 * gson and application after construction. onDestroy clears all three references, so every request
 * method must run before it.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class StickerSortModel extends BaseModel implements com.normedex.diy.mvp.contract.StickerSortContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 apiService;
    @Inject
    public StickerSortModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Built eagerly so each request method can use it without a null check until onDestroy
        // clears it.
        apiService=new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> saveStickerSort(Map<String, Object> sticker_group_id, Map<String, Object> catidLists) {
        return apiService.saveStickerSort(sticker_group_id, catidLists);
    }

    @Override
    public Observable<ObserverResponse> loadStickerCategory(int module_ids) {
        // The second argument is fixed at 2000 on every call, so callers choose only module_ids.
        return apiService.loadStickerCategory(module_ids,2000);
    }

    @Override
    public Observable<ObserverResponse> searchStickerLabels(Map<String, Object> sticker_group_id) {
        return apiService.searchStickerLabels(sticker_group_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService=null;
    }
}
