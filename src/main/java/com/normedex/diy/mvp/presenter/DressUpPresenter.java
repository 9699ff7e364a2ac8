/*
 * Loads the dress-up categories for an activity-scoped view. getDressUpLabel asks the model for
 * the list, runs it through RxHelper's IO-to-main transformer and, on success, hands the list
 * straight to the view's dressUpLabel. The presenter keeps no state of its own beyond the injected
 * services.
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
import com.normedex.diy.mvp.contract.DressUpContract;
import com.normedex.diy.mvp.ui.entity.LabelBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class DressUpPresenter extends BasePresenter<DressUpContract.Model, DressUpContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public DressUpPresenter(DressUpContract.Model model, DressUpContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取装扮分类
     */
    public void getDressUpLabel() {
        // The anonymous TypeToken subclass keeps the full List<LabelBean> type at runtime, which
        // erasure would drop from a plain class literal. The helper therefore receives the element
        // type as well as List.
        mModel.getDressUpType().compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<LabelBean>>(mErrorHandler, new TypeToken<List<LabelBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<LabelBean> labels) {
                        mRootView.dressUpLabel(labels);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references only after the base teardown has run.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
