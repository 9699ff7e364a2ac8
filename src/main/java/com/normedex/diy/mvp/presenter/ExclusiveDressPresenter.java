/*
 * Sends dress-up requests and reports each success to the view, using six different model methods.
 * Pendant requests send pendant_type 1 plus the id under pendant, and background requests send the
 * id under bg. The first boolean given to the view is true for every pendant call and false for
 * every background call. All six pass true to RxUtils.applySchedulers. No failure callback is
 * overridden, so a failed request never reaches the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.ExclusiveDressContract;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ExclusiveDressPresenter extends BasePresenter<ExclusiveDressContract.Model, ExclusiveDressContract.View> {


    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager repositoryManager;

    @Inject
    public ExclusiveDressPresenter(ExclusiveDressContract.Model model, ExclusiveDressContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Reports position 0 to the view. Use wearPendantAt when the caller's own position must be
     * echoed back.
     */
    public void wearPendant(int photoframeId) {
        // A TreeMap iterates its keys in sorted order, so these parameters always come out as
        // pendant, then pendant_type.
        Map<String, Object> maps = new TreeMap<>();
        // pendant_type is always 1 in this presenter, whichever model method is used.
        maps.put("pendant_type", 1);
        maps.put("pendant", photoframeId);
        mModel.loadDressByMap(maps).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {

            @Override
            public void onSuccess(Object o) {
                mRootView.onDressObtainResult(true, true, 0);
            }
        });
    }

    /**
     * The map holds only the bg key. Success reports position 0.
     */
    public void applyBackground(int backgroundId) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("bg", backgroundId);
        mModel.loadDressByFilter(maps).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {

            @Override
            public void onSuccess(Object o) {
                // This is the only success that passes false as the second argument. Every other
                // onDressObtainResult call passes true.
                mRootView.onDressObtainResult(false, false, 0);
            }
        });
    }

    /**
     * backgroundPosition is final so the anonymous subscriber can capture it. It is never sent to
     * the server and is only handed back to the view on success.
     */
    public void applyBackgroundAt(int backgroundId, final int backgroundPosition) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("bg", backgroundId);
        mModel.loadDressByQuery(maps).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {

            @Override
            public void onSuccess(Object o) {
                mRootView.onDressObtainResult(false, true, backgroundPosition);
            }
        });
    }

    /**
     * Sends the same map as wearPendant, but to loadDressByTag, and echoes pendantPosition back
     * instead of 0.
     */
    public void wearPendantAt(int pendantId, final int pendantPosition) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("pendant_type", 1);
        maps.put("pendant", pendantId);
        mModel.loadDressByTag(maps).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {

            @Override
            public void onSuccess(Object o) {
                mRootView.onDressObtainResult(true, true, pendantPosition);
            }
        });
    }


    /**
     * isNotify and notifyMessage never reach the request map. They are echoed to
     * onDressWearResult only on success, and failures produce no view callback.
     */
    public void applyBackgroundAndNotify(int backgroundId, boolean isNotify, String notifyMessage) {
        // Only bg goes to loadDressByStyle. The two notify arguments stay on the client.
        Map<String, Object> maps = new TreeMap<>();
        maps.put("bg", backgroundId);
        mModel.loadDressByStyle(maps).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {

            @Override
            public void onSuccess(Object o) {
                mRootView.onDressWearResult(false, isNotify, notifyMessage);
            }
        });
    }

    /**
     * Pendant counterpart of applyBackgroundAndNotify. It builds the same map as wearPendant,
     * sends it to loadDressByType, and passes true as the first argument on success.
     */
    public void wearPendantAndNotify(int pendantId, boolean isNotify, String notifyMessage) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("pendant_type", 1);
        maps.put("pendant", pendantId);
        mModel.loadDressByType(maps).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {

            @Override
            public void onSuccess(Object o) {
                mRootView.onDressWearResult(true, isNotify, notifyMessage);
            }
        });
    }

    /**
     * The base teardown runs before the injected fields are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
