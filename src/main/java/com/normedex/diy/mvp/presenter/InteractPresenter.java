/*
 * Fetches the gifts a user can send and posts a gift to another user. Each server reply goes to
 * the view from the request's onSuccess handler. The two methods share no state and may be called
 * in any order.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.homein.entity.GiftBean;
import com.normedex.diy.mvp.ui.homein.entity.GiveGiftBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.InteractContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class InteractPresenter extends BasePresenter<InteractContract.Model, InteractContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public InteractPresenter(InteractContract.Model model, InteractContract.View rootView) {
        super(model, rootView);
    }

    public void loadGiftList(int isFree, int isTape) {
        // This always asks for page 1 with a size of 200, so only that one page of gifts is
        // loaded. isFree and isTape go to the model unchanged.
        mModel.fetchInteractions(isFree, isTape, 1, 200).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<GiftBean>>(errorHandler, new TypeToken<List<GiftBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<GiftBean> giftBeans) {
                        mRootView.onGiftListLoaded(giftBeans);
                    }
                });
    }

    public void giveGift(int userId, int giftNum, GiftBean gift, int horizontal) {
        // A TreeMap iterates its keys in sorted order: gift_id, gift_num, user. gift must be
        // non-null because its id is read here.
        Map<String, Object> giftMap = new TreeMap<>();
        giftMap.put("user", userId);
        giftMap.put("gift_id", gift.getId());
        giftMap.put("gift_num", giftNum);

        mModel.postInteraction(giftMap).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<GiveGiftBean>(errorHandler, new TypeToken<GiveGiftBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(GiveGiftBean giftBean) {
                        // gift and horizontal are not sent. They are handed back unchanged
                        // together with the reply.
                        mRootView.onGiveGiftResult(giftBean, gift, horizontal);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are released after the base teardown. A request started after this would give
        // its subscriber a null handler.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
