/*
 * getJournalTemplate pages through one label's templates, with the page and refresh flag supplied
 * by the caller. It hands each page to templateList and, on error, passes back isRefresh so the
 * view knows which kind of load failed. getJournalDetail fetches one journal's content as a
 * JsonBean and gives it to the view's getJournalDetail. It passes true to observableIO2Main.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.TemplateListContract;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Journal templates of one label, and a template's content for the editor.
 */
@FragmentScope
public class TemplateListPresenter extends BasePresenter<TemplateListContract.Model, TemplateListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public TemplateListPresenter(TemplateListContract.Model model, TemplateListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取模板列表
     */
    public void getJournalTemplate(final boolean isRefresh, boolean isShowLoading, int label, int page) {
        // isRefresh is captured only for the error path; success passes the list without it. In
        // ThemeListPresenter, by contrast, both callbacks carry the flag.
        mModel.getJournalTemplate(label, page).compose(RxHelper.observableIO2Main(isShowLoading, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<TemplateBean>>(mErrorHandler, new TypeToken<List<TemplateBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<TemplateBean> list) {
                        mRootView.templateList(list);
                    }

                    @Override
                    public void errorMessage(String message) {
                        // The base handling runs first, then the view hears which kind of load
                        // failed.
                        super.errorMessage(message);
                        mRootView.errorMessage(isRefresh);
                    }
                });
    }

    /**
     * 获取模板详情
     */
    public void getJournalDetail(int journal) {
        // The second argument is fixed at 1 for every detail request from this presenter.
        mModel.getJournalDetail(journal, 1).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<JsonBean>(mErrorHandler, new TypeToken<JsonBean>() {
                }.getType()) {
                    @Override
                    public void success(JsonBean jsonBean) {
                        mRootView.getJournalDetail(jsonBean);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are cleared only after the base teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
