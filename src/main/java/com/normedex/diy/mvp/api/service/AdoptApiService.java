/*
 * Serves the pet adoption screens in two styles: methods that return the Observable from the Api
 * interface unsubscribed, and methods that pass the same kind of request to ServiceCalls together
 * with a ResultCallback. Callback methods use ServiceCalls.done where the callback takes a
 * Boolean, and ServiceCalls.enqueue where the response is parsed into a given Class or Type.
 * Requests are signed with ApiService.signD when no map is involved. Otherwise the signature is an
 * MD5 digest of MapUtils.getSign2 over the parameter map followed by ApiService.APP_KEY.
 * getHomeData and getPetConf also write a non-null result into the AppConfig singleton before
 * calling back.
 */
package com.normedex.diy.mvp.api.service;

import com.normedex.diy.mvp.ui.sharedp.AppConfig;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.IRepositoryManager;
import com.normedex.diy.mvp.api.Api;
import com.normedex.diy.mvp.ui.adoptPet.entity.CodexBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetConfBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetHomeBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.PetInfoBean;
import com.normedex.diy.mvp.ui.adoptPet.entity.StoreBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.utils.MapUtils;
import com.normedex.diy.utils.Md5Utils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests of the pet adoption screens: the Observable calls models use, and callback calls screens use.
 */
public class AdoptApiService {

    /**
     * Source of the Api service for every request. A constructor sets it once, and each method
     * reads it when called.
     */
    IRepositoryManager mRepositoryManager;

    public AdoptApiService(IRepositoryManager mRepositoryManager) {
        this.mRepositoryManager = mRepositoryManager;
    }

    /**
     * Takes the manager from ServiceCalls.repositoryManager() instead of a caller-supplied one, so
     * instances built this way use whatever that method returns.
     */
    public AdoptApiService() {
        this.mRepositoryManager = ServiceCalls.repositoryManager();
    }

    public Observable<ObserverResponse> queryCodex() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryCodex(ApiService.signD);
    }

    /**
     * The signature is computed when this method runs, from the entries the map holds at that
     * moment: the MD5 of getSign2(params) followed by APP_KEY. Entries changed after the call are
     * not covered by it.
     */
    public Observable<ObserverResponse> adoptPet(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .adoptPet(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> queryAdoptRank() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryAdoptRank(ApiService.signD);
    }

    public Observable<ObserverResponse> queryStoreItems(int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryStoreItems(ApiService.signD, page, size);
    }

    public Observable<ObserverResponse> queryStoreDetail(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryStoreDetail(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public void claim(int petId, ResultCallback<Boolean> callback) {
        // A one-entry map holding only pet_id. The same map object is both signed and sent, so the
        // digest always matches the request's single parameter.
        Map<String, Object> params = new TreeMap<>();
        params.put("pet_id", petId);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .claim(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }

    /**
     * Hits the same endpoint as queryCodex. The anonymous TypeToken subclass keeps the generic
     * List<CodexBean> type past erasure, so ServiceCalls.enqueue can hand a typed list to the
     * callback.
     */
    public void getCodexList(ResultCallback<List<CodexBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryCodex(ApiService.signD), new TypeToken<List<CodexBean>>() {
        }.getType(), callback);
    }

    public void getHomeData(ResultCallback<Boolean> callback) {
        // PetInfoBean is not generic, so a plain Class is passed instead of a TypeToken. The
        // explicit type argument gives the lambda's petInfo its type.
        ServiceCalls.<PetInfoBean>enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getHomeData(ApiService.signD), PetInfoBean.class, petInfo -> {
            // A null result leaves the pet info already held by AppConfig untouched, and the
            // callback then gets false. The write happens before onResult, so code run from the
            // callback reads the new value.
            if (petInfo != null) {
                AppConfig.getInstance().setPetInfo(petInfo);
            }
            callback.onResult(petInfo != null);
        });
    }

    public void getPetConf(ResultCallback<PetConfBean> callback) {
        ServiceCalls.<PetConfBean>enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getPetConf(ApiService.signD), new TypeToken<PetConfBean>() {
        }.getType(), petConf -> {
            // Follows the same caching rule as getHomeData, but the callback receives the bean
            // itself, which may be null, instead of a Boolean.
            if (petConf != null) {
                AppConfig.getInstance().setPetConf(petConf);
            }
            callback.onResult(petConf);
        });
    }

    public void getPets(int userId, ResultCallback<List<PetHomeBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getPets(ApiService.signD, userId), new TypeToken<List<PetHomeBean>>() {
        }.getType(), callback);
    }

    /**
     * Reuses the store endpoint with page 1 and size 1000, asking for the list in one request.
     * Entries past the first 1000 are not requested here.
     */
    public void getStoreList(ResultCallback<List<StoreBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryStoreItems(ApiService.signD, 1, 1000), new TypeToken<List<StoreBean>>() {
        }.getType(), callback);
    }

    public void setPetToHome(int id, ResultCallback<Boolean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setPetToHome(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }

    public void togglePetAccompany(int petId, ResultCallback<Boolean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("pet_id", petId);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .togglePetAccompany(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }

    public void updateNickname(String nickname, ResultCallback<Boolean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("nickname", nickname);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updateNickname(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }

    /**
     * The TreeMap iterates its keys as id, type, x, y. Coordinates go out as given, with no range
     * check here. The parsed PetInfoBean is passed on but, unlike in getHomeData, it is not
     * written to AppConfig.
     */
    public void updatePetPosition(int id, int type, int x, int y, ResultCallback<PetInfoBean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("type", type);
        params.put("x", x);
        params.put("y", y);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updatePetPosition(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<PetInfoBean>() {
        }.getType(), callback);
    }
}
