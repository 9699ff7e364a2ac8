/*
 * Drives the screen that lists the journal entries of one book. Each public method builds its
 * request parameters, asks the model for an observable and runs it through
 * RxHelper.observableIO2Main with the view. It then subscribes an ErrorHandleSubscriberHelper
 * whose success callback hands the result to one view method. Besides listing, it deletes and
 * moves entries, sets and checks a book password, resets it with an SMS code, and loads the
 * weather list and an entry's detail. The four injected fields are filled after construction and
 * cleared in onDestroy, so requests belong between those two points.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.UserHandContract;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * UserHandPresenter
 * 我的手帐 Presenter
 */
@ActivityScope
public class UserHandPresenter extends BasePresenter<UserHandContract.Model, UserHandContract.View> {

    /**
     * Filled by field injection only after the constructor returns, so it is still null inside the
     * constructor; every subscriber created in this class receives it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * mAppManager, mImageLoader and mApplication are only injected and later cleared; no method in
     * this class reads them.
     */
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public UserHandPresenter(UserHandContract.Model model, UserHandContract.View rootView) {
        // The superclass keeps model and view as mModel and mRootView, which every request method
        // below uses.
        super(model, rootView);
    }

    /**
     * 获取书本中的手账
     *
     * @param isR
     * @param isReset
     * @param bookId
     * @param page
     */
    public void getJournal(boolean isR, boolean isReset, int bookId, int page) {
        // isReset goes to observableIO2Main as its flag, isR is kept only for the error path, and
        // page decides in success whether results replace the list or extend it.
        mModel.getJournal(bookId, page)
                .compose(RxHelper.<List<HandAccountBean>>observableIO2Main(isReset, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<HandAccountBean>>(mErrorHandler, new TypeToken<List<HandAccountBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<HandAccountBean> handAccountBeans) {
                        // Page 1, and any page of 0 or below, goes to load and replaces what the
                        // view shows; page 2 and later go to loadMore, so paging from 1 gives one
                        // load followed by loadMore for 2, 3 and so on.
                        if (page <= 1)
                            mRootView.load(handAccountBeans);
                        else
                            mRootView.loadMore(handAccountBeans);
                    }

                    @Override
                    public void errorMessage(String message) {
                        // The base error handling runs first, then the view is told of the failure
                        // with isR, the only place that flag is used.
                        super.errorMessage(message);
                        mRootView.errorMessage(isR);
                    }
                });
    }

    /**
     * 删除手账
     *
     * @param bookId
     * @param journalIds
     */
    public void delJournal(int bookId, List<Integer> journalIds) {
        // TreeMap orders keys by name, so "book" comes before "journal"; bookId is sent as text (7
        // becomes "7") while the id list is put in as the List itself.
        Map<String, Object> map = new TreeMap<>();
        map.put("book", bookId + "");
        map.put("journal", journalIds);
        mModel.delJournals(map)
                .compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        // No ids come back with the callback, so the view has to know on its own
                        // which entries it asked to delete.
                        mRootView.delJournal();
                    }
                });
    }

    /**
     * 设置加密
     *
     * @param bean
     * @param pwd
     */
    public void updateBookPwd(final UserHandBean bean, String pwd) {
        // The same pwd is sent under both pwd and confirm_pwd, so the two always match; only
        // bean.getBook() reaches the request, and the whole bean is held for the callback.
        Map<String, String> map = new TreeMap<>();
        map.put("book", bean.getBook() + "");
        map.put("pwd", pwd);
        map.put("confirm_pwd", pwd);
        mModel.updateBookPwd(map)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.setPWD(bean);
                    }
                });
    }

    /**
     * 校验密码
     *
     * @param pwd
     */
    public void checkPwd(String pwd, final UserHandBean bean) {
        Map<String, String> map = new TreeMap<>();
        // Only the password is sent, with no book id; the bean takes no part in the request and
        // simply returns to the view through checkPWD.
        map.put("pwd", pwd);
        mModel.checkPwd(map)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.checkPWD(bean);
                    }
                });
    }

    /**
     * 忘记密码
     *
     * @param mobile
     * @param pwd
     * @param code
     */
    public void forgetPwd(String mobile, String pwd, String code, final UserHandBean bean) {
        // mobile, pwd and code are sent as given, with no checks here; bean is again only passed
        // back through forgetPWD.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        map.put("code", code);
        mModel.forgetPwd(map)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.forgetPWD(bean);
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param mobile
     */
    public void getSMS(String mobile) {
        // The constant 2 is passed as the second argument to getSMS; success shows a toast and
        // calls nothing on the view.
        mModel.getSMS(mobile, 2)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        ToastUtils.showShort("短信验证码已发送");
                    }
                });
    }

    /**
     * 获取天气列表
     */
    public void getWeather() {
        mModel.getWeather()
                .compose(RxHelper.<List<WeatherBean>>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<WeatherBean>>(mErrorHandler, new TypeToken<List<WeatherBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<WeatherBean> weatherBeans) {
                        mRootView.getWeather(weatherBeans);
                    }
                });
    }

    /**
     * 移动手账
     *
     * @param journal
     * @param book
     * @param weather
     * @param name
     * @param journalTime
     * @param position
     */
    public void moveJournal(int journal, int book, int weather, String name, int journalTime, final int position) {
        // journal is turned into a String while book, weather and journal_time stay boxed
        // Integers; position is not sent and only tells the view, through moveJournal, which row
        // the change applies to.
        Map<String, Object> map = new TreeMap<>();
        map.put("journal", journal + "");
        map.put("book", book);
        map.put("weather", weather);
        map.put("name", name);
        map.put("journal_time", journalTime);
        mModel.moveJournal(map)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.moveJournal(position);
                    }
                });
    }

    /**
     * 获取手账详情
     *
     * @param journalId
     * @param bean
     */
    public void getJournalDetail(int journalId, final HandAccountBean bean) {
        // observableIO2Main gets false here, unlike the true used by most requests in this class,
        // and getJournalDetail receives the constant 0 as its second argument.
        mModel.getJournalDetail(journalId, 0)
                .compose(RxHelper.<JsonBean>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<JsonBean>(mErrorHandler, new TypeToken<JsonBean>() {
                }.getType()) {
                    @Override
                    public void success(JsonBean detail) {
                        // bean is passed back unchanged beside the fetched detail, pairing the
                        // result with the entry it was requested for.
                        mRootView.getJournalDetail(detail, bean);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are dropped; a request started
        // after this would hand a null mErrorHandler to ErrorHandleSubscriberHelper.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
