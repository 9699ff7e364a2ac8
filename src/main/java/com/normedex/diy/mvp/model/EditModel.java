/*
 * Serves the edit screen through nine contract methods: queries with value or paging arguments,
 * no-argument getWeather and getJournalBook, two map-based saves and a multipart file upload.
 * Every method forwards its arguments unchanged to one ApiService created from the repository
 * manager and returns that service's Observable. No state is kept between calls apart from that
 * service. Gson and Application are field-injected after construction and are cleared with the
 * service in onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.EditContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

@ActivityScope
public class EditModel extends BaseModel implements EditContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public EditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The single service instance is shared by all nine methods. It is null after onDestroy,
        // so calls made after that point fail.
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
    public Observable<ObserverResponse> getBPLabel(int hotValue) {
        return apiService.getBPLabel(hotValue);
    }

    @Override
    public Observable<ObserverResponse> getBPList(int hotlabels, int pageNo, int pageSize) {
        // The arguments are forwarded in the order hotlabels, pageNo, pageSize. Swapping them
        // would request a different page or label, and nothing here would report an error.
        return apiService.getBPList(hotlabels, pageNo, pageSize);
    }

    @Override
    public Observable<ObserverResponse> getUserSti(int value) {
        return apiService.getUserSti(value);
    }

    @Override
    public Observable<ObserverResponse> getUserStiCon(int first, int pageNo) {
        // The two ints go through positionally as first and pageNo, without a range check.
        return apiService.getUserStiCon(first, pageNo);
    }

    @Override
    public Observable<ObserverResponse> getWeather() {
        return apiService.getWeather();
    }

    @Override
    public Observable<ObserverResponse> saveJournal(Map<String, Object> map) {
        // The journal map is passed through as it is, with no validation or copying here.
        return apiService.saveJournal(map);
    }

    @Override
    public Observable<ObserverResponse> getJournalBook() {
        return apiService.getJournalBook();
    }

    @Override
    public Observable<ObserverResponse> updateFile(MultipartBody.Part fileParts) {
        // The multipart part goes through unchanged. Building it with its file body and form name
        // happens in the caller, because this model does not build it.
        return apiService.updateFile(fileParts);
    }

    @Override
    public Observable<ObserverResponse> saveEditReward(Map<String, Object> stringStringMap) {
        // The parameter is named stringStringMap but holds Object values. It is forwarded
        // unchanged, exactly like the map in saveJournal.
        return apiService.saveEditReward(stringStringMap);
    }

}
