/*
 * Loads the study room list by passing join_count, page and page_size to
 * PointService.loadStudyRooms and returning the Observable it gives, with no mapping in between.
 * The service comes from the repository manager in the constructor. onDestroy nulls it together
 * with the injected Gson and Application after the base cleanup, ending the model's use.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class StudyRoomModel extends BaseModel implements com.normedex.diy.mvp.contract.StudyRoomContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;

    @Inject
    public StudyRoomModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new PointService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> loadRoomList(int join_count, int page, int page_size) {
        return apiService.loadStudyRooms(join_count, page, page_size);
    }


}
