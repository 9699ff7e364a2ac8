/*
 * Supplies a transformer for ObserverResponse streams that runs the work on an IO thread and
 * delivers results on the main thread. It shows and hides the view's loading indicator and ties
 * the subscription to the view's lifecycle.
 */
package com.normedex.diy.app;

import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {
    public static <T> ObservableTransformer<ObserverResponse, ObserverResponse> observableIO2Main(final boolean isShowLoading, final IView mView) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isShowLoading) {
                        mView.showLoading();//显示进度条
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (isShowLoading) {
                        mView.hideLoading();//隐藏进度条
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mView));
    }
}
