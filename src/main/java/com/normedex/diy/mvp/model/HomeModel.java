/*
 * Implements HomeContract.Model as a thin pass-through: every request method hands its arguments,
 * untouched, to an ApiService built in the constructor, and returns that call's Observable of
 * ObserverResponse. No method here subscribes to the result, caches it, or reads mGson and
 * mApplication. The move, set and recovery methods and userSign take a string map, and this class
 * neither checks nor adds keys to it. The class is marked FragmentScope, and onDestroy drops all
 * three references.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.HomeContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class HomeModel extends BaseModel implements HomeContract.Model {
    private ApiService apiService;
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Created directly from the repository manager, so request methods work right after
        // construction without waiting for field injection.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // From here on each request method throws NullPointerException, because apiService is
        // null.
        this.apiService = null;
    }



    @Override
    public Observable<ObserverResponse> getDefaultInfo() {
        return apiService.getDefaultInfo();
    }

    @Override
    public Observable<ObserverResponse> getHomeInfo() {
        return apiService.getHomeInfo();
    }

    @Override
    public Observable<ObserverResponse> moveRole(Map<String, String> query) {
        // Passes the map as received, so an empty map is forwarded, not rejected.
        return apiService.moveRole(query);
    }

    @Override
    public Observable<ObserverResponse> setRole(Map<String, String> query) {
        return apiService.setRole(query);
    }

    @Override
    public Observable<ObserverResponse> movePets(Map<String, String> query) {
        return apiService.movePets(query);
    }

    @Override
    public Observable<ObserverResponse> setPets(Map<String, String> query) {
        return apiService.setPets(query);
    }

    @Override
    public Observable<ObserverResponse> moveFurn(Map<String, String> query) {
        return apiService.moveFurn(query);
    }

    @Override
    public Observable<ObserverResponse> setFurn(Map<String, String> query) {
        return apiService.setFurn(query);
    }

    @Override
    public Observable<ObserverResponse> recoveryFurn(Map<String, String> query) {
        return apiService.recoveryFurn(query);
    }

    @Override
    public Observable<ObserverResponse> getSignInfo() {
        return apiService.getSignInfo();
    }

    @Override
    public Observable<ObserverResponse> userSign(Map<String, String> query) {
        return apiService.userSign(query);
    }

    @Override
    public Observable<ObserverResponse> getSignSun() {
        return apiService.getSignSun();
    }

    @Override
    public Observable<ObserverResponse> getKnapsackLabel() {
        return apiService.getKnapsackLabel();
    }

    /**
     * cate and page go through in that order with no range check here, so a zero or negative page
     * reaches ApiService as it is.
     */
    @Override
    public Observable<ObserverResponse> getKnapsack(int cate, int page) {
        return apiService.getKnapsack(cate,page);
    }

    @Override
    public Observable<ObserverResponse> getUserInfo() {
        return apiService.getUserInfo();
    }
}
