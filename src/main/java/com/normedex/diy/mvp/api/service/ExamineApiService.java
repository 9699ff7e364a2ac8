/*
 * Builds the signed requests of the review and referral screens and hands them off in two ways.
 * The two query methods return the raw Observable for the caller to schedule and subscribe. The
 * others pass it to ServiceCalls, which runs it off the main thread and answers the ResultCallback
 * on it. Calls without a parameter map carry ApiService.signD. The two write actions instead build
 * a TreeMap of parameters and sign it with an MD5 digest of the MapUtils.getSign2 string followed
 * by ApiService.APP_KEY, sending the same map as the request parameters.
 */
package com.normedex.diy.mvp.api.service;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.IRepositoryManager;
import com.normedex.diy.mvp.api.Api;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;
import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.mvp.ui.referrals.entity.AuReferralsRBean;
import com.normedex.diy.mvp.ui.referrals.entity.ReferralsBean;
import com.normedex.diy.utils.MapUtils;
import com.normedex.diy.utils.Md5Utils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests of the review (examine) and referral screens.
 */
public class ExamineApiService {

    /**
     * Source of the Retrofit Api proxy; a constructor sets it once and every method uses it.
     */
    IRepositoryManager mRepositoryManager;

    /**
     * Takes the repository manager from the caller rather than from the application component.
     */
    public ExamineApiService(IRepositoryManager mRepositoryManager) {
        this.mRepositoryManager = mRepositoryManager;
    }

    /**
     * Looks the manager up through BaseApp.getInstance(), so this only works once the application
     * instance is available.
     */
    public ExamineApiService() {
        this.mRepositoryManager = ServiceCalls.repositoryManager();
    }

    /**
     * Returns the request unsubscribed; the caller picks the threads and reads the
     * ObserverResponse itself.
     */
    public Observable<ObserverResponse> queryReferrals() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryReferrals(ApiService.signD);
    }

    public Observable<ObserverResponse> queryReferralRecords() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryReferralRecords(ApiService.signD);
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type List<AuReferralsRBean>, which
     * erasure would reduce to a bare List, so the response data can be converted into typed beans;
     * the callback receives null if the request fails.
     */
    public void getAuditors(ResultCallback<List<AuReferralsRBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getAuditors(ApiService.signD), new TypeToken<List<AuReferralsRBean>>() {
        }.getType(), callback);
    }

    public void getApprentices(ResultCallback<List<AuReferralsRBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getApprentices(ApiService.signD), new TypeToken<List<AuReferralsRBean>>() {
        }.getType(), callback);
    }

    /**
     * Passes status, the time range and page straight through after the signature, with no checks
     * or defaults applied here.
     */
    public void fetchExamineList(int status, String startTime, String endTime, int page, ResultCallback<List<ExamineBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchExamineList(ApiService.signD, status, startTime, endTime, page), new TypeToken<List<ExamineBean>>() {
        }.getType(), callback);
    }

    /**
     * Same as fetchExamineList but with state and opId sent ahead of the filters.
     */
    public void getExamineList(int state, int opId, int status, String startTime, String endTime, int page, ResultCallback<List<ExamineBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getExamineList(ApiService.signD, state, opId, status, startTime, endTime, page), new TypeToken<List<ExamineBean>>() {
        }.getType(), callback);
    }

    /**
     * The TreeMap hands its entries out in key order ("id", "status", "type") whatever order they
     * were put in, so any walk over params meets them in that order; the callback gets true only
     * when the server accepts.
     */
    public void reviewExamine(int type, int status, int id, ResultCallback<Boolean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        params.put("status", status);
        params.put("id", id);
        // Signing and sending use the same map, so any new parameter must be put into params
        // before this call to be covered by the digest.
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .reviewExamine(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }

    public void getRecommendList(int filterId, String startTime, String endTime, int page, ResultCallback<List<ReferralsBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRecommendList(ApiService.signD, filterId, startTime, endTime, page), new TypeToken<List<ReferralsBean>>() {
        }.getType(), callback);
    }

    /**
     * Takes the same time range and page as getRecommendList plus state and a filter type, and
     * also yields ReferralsBean lists or null.
     */
    public void getReviewedList(int state, int filterType, int filterId, String startTime, String endTime, int page, ResultCallback<List<ReferralsBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getReviewedList(ApiService.signD, state, filterType, filterId, startTime, endTime, page), new TypeToken<List<ReferralsBean>>() {
        }.getType(), callback);
    }

    /**
     * Sorted key order here is "day", "journal_id", "list_type", "ref_type"; the snake_case map
     * keys, not the camelCase Java names, are what is signed and sent.
     */
    public void setRecommend(int day, int listType, int refType, int journalId, ResultCallback<Boolean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("day", day);
        params.put("list_type", listType);
        params.put("ref_type", refType);
        params.put("journal_id", journalId);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setRecommend(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }
}
