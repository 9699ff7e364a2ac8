/*
 * Exposes the study room, points and store requests as Observables for the caller to schedule,
 * subscribe and parse, using a repository manager the caller supplies. Calls without maps pass
 * ApiService.signD with their paging and filter arguments. Calls with maps sign them with an MD5
 * digest of the getSign2 string followed by ApiService.APP_KEY. In the submit methods that take
 * two maps, the first map only feeds the signature and the second is what is sent.
 */
package com.normedex.diy.mvp.api.service;

import com.jess.arms.integration.IRepositoryManager;
import com.normedex.diy.mvp.api.Api;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.utils.MapUtils;
import com.normedex.diy.utils.Md5Utils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Requests of the study room and points screens.
 */
public class PointService {

    /**
     * Set only by the constructor; a null manager would throw on the first request.
     */
    IRepositoryManager mRepositoryManager;

    public PointService(IRepositoryManager mRepositoryManager) {
        this.mRepositoryManager = mRepositoryManager;
    }

    /**
     * The same map is signed and sent, so every key must be in params before the call; nothing is
     * added here.
     */
    public Observable<ObserverResponse> exchangePoints(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .exchangePoints(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> getPointSummary() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getPointSummary(ApiService.signD);
    }

    /**
     * Only a page size is sent, with no page number.
     */
    public Observable<ObserverResponse> getConcentrationRecord(int page_size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getConcentrationRecord(ApiService.signD, page_size);
    }

    public Observable<ObserverResponse> loadStudyHome() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadStudyHome(ApiService.signD);
    }

    /**
     * page and pageSize go to the server as given; zero or negative values are not checked here.
     */
    public Observable<ObserverResponse> loadStudyPage(int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadStudyPage(ApiService.signD, page, pageSize);
    }

    /**
     * store_type, category_id and pageSize are forwarded in that order after the signature.
     */
    public Observable<ObserverResponse> reloadGoods(int store_type, int category_id, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .reloadGoods(ApiService.signD, store_type, category_id, pageSize);
    }

    public Observable<ObserverResponse> reloadGoodsPage(int store_type, int type, int page_size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .reloadGoodsPage(ApiService.signD, store_type, type, page_size);
    }

    public Observable<ObserverResponse> reloadStudy() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .reloadStudy(ApiService.signD);
    }

    /**
     * The digest comes from start_time while end_time is the map sent, so the caller decides
     * separately what the digest covers and what the request carries.
     */
    public Observable<ObserverResponse> submitReloadTypes(Map<String, Object> start_time, Map<String, Object> end_time) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitReloadTypes(Md5Utils.digest(MapUtils.getSign2(start_time) + ApiService.APP_KEY), end_time);
    }

    /**
     * Same split as submitReloadTypes: sticker_group_id feeds the digest, and haveCatidList is
     * sent.
     */
    public Observable<ObserverResponse> submitReloadGoods(Map<String, Object> sticker_group_id, Map<String, Object> haveCatidList) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitReloadGoods(Md5Utils.digest(MapUtils.getSign2(sticker_group_id) + ApiService.APP_KEY), haveCatidList);
    }

    /**
     * join_count, page and page_size are passed on unchanged.
     */
    public Observable<ObserverResponse> loadStudyRooms(int join_count, int page, int page_size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadStudyRooms(ApiService.signD, join_count, page, page_size);
    }

    public Observable<ObserverResponse> loadStoreItems(int type, int price_sort, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadStoreItems(ApiService.signD, type, price_sort, pageSize);
    }

    public Observable<ObserverResponse> getWhiteList() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWhiteList(ApiService.signD);
    }

    /**
     * body feeds the digest and eqw is the map sent, the same split as in the other two-map
     * submits.
     */
    public Observable<ObserverResponse> submitWhiteList(Map<String, Object> body, Map<String, Object> eqw) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitWhiteList(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), eqw);
    }
}
