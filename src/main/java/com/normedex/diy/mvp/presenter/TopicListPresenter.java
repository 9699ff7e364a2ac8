/*
 * Drives a fragment's template list for one topic: paged loading, plus like and collect actions on
 * a single template. Loading resets the page cursor on refresh, requests the current page and
 * advances the cursor after each successful reply. Like and collect first compare the template's
 * owner with the stored user id and stop with a toast on a match. Otherwise they send the
 * template's journal value and, on success, return the same bean and list position to the view so
 * it can update that entry.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.TopicListContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class TopicListPresenter extends BasePresenter<TopicListContract.Model, TopicListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    // Next page to request; reset to 1 on refresh.
    private int pageIndex = 1;

    @Inject
    public TopicListPresenter(TopicListContract.Model model, TopicListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * ifShowLoading goes to RxUtils.applySchedulers; refresh is handed back unchanged to showData
     * so the view knows which kind of load the page belongs to.
     */
    public void loadTemplates(int topic_id, int type, int category_id, boolean refresh, boolean ifShowLoading) {
        if (refresh) {
            pageIndex = 1;
        }
        mModel.loadTopicPage(topic_id, type, category_id, pageIndex).compose(RxUtils.applySchedulers(ifShowLoading, mRootView)).subscribe(new ApiSubscriber<List<TemplateBean>>(errorHandler, new TypeToken<List<TemplateBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<TemplateBean> templateBeans) {
                mRootView.showData(refresh, templateBeans);
                // There is no null or empty check here, so any successful reply moves the cursor;
                // a refresh followed by one success leaves pageIndex at 2.
                pageIndex++;
            }
        });
    }

    public void likeTemplate(final TemplateBean bean, final int position) {

        // Users may not like their own templates.
        if (bean.getUserId() == UserPrefs.getUserId()) {
            ToastUtils.show("不能点赞自己的");
            return;
        }

        // A TreeMap keeps the request keys in sorted order.
        Map<String, Object> params = new TreeMap<>();
        params.put("journal", bean.getJournal());
        mModel.likeTopicJournal(params).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                // bean and position are the caller's own values, not data from the reply, which is
                // ignored.
                mRootView.onLikeClick(bean, position);
            }
        });
    }

    public void collectTemplate(final TemplateBean bean, final int position) {
        // Users may not collect their own templates.
        if (bean.getUserId() == UserPrefs.getUserId()) {
            ToastUtils.show("不能收藏自己的");
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("journal", bean.getJournal());
        // Unlike likeTemplate, this passes true for the flag that loadTemplates fills from
        // ifShowLoading, so the loading indicator is shown.
        mModel.collectTopicJournal(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                mRootView.onCollectClick(bean, position);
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
