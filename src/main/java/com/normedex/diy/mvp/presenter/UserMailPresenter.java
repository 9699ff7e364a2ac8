/*
 * Presenter for a mailbox screen. It pages through the inbox, fetches the rewards for one mail id,
 * and sends a mail id and reports its list row back. The only state is page, the next inbox page
 * to request. A refresh resets it to 1 and each successful load moves it forward by one. None of
 * the three methods overrides onRequestError, so failures stay with ErrorHandleSubscriber and the
 * injected RxErrorHandler, and the view hears only about successes.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.contract.UserMailContract;
import com.normedex.diy.mvp.ui.entity.UserMailBean;
import com.normedex.diy.mvp.ui.entity.UserMailDetailBean;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class UserMailPresenter extends BasePresenter<UserMailContract.Model, UserMailContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next inbox page to request. It starts at 1 and is changed only by loadMails.
     */
    private int page = 1;

    @Inject
    public UserMailPresenter(UserMailContract.Model model, UserMailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * page is reset only here and increased only in onSuccess, so a failed load asks for the same
     * page next time. For example, a refresh requests page 1, success moves page to 2, and a
     * following loadMails(false) requests page 2.
     */
    public void loadMails(final boolean refresh){
        if(refresh){
            this.page = 1;
        }
        mModel.loadInbox(page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserMailBean>>(errorHandler,
                        new TypeToken<List<UserMailBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<UserMailBean> data) {
                        mRootView.showMails(data,refresh);
                        page ++;
                    }
                });
    }
    /**
     * The title and the mail object are not sent. They are carried through untouched to showRewardResult
     * along with the fetched rewards.
     */
    public void loadMailReward(final int mailId, final String mailTitle, final UserMailBean mail){
        // The TypeToken types the result as a list of UserMailDetailBean.RewardBean.
        // applySchedulers receives true here and false in loadMails and markMailRead.
        mModel.loadSentMail(mailId)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserMailDetailBean.RewardBean>>(errorHandler,
                        new TypeToken<List<UserMailDetailBean.RewardBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<UserMailDetailBean.RewardBean> data) {
                        mRootView.showRewardResult(mailId,data,mailTitle,mail);
                    }
                });
    }

    /**
     * Only the mail id is sent. The list position is returned to setUnreadCount so the view knows
     * which row the response is for.
     */
    public void markMailRead(int mailId,final int position){
        // The map holds Object values, so the id is sent as an Integer and not as text.
        Map<String,Object> params = new TreeMap<>();
        params.put("mail",mailId);
        mModel.sendMail(params)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.setUnreadCount(position);
                    }
                });
    }

    /**
     * super.onDestroy runs before the injected references are dropped. page is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
