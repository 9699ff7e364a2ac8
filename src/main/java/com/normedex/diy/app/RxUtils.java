package com.normedex.diy.app;

import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.ObservableTransformer;

/**
 * The presenters' name for RxHelper's thread and loading handling.
 */
public class RxUtils {

    public static <T> ObservableTransformer<ObserverResponse, ObserverResponse> applySchedulers(boolean showLoading, IView view) {
        return RxHelper.observableIO2Main(showLoading, view);
    }
}
