/*
 * Loads the market's category labels for one type. getMarketLabel forwards the type to the model,
 * passes true to RxHelper's transformer and gives the decoded List<LabelBean> to the view's
 * marketLabel. Errors stay with the subscriber helper and the injected RxErrorHandler, and the
 * view gets no error callback.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.MSquareContract;
import com.normedex.diy.mvp.ui.entity.LabelBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class MSquarePresenter extends BasePresenter<MSquareContract.Model, MSquareContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MSquarePresenter(MSquareContract.Model model, MSquareContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取市场分类标签
     */
    public void getMarketLabel(int type) {
        // The type argument reaches the model unchanged; no range is checked here.
        mModel.getMarketLabel(type).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<LabelBean>>(mErrorHandler, new TypeToken<List<LabelBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<LabelBean> labels) {
                        mRootView.marketLabel(labels);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling these fields after super.onDestroy drops the presenter's hold on the Application
        // and the other injected services.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
