package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.e_2;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import scope.FragmentScope;
import contract.ExamineContract;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 审核管理
 *
 *
 * ================================================
 */
@FragmentScope
public class ExamineListPresenter extends BasePresenter<ExamineContract.Model, ExamineContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    e_2 repositoryManager;


    @Inject
    public ExamineListPresenter(ExamineContract.Model model, ExamineContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The page size is fixed at 10. isReload is passed to RxUtils.applySchedulers along with the
     * view. Every outcome below ends in a showExamineList call with a non-null list.
     */
    public void loadExamineList(boolean isReload, int page, String searchStr, String search, int label) {
        mModel.getExamineList(page, searchStr,search,10,label).r0(RxUtils.applySchedulers(isReload, mRootView)).c(new ErrorHandleSubscriber<List<ExamineBean>>(errorHandler,new TypeToken<List<ExamineBean>>() {
        }.g()) {
            @Override
            public void onSuccess(List<ExamineBean> logBeans) {
                // A null or empty result is replaced with a new empty list, so the view never
                // receives null and treats no data the same as an empty page.
                if (logBeans!=null&&logBeans.size()>0) {
                    mRootView.showExamineList(logBeans);
                }else {
                    mRootView.showExamineList(new ArrayList<>());
                }

            }

            @Override
            public void onFailCode(int code) {
                super.onFailCode(code);
                // Every failure path first runs the base handling, then shows an empty list,
                // exactly as an empty success would.
                mRootView.showExamineList(new ArrayList<>());
            }

            @Override
            public void onFailCodeMessage(int logCode, String logMsg) {
                super.onFailCodeMessage(logCode, logMsg);
                mRootView.showExamineList(new ArrayList<>());
            }

            @Override
            public void onFailMessage(String apiCode) {
                super.onFailMessage(apiCode);
                mRootView.showExamineList(new ArrayList<>());
            }

            @Override
            public void onFailTextCode(String apiCode, String apiMsg) {
                super.onFailTextCode(apiCode, apiMsg);
                mRootView.showExamineList(new ArrayList<>());
            }

            @Override
            public void onFailData(String message, List<ExamineBean> logBeans) {
                super.onFailData(message, logBeans);
                mRootView.showExamineList(new ArrayList<>());
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
