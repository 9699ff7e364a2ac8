/*
 * Fetches journal templates and journal details by delegating each call to an ApiService built
 * from the repository manager. The integer arguments are passed through without any checks. Dagger
 * sets mGson and mApplication after construction, and onDestroy clears those fields together with
 * the service.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.TemplateListContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class TemplateListModel extends BaseModel implements TemplateListContract.Model
{
    @Inject
    Gson mGson;

    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public TemplateListModel(IRepositoryManager repositoryManager)
    {
        super(repositoryManager);
        // Each TemplateListModel builds its own ApiService from the repository manager it was
        // given.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mGson = null;
        this.mApplication = null;
        // After this, both request methods would dereference a null service, so they must not be
        // called once onDestroy has run.
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getJournalTemplate(int isHot, int pageNum)
    {
        // isHot and pageNum are forwarded unchanged; no range or sign check happens here, so a
        // value such as 0 or -1 reaches the service exactly as given.
        return apiService.getJournalTemplate(isHot, pageNum);
    }

    @Override
    public Observable<ObserverResponse> getJournalDetail(int journalId, int pageNum)
    {
        // As with getJournalTemplate, the returned Observable is passed straight through, and the
        // caller owns subscription and threading.
        return apiService.getJournalDetail(journalId, pageNum);
    }
}
