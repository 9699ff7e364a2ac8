/*
 * A fragment-scoped model for a dress-up list. The paged list call and the two map-based queries,
 * getGoldFurn and getFurn, forward their arguments unchanged to an ApiService created from the
 * repository manager and return its Observable. Gson and Application arrive by field injection
 * after construction and are cleared in onDestroy along with the service.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.DressUpListContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class DressUpListModel extends BaseModel implements DressUpListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public DressUpListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getDressUpList(int pageNo, int pageSize) {
        // The page number and size are passed in the order the service expects, with no
        // validation, so zero or negative values reach it unchanged.
        return apiService.getDressUpList(pageNo, pageSize);

    }

    @Override
    public Observable<ObserverResponse> getGoldFurn(Map<String, Object> map) {
        // The map is handed over as it is: its keys and values are neither checked nor copied
        // here, and the same holds for getFurn.
        return apiService.getGoldFurn(map);
    }

    @Override
    public Observable<ObserverResponse> getFurn(Map<String, Object> map) {
        return apiService.getFurn(map);
    }


}
