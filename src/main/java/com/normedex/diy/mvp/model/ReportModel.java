/*
 * Activity-scoped data layer for reports: it loads the reason list, uploads an image as a
 * multipart part with string fields, and submits the report with two maps. All three calls go
 * through one ApiService2 built in the constructor. Each method returns the service's Observable
 * untouched.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class ReportModel extends BaseModel implements com.normedex.diy.mvp.contract.ReportContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public ReportModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> submitReport(Map<String, Object> params, Map<String, Object> extraParams) {
        // Both maps are passed through unchanged and in this order; extraParams is not merged into
        // params here.
        return service.submitReport(params, extraParams);
    }

    @Override
    public Observable<ObserverResponse> loadReportReasons() {
        return service.getReportReasons();
    }

    @Override
    public Observable<ObserverResponse> uploadReportImage(MultipartBody.Part part, Map<String, String> fields) {
        // The part and its fields are built by the caller, and nothing here sets a content type or
        // checks for null.
        return service.uploadReportImage(part, fields);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
