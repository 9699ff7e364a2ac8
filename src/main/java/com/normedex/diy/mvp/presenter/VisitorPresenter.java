/*
 * Presenter that pages through visitor lists for a tab type. It keeps the next page number in page
 * and sends each loaded list, with its refresh flag, to the view. Failures are handled only by the
 * base subscriber.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.contract.VisitorContract;
import com.normedex.diy.mvp.ui.entity.VisitorBean;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class VisitorPresenter extends BasePresenter<VisitorContract.Model, VisitorContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next page to request. It starts at 1 and is shared by every tabType.
     */
    private int page = 1;

    @Inject
    public VisitorPresenter(VisitorContract.Model model, VisitorContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Only refresh resets page, and tabType does not. Loading another tab with refresh false
     * therefore asks for the next page of the old count. For example, two successful loads leave
     * page at 3. A refresh call then sends page 1 and, on success, leaves page at 2.
     */
    public void loadVisitors(int tabType, final boolean refresh){
        if(refresh){
            this.page = 1;
        }
        mModel.getVisitors(tabType,page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<VisitorBean>>(errorHandler,
                        new TypeToken<List<VisitorBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<VisitorBean> data) {
                        mRootView.showVisitors(data,refresh);
                        page ++;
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
