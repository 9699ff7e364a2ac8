/*
 * Handles theme data by forwarding five request methods to an ApiService built from the repository
 * manager: fetching the user's theme, paging the theme list, replacing a theme, and the two furn
 * requests. Each method returns the service's Observable unchanged and adds no checks. Dagger
 * injects mGson and mApplication after construction. onDestroy releases them along with the
 * service, and after that none of the request methods may be called.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.ThemeListContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class ThemeListModel extends BaseModel implements ThemeListContract.Model {
    @Inject
    Gson mGson;

    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public ThemeListModel(IRepositoryManager repositoryManager)
    {
        super(repositoryManager);
        // Each ThemeListModel owns its own ApiService, which shares the injected repository
        // manager.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mGson = null;
        this.mApplication = null;
        // All five request methods dereference apiService, so each of them throws
        // NullPointerException once this has run.
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getUserTheme(int scene)
    {
        // scene is passed through unchanged, and its meaning is defined by ApiService.
        return apiService.getUserTheme(scene);
    }

    @Override
    public Observable<ObserverResponse> getThemeList(int pageNum)
    {
        // pageNum goes to the service as given, without any bounds check here.
        return apiService.getThemeList(pageNum);
    }

    @Override
    public Observable<ObserverResponse> replaceTheme(Map<String, String> params)
    {
        // The map is handed over as the same reference, with no copy and no null check, so callers
        // should not change it while the request may still read it.
        return apiService.replaceTheme(params);
    }

    @Override
    public Observable<ObserverResponse> getGoldFurn(Map<String, Object> params)
    {
        // This takes Map<String, Object> rather than the String-valued map used by replaceTheme,
        // so the values can be of any type.
        return apiService.getGoldFurn(params);
    }

    @Override
    public Observable<ObserverResponse> getFurn(Map<String, Object> params)
    {
        // getFurn uses the same kind of parameter map as getGoldFurn and the same pass-through
        // delegation.
        return apiService.getFurn(params);
    }
}
