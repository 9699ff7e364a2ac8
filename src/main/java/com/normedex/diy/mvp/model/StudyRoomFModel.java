/*
 * Implements StudyRoomContract2's model by forwarding its one request to
 * PointService.loadStudyRooms, the same call StudyRoomModel.loadRoomList makes with the same three
 * arguments. The service is built in the constructor and, with the field-injected Gson and
 * Application, set to null by onDestroy after BaseModel's cleanup, so loadRoomFriends cannot be
 * called afterwards.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.contract.StudyRoomContract2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class StudyRoomFModel extends BaseModel implements StudyRoomContract2.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;

    @Inject
    public StudyRoomFModel(IRepositoryManager repositoryManager) {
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
    public Observable<ObserverResponse> loadRoomFriends(int join_count, int page, int page_size) {
        // join_count, page and page_size are passed in that order with no checks.
        return apiService.loadStudyRooms(join_count, page, page_size);
    }



}
