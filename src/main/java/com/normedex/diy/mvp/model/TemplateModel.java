/*
 * Loads journal labels by delegating to an ApiService built from the repository manager, returning
 * the service's Observable as is. Dagger injects mGson and mApplication after construction.
 * onDestroy clears them along with the service.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.TemplateContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TemplateModel extends BaseModel implements TemplateContract.Model
{
    @Inject
    Gson mGson;

    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public TemplateModel(IRepositoryManager repositoryManager)
    {
        super(repositoryManager);
        // The service is per instance and shares the repository manager passed to the constructor.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mGson = null;
        this.mApplication = null;
        // getJournalLabel would throw NullPointerException after this, so the model must not be
        // used once destroyed.
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getJournalLabel()
    {
        // Nothing is transformed here; subscription, threading and errors are handled by whoever
        // subscribes.
        return apiService.getJournalLabel();
    }
}
