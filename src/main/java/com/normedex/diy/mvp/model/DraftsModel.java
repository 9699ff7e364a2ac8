/*
 * Serves the drafts screen. Listing journals by page, deleting journals and fetching one journal's
 * detail are all forwarded unchanged to an ApiService created from the repository manager. Results
 * come back as that service's Observable, with no caching. The injected Gson and Application
 * fields are set after construction and are cleared with the service in onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.DraftsContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 *  草稿箱
 */
@ActivityScope
public class DraftsModel extends BaseModel implements DraftsContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService apiService;
    @Inject
    public DraftsModel(IRepositoryManager repositoryManager) {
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
    public Observable<ObserverResponse> getJournal(int pageNo, int pageSize) {
        // No range check happens here, so a zero or negative page number or size reaches the
        // service unchanged.
        return apiService.getJournal(pageNo, pageSize);
    }

    @Override
    public Observable<ObserverResponse> delJournals(Map<String, Object> map) {
        return apiService.delJournals(map);
    }

    @Override
    public Observable<ObserverResponse> getJournalDetail(int journalId, int pageNo) {
        return apiService.getJournalDetail(journalId, pageNo);
    }



}
