/*
 * Saves a new ordering of the user's hands. It turns the list, in its current order, into id and
 * position strings, sends them through sortUserHands, and reports the outcome to the view together
 * with the same list and the from and to positions of the move. Success and every error callback
 * overridden here end in onSortResult, with true or false, so the view learns whether the server
 * took the new order.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.UserHandBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.UserHandSortContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

import org.json.JSONArray;

@ActivityScope
public class UserHandSortPresenter extends BasePresenter<UserHandSortContract.Model, UserHandSortContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;


    @Inject
    public UserHandSortPresenter(UserHandSortContract.Model model, UserHandSortContract.View rootView) {
        super(model, rootView);
    }

    public void saveHandSort(List<UserHandBean> beans, int from_pos, int to_pos) {
        // Each entry is "<id>_<1-based position>".
        JSONArray param1 = new JSONArray();
        List<String> param2 = new ArrayList<>();
        // Positions come from list order, not from from_pos or to_pos; e.g. ids 7, 3, 9 give 7_1,
        // 3_2, 9_3. An empty list sends an empty sorted value.
        for (int i = 0; i < beans.size(); i++) {
            // The same strings go into both a JSONArray and a plain List, one for each of the two
            // maps sortUserHands takes.
            param1.put(beans.get(i).getId() + "_" + (i + 1));
            param2.add(beans.get(i).getId() + "_" + (i + 1));
        }


        Map<String, Object> params1 = new TreeMap<>();
        Map<String, Object> params2 = new TreeMap<>();
        params1.put("sorted", param1);
        params2.put("sorted", param2);
        // Shows the loading indicator; beans, from_pos and to_pos are captured by the callbacks
        // and returned unchanged.
        mModel.sortUserHands(params1, params2).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                mRootView.onSortResult(true, beans, from_pos, to_pos);
            }

            @Override
            public void onServerError(int from, String errorMessage) {
                // Each error override calls super first, so the base error handling still runs
                // before the view is told the sort failed.
                super.onServerError(from, errorMessage);
                mRootView.onSortResult(false, beans, from_pos, to_pos);
            }

            @Override
            public void onDataError(String tag, Object data) {
                super.onDataError(tag, data);
                mRootView.onSortResult(false, beans, from_pos, to_pos);
            }

            @Override
            public void onRequestError(String errorMsg) {
                super.onRequestError(errorMsg);
                mRootView.onSortResult(false, beans, from_pos, to_pos);
            }

            @Override
            public void onResultError(String tag, String e) {
                super.onResultError(tag, e);
                mRootView.onSortResult(false, beans, from_pos, to_pos);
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
