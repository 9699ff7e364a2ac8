/*
 * Lets a role fragment's presenter read and write warm data: getWarmRole loads it, and addWarmRole
 * and updateWarmRole forward body and eqw maps. They delegate to the same getWarmInfo, addWarm and
 * updateWarm service calls that WarmChangeModel uses, so both models reach identical service
 * methods. The apiService2 field is built in the constructor and nulled by onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.WarmRoleContract;
import io.reactivex.Observable;

@FragmentScope
public class WarmRoleModel extends BaseModel implements WarmRoleContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService2;
    @Inject
    public WarmRoleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService2 = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService2 = null;
    }

    @Override
    public Observable<ObserverResponse> updateWarmRole(Map<String, Object> body, Map<String, Object> eqw) {
        // Argument order matters: body goes first and eqw second, matching the service call's
        // parameter order.
        return apiService2.updateWarm(body, eqw);
    }

    @Override
    public Observable<ObserverResponse> addWarmRole(Map<String, Object> body, Map<String, Object> eqw) {
        return apiService2.addWarm(body, eqw);
    }

    @Override
    public Observable<ObserverResponse> getWarmRole() {
        return apiService2.getWarmInfo();
    }
}
