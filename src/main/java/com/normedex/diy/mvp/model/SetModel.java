/*
 * Forwards logout and account-deletion requests to an ApiService that it builds from the
 * repository manager, and returns that service's Observables unchanged. Dagger fills mGson and
 * mApplication after the constructor has run. onDestroy drops the service along with those fields,
 * so no request method may be called after it.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.SetContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SetModel extends BaseModel implements SetContract.Model
{
    @Inject
    Gson mGson;

    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public SetModel(IRepositoryManager repositoryManager)
    {
        super(repositoryManager);
        // The service is created here rather than injected, so each SetModel has its own
        // ApiService tied to the same repository manager.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mGson = null;
        this.mApplication = null;
        // Once this is null, loginOut and delAccount throw NullPointerException, so callers must
        // stop using the model after onDestroy.
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> loginOut()
    {
        // No scheduling or error handling is added here; subscribing and choosing threads is left
        // to the caller.
        return apiService.loginOut();
    }

    @Override
    public Observable<ObserverResponse> delAccount()
    {
        return apiService.delAccount();
    }
}
