/*
 * Drives the home screen. Each public method asks the HomeContract model for one request, routes
 * it through RxHelper.observableIO2Main with the root view, and subscribes an
 * ErrorHandleSubscriberHelper whose success callback passes the result to a matching view method.
 * The model and view arrive through the constructor, and the four injected fields are set
 * afterwards. None of these methods should therefore run before injection finishes or after
 * onDestroy clears those fields. Move, set and recovery requests build form parameters from an
 * UploadHomeBean and give that same bean back to the view on success.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.HomeContract;
import com.normedex.diy.mvp.ui.entity.DecorateItemBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.entity.UploadHomeBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.SPUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * FragmentScope ties this presenter to the fragment-scoped component that provides it.
 */
@FragmentScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
    /**
     * Set by HomePresenter_MembersInjector after construction and cleared in onDestroy. Every
     * request passes it to its subscriber.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Dagger builds the presenter through this constructor. The mModel and mRootView used below
     * come from BasePresenter.
     */
    @Inject
    public HomePresenter(HomeContract.Model model, HomeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * On success the user is saved through SPUserInfo before the view is told, so the stored copy
     * is already current when the view reacts.
     */
    public void getUserInfo() {
        // The anonymous TypeToken subclass captures the full generic type at runtime, which a
        // plain class literal cannot do for types such as List<LabelBean>.
        mModel.getUserInfo().compose(RxHelper.<UserBean>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<UserBean>(mErrorHandler, new TypeToken<UserBean>() {
                }.getType()) {
                    @Override
                    public void success(UserBean userBean) {
                        SPUserInfo.setUserIfo(userBean);
                        mRootView.userInfo(userBean);
                    }
                });
    }

    /**
     * Uses the same result type and view callback as getHomeInfo but a different model call, and
     * adds no extra error handling.
     */
    public void getDefaultInfo() {
        mModel.getDefaultInfo().compose(RxHelper.<HomeInfoBean>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<HomeInfoBean>(mErrorHandler, new TypeToken<HomeInfoBean>() {
                }.getType()) {
                    @Override
                    public void success(HomeInfoBean homeInfoBean) {
                        mRootView.homeInfo(homeInfoBean);
                    }
                });
    }

    public void getHomeInfo() {
        mModel.getHomeInfo().compose(RxHelper.<HomeInfoBean>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<HomeInfoBean>(mErrorHandler, new TypeToken<HomeInfoBean>() {
                }.getType()) {
                    @Override
                    public void success(HomeInfoBean homeInfoBean) {
                        mRootView.homeInfo(homeInfoBean);
                    }

                    // After the helper's own handling, posts true on the EventBus tag exit and
                    // stores login_status as false in SPUtils.
                    @Override
                    public void errorMessage(String msg) {
                        super.errorMessage(msg);
                        EventBus.getDefault().post(true, "exit");
                        SPUtils.getInstance().put("login_status", false);
                    }
                });
    }

    /**
     * 移动家具
     */
    public void moveFurn(final UploadHomeBean bean) {
        // A TreeMap keeps its keys in alphabetical order, so these parameters iterate as
        // component, component_type, x, y whatever the insertion order.
        Map<String, String> params = new TreeMap<>();
        // Appending an empty string turns each value into its text form, so an x of 120 becomes
        // "120". A getter that returns a null object would yield the text null.
        params.put("x", bean.getX() + "");
        params.put("y", bean.getY() + "");
        params.put("component", bean.getUser_component() + "");
        params.put("component_type", bean.getComponent_type_id() + "");
        // The move, set, recovery and knapsack calls pass false to observableIO2Main, while the
        // user, home and sign calls pass true.
        mModel.moveFurn(params).compose(RxHelper.<Object>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object obj) {
                        mRootView.moveHome(bean);
                    }

                    // A failed move calls setHomeError after the helper's default handling, so the
                    // view is also told about the rejected move.
                    @Override
                    public void errorMessage(String msg) {
                        super.errorMessage(msg);
                        mRootView.setHomeError();
                    }
                });
    }

    /**
     * 移动角色
     */
    public void moveRole(final UploadHomeBean bean) {
        Map<String, String> params = new TreeMap<>();
        params.put("x", bean.getX() + "");
        params.put("y", bean.getY() + "");
        // The same getRolePets value is sent under the key role here and under the key pets in
        // movePets. Only the key differs between the two requests.
        params.put("role", bean.getRolePets() + "");
        mModel.moveRole(params).compose(RxHelper.<Object>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object obj) {
                        // The bean parameter is final so the anonymous subscriber can capture it
                        // and give back the exact bean that was sent.
                        mRootView.moveHome(bean);
                    }

                    @Override
                    public void errorMessage(String msg) {
                        super.errorMessage(msg);
                        mRootView.setHomeError();
                    }
                });
    }

    /**
     * 移动宠物
     */
    public void movePets(final UploadHomeBean bean) {
        Map<String, String> params = new TreeMap<>();
        params.put("x", bean.getX() + "");
        params.put("y", bean.getY() + "");
        params.put("pets", bean.getRolePets() + "");
        mModel.movePets(params).compose(RxHelper.<Object>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object obj) {
                        mRootView.moveHome(bean);
                    }

                    @Override
                    public void errorMessage(String msg) {
                        super.errorMessage(msg);
                        mRootView.setHomeError();
                    }
                });
    }

    /**
     * 设置角色
     */
    public void setRole(final UploadHomeBean bean) {
        Map<String, String> params = new TreeMap<>();
        params.put("role", bean.getRolePets() + "");
        mModel.setRole(params).compose(RxHelper.<Object>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object obj) {
                        // Unlike the move calls, setRole, setPets and setFurn have no errorMessage
                        // override, so the view gets no setHomeError call on failure.
                        mRootView.setHome(bean);
                    }
                });
    }

    /**
     * 设置宠物
     */
    public void setPets(final UploadHomeBean bean) {
        Map<String, String> params = new TreeMap<>();
        params.put("pets", bean.getRolePets() + "");
        mModel.setPets(params).compose(RxHelper.<Object>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object obj) {
                        mRootView.setHome(bean);
                    }
                });
    }

    /**
     * 设置家具
     */
    public void setFurn(final UploadHomeBean bean) {
        Map<String, String> params = new TreeMap<>();
        // In the TreeMap these three keys iterate as component_type, repl_user_component,
        // user_component.
        params.put("user_component", bean.getUser_component() + "");
        params.put("repl_user_component", bean.getRep_user_component() + "");
        params.put("component_type", bean.getComponent_type_id() + "");
        mModel.setFurn(params).compose(RxHelper.<Object>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object obj) {
                        mRootView.setHome(bean);
                    }
                });
    }

    /**
     * Sends the same component and component_type keys as moveFurn but no coordinates. On success
     * it calls moveHome rather than setHome, and on failure it calls setHomeError.
     */
    public void recoveryFurn(final UploadHomeBean bean) {
        Map<String, String> params = new TreeMap<>();
        params.put("component", bean.getUser_component() + "");
        params.put("component_type", bean.getComponent_type_id() + "");
        mModel.recoveryFurn(params).compose(RxHelper.<Object>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object obj) {
                        mRootView.moveHome(bean);
                    }

                    @Override
                    public void errorMessage(String msg) {
                        super.errorMessage(msg);
                        mRootView.setHomeError();
                    }
                });
    }

    /**
     * Passes the label list to knapsackLabel unchanged. Errors get only the helper's default
     * handling.
     */
    public void getKnapsackLabel() {
        mModel.getKnapsackLabel().compose(RxHelper.<List<LabelBean>>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<LabelBean>>(mErrorHandler, new TypeToken<List<LabelBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<LabelBean> labels) {
                        mRootView.knapsackLabel(labels);
                    }
                });
    }

    /**
     * isM and type only travel into the callback, so knapsackList can tell which request the list
     * answers. module goes only to the model, and a failure calls netWorkError.
     */
    public void getKnapsack(final boolean isM, final int type, int module) {
        mModel.getKnapsack(type, module).compose(RxHelper.<List<DecorateItemBean>>observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<DecorateItemBean>>(mErrorHandler, new TypeToken<List<DecorateItemBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<DecorateItemBean> decorateItemBeans) {
                        mRootView.knapsackList(isM, type, decorateItemBeans);
                    }

                    @Override
                    public void errorMessage(String msg) {
                        super.errorMessage(msg);
                        mRootView.netWorkError();
                    }
                });
    }

    /**
     * Hands the whole sign-in list to signInfo without filtering it.
     */
    public void getSignInfo() {
        mModel.getSignInfo().compose(RxHelper.<List<SignInBean>>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<SignInBean>>(mErrorHandler, new TypeToken<List<SignInBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<SignInBean> signInBeans) {
                        mRootView.signInfo(signInBeans);
                    }
                });
    }

    /**
     * days and double_days go to the model as day and dou. signBean, position and type never leave
     * the client and are handed back to sign.
     */
    public void userSign(final int days, int double_days, final SignInBean signBean, final int position, final int type) {
        Map<String, String> params = new TreeMap<>();
        params.put("dou", double_days + "");
        params.put("day", days + "");
        mModel.userSign(params).compose(RxHelper.<SignGiftBean>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<SignGiftBean>(mErrorHandler, new TypeToken<SignGiftBean>() {
                }.getType()) {
                    @Override
                    public void success(SignGiftBean signGiftBean) {
                        // A null response ends here without any view call. Server gold is used
                        // when it is positive; otherwise the bean's own gold is used, or 0 when
                        // there is no bean. For example, server gold 0 with signBean gold 30 gives
                        // sign(..., 30, ...), while server gold 50 gives 50.
                        if (signGiftBean != null) {
                            if (signGiftBean.getGold() > 0) {
                                mRootView.sign(signBean, signGiftBean.getData(), signGiftBean.getGold(), position, type);
                            } else {
                                mRootView.sign(signBean, signGiftBean.getData(), signBean != null ? signBean.getGold() : 0, position, type);
                            }
                        }
                    }
                });
    }

    /**
     * None of these arguments reach the model; they are returned to the view with the result. gift
     * takes position_ before days, the reverse of this method's parameter order.
     */
    public void getSignSun(final View view, final SignInBean signInBean, final int days, final int position_) {
        mModel.getSignSun().compose(RxHelper.<SignGiftBean>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<SignGiftBean>(mErrorHandler, new TypeToken<SignGiftBean>() {
                }.getType()) {
                    @Override
                    public void success(SignGiftBean signGiftBean) {
                        mRootView.gift(view, signInBean, position_, days, signGiftBean);
                    }
                });
    }

    /**
     * super.onDestroy runs first, then the injected fields are nulled. A request started after
     * this would pass a null error handler to its subscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
