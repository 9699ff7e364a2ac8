/*
 * Holds the injected error handler, application and app manager next to its model and view, and
 * sends no requests of its own. Its only behaviour is releasing those three references in
 * onDestroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.LevelsAndAchievementsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class LevelsAndAchievementsPresenter extends BasePresenter<LevelsAndAchievementsContract.Model, LevelsAndAchievementsContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public LevelsAndAchievementsPresenter(LevelsAndAchievementsContract.Model model, LevelsAndAchievementsContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the three injected references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
