/*
 * Drives the membership and gold purchase screen. It loads the user's profile and stores it
 * locally, fetches the membership and gold price lists, and requests payment data for a chosen
 * item. The two payment methods build a JSON object from id, serial and pay type, encrypt its text
 * with AESCBCUtils and send the result as the single parameter key. Both payment methods report
 * back through the same getPayData view method. Every request goes through
 * RxHelper.observableIO2Main with true and an ErrorHandleSubscriberHelper, and the injected fields
 * are cleared in onDestroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.VipContract;
import com.normedex.diy.mvp.ui.entity.PayBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.VipBean;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.AESCBCUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityScope
public class VipPresenter extends BasePresenter<VipContract.Model, VipContract.View> {
    /**
     * Read by every subscriber below; the other three injected fields are only set and cleared.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public VipPresenter(VipContract.Model model, VipContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Once this runs the error handler is null, so a request started afterwards would pass
        // null to ErrorHandleSubscriberHelper.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        mModel.getUserInfo()
                .compose(RxHelper.<UserBean>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<UserBean>(mErrorHandler, new TypeToken<UserBean>() {
                }.getType()) {
                    @Override
                    public void success(UserBean userBean) {
                        // The profile is saved to SPUserInfo before the view sees it, so anything
                        // the view then reads from SPUserInfo already holds the new data.
                        SPUserInfo.setUserIfo(userBean);
                        mRootView.userInfo(userBean);
                    }
                });
    }

    /**
     * 获取会员列表
     */
    public void getVipList() {
        mModel.getVipList()
                .compose(RxHelper.<List<VipBean>>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<VipBean>>(mErrorHandler, new TypeToken<List<VipBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<VipBean> vipBeans) {
                        mRootView.vipList(vipBeans);
                    }
                });
    }

    /**
     * 获取金币列表
     */
    public void getGoldList() {
        // Gold items share the VipBean type with membership items but go to goldList instead of
        // vipList.
        mModel.getGoldList()
                .compose(RxHelper.<List<VipBean>>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<VipBean>>(mErrorHandler, new TypeToken<List<VipBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<VipBean> vipBeans) {
                        mRootView.goldList(vipBeans);
                    }
                });
    }

    /**
     * 获取会员支付数据，参数经 AES 加密后提交
     *
     * @param id
     * @param serial
     * @param type
     */
    public void getVipPay(int id, String serial, int type) {
        try {
            // The three values travel only inside the encrypted text. For id 3, serial "S1" and
            // type 1, the plaintext is a JSON object with id 3, serial_num "S1" and pay_type 1,
            // and the request carries only its encrypted form under key.
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("serial_num", serial);
            object.put("pay_type", type);
            Log.e("getVipPay=========", object.toString());
            Map<String, Object> param = new TreeMap<>();
            // The map holds a single entry, so TreeMap ordering has no effect here.
            param.put("key", AESCBCUtils.encrypt(object.toString()));
            mModel.getVIPPay(param)
                    .compose(RxHelper.<PayBean>observableIO2Main(true, mRootView))
                    .subscribe(new ErrorHandleSubscriberHelper<PayBean>(mErrorHandler, new TypeToken<PayBean>() {
                    }.getType()) {
                        @Override
                        public void success(PayBean payBean) {
                            mRootView.getPayData(payBean);
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON fails, the exception is only printed: no request is sent and
            // the view gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * 获取金币支付数据，参数经 AES 加密后提交
     *
     * @param id
     * @param serial
     * @param type
     */
    public void getGoldPay(int id, String serial, int type) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("serial_num", serial);
            object.put("pay_type", type);
            Log.e("getGoldPay=========", object.toString());
            Map<String, Object> param = new TreeMap<>();
            param.put("key", AESCBCUtils.encrypt(object.toString()));
            // Same parameter shape as getVipPay but sent through getGoldPay; the result also ends
            // in getPayData, so the callback alone does not show which purchase it answers.
            mModel.getGoldPay(param)
                    .compose(RxHelper.<PayBean>observableIO2Main(true, mRootView))
                    .subscribe(new ErrorHandleSubscriberHelper<PayBean>(mErrorHandler, new TypeToken<PayBean>() {
                    }.getType()) {
                        @Override
                        public void success(PayBean payBean) {
                            mRootView.getPayData(payBean);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
