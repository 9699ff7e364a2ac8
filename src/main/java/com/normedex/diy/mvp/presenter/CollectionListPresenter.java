/*
 * Pages through a list of TemplateBean for an id and lets the user cancel a collected template.
 * The page counter is reset by fresh and advanced only after a successful page reaches the view.
 * collectTemplate sends the template's id, and on success it reports the same bean and list
 * position back to the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.TemplateBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CollectionListContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class CollectionListPresenter extends BasePresenter<CollectionListContract.Model, CollectionListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    /**
     * Next page to request; a fresh load resets it to 1 and each successful page adds one.
     */
    private int page = 1;

    @Inject
    public CollectionListPresenter(CollectionListContract.Model model, CollectionListContract.View rootView) {
        super(model, rootView);
    }


    public void loadCollectionList(int id, boolean fresh) {
        if (fresh)
            this.page = 1;
        mModel.loadCollectionList(id, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler, new TypeToken<List<TemplateBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<TemplateBean> templateBeans) {
                        // The view receives the fresh flag together with the page; page is
                        // advanced only after this call.
                        mRootView.showCollectionList(fresh, templateBeans);
                        page++;
                    }
                });

    }

    public void collectTemplate(TemplateBean tb,int position){
        // Single-entry map keyed "journal" holding the template id. The response body is typed as
        // Object and never read; only success matters.
        Map<String, Object> params = new TreeMap<>();
        params.put("journal",tb.getId());
        mModel.loadCollectionByParams(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        // tb and position are the caller's own arguments, passed back unchanged.
                        mRootView.onCancelCollectSuccess(tb,position);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }

}
