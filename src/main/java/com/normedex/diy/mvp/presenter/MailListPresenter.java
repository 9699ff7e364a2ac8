/*
 * Pages through two lists, plain mails and relation-binding messages, and acts on single items:
 * opening a mail, answering a binding request and deleting a mail. The two lists keep separate
 * page counters, each counted from 1, so refreshing one leaves the other's position alone. Each
 * request reports to the view from its onSuccess handler. operateRelationBind also overrides
 * onStatusError.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.BindRelationMessageBean;
import com.normedex.diy.mvp.ui.entity.OpRelationBindBean;
import com.normedex.diy.mvp.ui.entity.UserMailBean;
import com.normedex.diy.mvp.ui.entity.UserMailDetailBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.MailListContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class MailListPresenter extends BasePresenter<MailListContract.Model, MailListContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next page of mails. Example: after a refresh and two successful loads the next request asks
     * for page 3. A failed load does not advance it.
     */
    private int pageIndex = 1;
    /**
     * Next page of relation messages. It is kept apart from pageIndex so the two lists page
     * independently.
     */
    private int relationPageIndex = 1;

    @Inject
    public MailListPresenter(MailListContract.Model model, MailListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * fetchMailDetail takes no page size here. The counter advances only after a successful page.
     */
    public void loadMails(boolean isRefresh) {
        if (isRefresh)
            pageIndex = 1;

        mModel.fetchMailDetail(pageIndex).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserMailBean>>(errorHandler, new TypeToken<List<UserMailBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserMailBean> listData) {
                        mRootView.showUserMails(listData, isRefresh);
                        pageIndex++;
                    }
                });
    }

    public void loadMailRewards(final int mailId, final String title,final UserMailBean userMailBean) {
        // Only mailId is sent. The reply, a list of reward beans, goes to showMailDetail together
        // with the caller's id, title and userMailBean.
        mModel.markMailRead(mailId).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserMailDetailBean.RewardBean>>(errorHandler, new TypeToken<List<UserMailDetailBean.RewardBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserMailDetailBean.RewardBean> userMailDetailBean) {
                        mRootView.showMailDetail(mailId, userMailDetailBean, title, userMailBean);
                    }
                });

    }

    public void loadRelationMessages(boolean isRefresh) {
        if (isRefresh)
            relationPageIndex = 1;
        // Unlike loadMails, this request carries the page in a map under the key page.
        Map<String, Object> pageMap = new TreeMap<>();
        pageMap.put("page", relationPageIndex);
        mModel.queryMailList(pageMap).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<BindRelationMessageBean>>(errorHandler, new TypeToken<List<BindRelationMessageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<BindRelationMessageBean> listData) {
                        mRootView.showBindRelationMessages(listData, isRefresh);
                        relationPageIndex++;
                    }
                });

    }

    public void operateRelationBind(final BindRelationMessageBean bind, final int type) {
        // A TreeMap iterates these keys as record, relation, to, type. bind must be non-null, and
        // type is sent as given.
        Map<String, Object> relationMap = new TreeMap<>();
        relationMap.put("record", bind.getRecord());
        relationMap.put("to", bind.getUser());
        relationMap.put("type", type);
        relationMap.put("relation", bind.getRelation_id());
        mModel.sendMail(relationMap).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<OpRelationBindBean>(errorHandler, new TypeToken<OpRelationBindBean>() {
                }.getType()) {
                    // Overridden without calling super, so for this request a status code leads
                    // only to showRechargeTip.
                    @Override
                    public void onStatusError(int e) {
                        mRootView.showRechargeTip();
                    }

                    @Override
                    public void onSuccess(OpRelationBindBean opRelationBindBean) {
                        // type and bind are handed back unchanged together with the reply.
                        mRootView.onBindRelationOperated(type, opRelationBindBean, bind);
                    }
                });
    }

    public void deleteMail(final int mail_id, final int position) {
        mModel.deleteMail(mail_id).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object obj) {
                        // Success is reported through onRewardReceived with the caller's position.
                        // The reply body is ignored.
                        mRootView.onRewardReceived(position);
                    }
                });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are released after the base teardown. No request may start after this.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
