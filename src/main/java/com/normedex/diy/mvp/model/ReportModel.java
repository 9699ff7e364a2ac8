package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.b0_2;
import okhttp3.a0_2.c_2;
import scope.ActivityScope;

@ActivityScope
public class ReportModel extends BaseModel implements contract.ReportContract.ReportModelContract {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public ReportModel(i_2 appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public b0_2<ObserverResponse> submitReport(Map<String, Object> params, Map<String, Object> extraParams) {
        return service.submitReport(params, extraParams);
    }

    @Override
    public b0_2<ObserverResponse> loadReportReasons() {
        return service.getReportReasons();
    }

    @Override
    public b0_2<ObserverResponse> uploadReportImage(c_2 part, Map<String, String> fields) {
        return service.uploadReportImage(part, fields);
    }

    @Override
    public void onDestroy() {
        // After teardown, all three service methods throw NullPointerException.
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
