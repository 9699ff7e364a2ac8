/*
 * Serves a fragment-scoped topic list: one paged load and two actions on a journal, like and
 * collect, each sent through one ApiService2 built in the constructor. Every method returns the
 * service's Observable untouched, leaving subscription and error handling to the caller. With
 * @FragmentScope one instance is kept per fragment component, and onDestroy nulls the service
 * along with the injected Gson and Application.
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

import io.reactivex.Observable;

@FragmentScope
public class TopicListModel extends BaseModel implements com.normedex.diy.mvp.contract.TopicListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public TopicListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadTopicPage(int tag_id, int tag_types, int tag_id_lists, int order_id) {
        // All four integers go through in the order received, with no validation.
        return apiService.loadTopicPage(tag_id, tag_types, tag_id_lists,order_id);
    }

    @Override
    public Observable<ObserverResponse> likeTopicJournal(Map<String, Object> map) {
        return apiService.likeTopicJournal(map);
    }

    @Override
    public Observable<ObserverResponse> collectTopicJournal(Map<String, Object> map) {
        return apiService.collectTopicJournal(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;

        this.apiService = null;
    }
}
