/*
 * Drives a paged list screen: it fetches a notice by id, loads template pages, and sends praise
 * and collect requests for a template, handing each result back to the view. Every request follows
 * one chain: a model call, the shared scheduler transform bound to the root view, then an
 * ErrorHandleSubscriber whose onSuccess calls into the view. The only state kept between calls is
 * the page counter, which loadTemplates resets and advances, so list loads should run one at a
 * time to keep page numbers in order.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.mvp.contract.WorldListContract;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class WorldListPresenter extends BasePresenter<WorldListContract.Model, WorldListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;


    /** 页码 */
    private int page = 1;

    @Inject
    public WorldListPresenter(WorldListContract.Model model, WorldListContract.View rootView) {
        super(model, rootView);
    }

    /** 加载公告 */
    public void requestHomeNotice(int id) {
        // Only onSuccess is overridden, so request and data errors go to the subscriber's default
        // handling and the view receives no call.
        mModel.getWorldListById( id)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<HomeNoticeBean>(errorHandler, new TypeToken<HomeNoticeBean>() {

                }.getType()) {
                    @Override
                    public void onSuccess(HomeNoticeBean data) {
                        mRootView.onHomeNoticeLoaded(data);

                    }

                });
    }


    /** 获取列表数据 */
    public void loadTemplates(final int id, final boolean isFirst, final int pageSize) {
        // A first load restarts at page 1, and a later call reuses whatever page the last success
        // left. For example, two successful loads leave page at 3, and a call with isFirst true
        // then asks for page 1 again.
        if (isFirst) {
            page = 1;
        }

        mModel.getWorldListPage(id, page, pageSize)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler, new TypeToken<List<TemplateBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        // Both failure paths end the view's loading state and pass isFirst so the
                        // view can tell a refresh from a load-more. Page is left unchanged, so the
                        // next call retries the same page.
                        mRootView.finishLoading(isFirst);
                    }

                    @Override
                    public void onDataError(String msg, List<TemplateBean> data) {
                        super.onDataError(msg, data);
                        mRootView.finishLoading(isFirst);
                    }

                    @Override
                    public void onSuccess(List<TemplateBean> data) {
                        mRootView.onTemplatesLoaded(isFirst, data);
                        // The counter advances only after the view has the data, so a page that
                        // fails is requested again rather than skipped.
                        page += 1;
                    }
                });
    }

    /** 点赞 */
    public void praise(TemplateBean template, int productionPosition) {
        // A template owned by the current user is refused locally with a toast, before any request
        // is built.
        if (template.getUserId() == UserPrefs.getUserId()) {
            ToastUtils.show("不能点赞自己的");
            return;
        }

        // The request body holds only the template id, under the key journal.
        Map<String, Object> params = new TreeMap<>();
        params.put("journal", template.getId());

        mModel.queryWorldList(params).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object data) {
                mRootView.onPraised(template, productionPosition);
            }
        });
    }

    /** 收藏 */
    public void collect(TemplateBean template, int productionPosition) {
        // This is the same self-check as in praise, with its own toast.
        if (template.getUserId() == UserPrefs.getUserId()) {
            ToastUtils.show("不能收藏自己的");
            return;
        }

        Map<String, Object> params = new TreeMap<>();
        params.put("journal", template.getId());

        mModel.countWorldList(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object data) {
                mRootView.onCollected(template, productionPosition);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after the base teardown and drops the injected references, so the destroyed
        // presenter no longer holds them.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
