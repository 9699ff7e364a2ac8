/*
 * Loads one journal for display and lets the user collect a journal that is not their own.
 * loadJournal forwards the server's JsonBean to showJournal. collectJournal checks the owner
 * against the stored user id and posts the journal's id. When the server accepts, it hands the
 * same bean back through onCollectToggled. Between calls the presenter holds nothing but the
 * injected helpers.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.JournalDetailContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class JournalDetailPresenter extends BasePresenter<JournalDetailContract.Model, JournalDetailContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public JournalDetailPresenter(JournalDetailContract.Model model, JournalDetailContract.View rootView) {
        super(model, rootView);
    }

    public void loadJournal(int journalId) {
        // The second argument is always 0 here; only the journal id varies.
        mModel.fetchJournalEntries(journalId, 0).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<JsonBean>(errorHandler, new TypeToken<JsonBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(JsonBean jsonBean) {
                        mRootView.showJournal(jsonBean);
                    }
                });
    }

    /**
     * journal must be non-null. If its owner is the current user, a toast is shown and nothing is
     * sent. onCollectToggled is then never called.
     */
    public void collectJournal(final JsonBean journal) {
        if (journal.getUserId() == UserPrefs.getUserId()) {
            ToastUtils.show("不能收藏自己的");
            return;
        }
        Map<String, Object> collectMap = new TreeMap<>();
        // Only the journal id is sent, under the key journal; the rest of the bean stays local.
        collectMap.put("journal", journal.getId());
        mModel.collectJournal(collectMap).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {

                        // The reply body is ignored. The view gets back the very bean that was
                        // passed in, not anything from the response.
                        mRootView.onCollectToggled(journal);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are released after the base teardown. Neither request may start after this.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
