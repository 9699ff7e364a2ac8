/*
 * Saves the private-letter chat setting: setChatType sends the chosen value to the model and, once
 * the request succeeds, hands the same value to the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.SetPrivateLetterContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class SetPrivateLetterPresenter extends BasePresenter<SetPrivateLetterContract.Model, SetPrivateLetterContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public SetPrivateLetterPresenter(SetPrivateLetterContract.Model model, SetPrivateLetterContract.View view) {
        super(model,view);
    }

    /**
     * chatType goes into the request as chat_type and is echoed to onLetterSettingSaved from the
     * argument, not from the response body, which is ignored. On failure the error subscriber
     * takes over and onLetterSettingSaved is not called.
     */
    public void setChatType(final int chatType){
        Map<String, Object> params = new TreeMap<>();
        params.put("chat_type", chatType);
        mModel.updateChatType((params))
                .compose(RxUtils.<Object> applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object t) {
                        mRootView.onLetterSettingSaved(chatType);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
