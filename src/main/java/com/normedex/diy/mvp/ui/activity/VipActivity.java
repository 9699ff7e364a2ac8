/*
 * Shows a membership purchase screen with two selectable product lists, the user's membership
 * status and a WeChat/Alipay choice. The second list holds gold packs and appears only when the
 * title is "充值中心". initData creates both adapters and then asks the presenter for user info and
 * the lists, which return through userInfo, vipList and goldList. A tap in either list sets the
 * shared vipBean and pType and clears the other list's selection. The pay button sends the chosen
 * item to getVipPay or getGoldPay, and getPayData then starts the matching payment SDK. Alipay
 * status "9000", or a "wx_pay_type" event with code 0, refreshes the user info.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerVipComponent;
import com.normedex.diy.mvp.contract.VipContract;
import com.normedex.diy.mvp.presenter.VipPresenter;
import com.normedex.diy.mvp.ui.adapter.VipAdapter;
import com.normedex.diy.mvp.ui.entity.PayBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.VipBean;
import com.normedex.diy.mvp.ui.pay.PayResult;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.OtherUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.CircleImageView;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VipActivity extends LBaseActivity<VipPresenter> implements VipContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.vip_item_list)
    RecyclerView vipItemList;
    @BindView(R.id.vip_pay_wechat)
    TextView vipPayWeChat;
    @BindView(R.id.vip_pay_alipay)
    TextView vipPayAliPay;
    @BindView(R.id.vip_head)
    CircleImageView vipHead;
    @BindView(R.id.vip_name)
    TextView vipName;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.vip_rv_list)
    RecyclerView vipRvList;
    @BindView(R.id.vip_recharge_ll)
    LinearLayout vipRechargeLl;
    /**
     * Serves as both the title text and the mode flag; initData replaces it with the intent extra,
     * and only "充值中心" turns on the gold list.
     */
    private String viewType = "开通会员";
    /**
     * 1 means WeChat and 2 means Alipay; it is sent to the presenter as-is and starts at 1 to
     * match the WeChat button that initData preselects.
     */
    private int payMethod = 1;
    private IWXAPI iwxapi;
    /**
     * These flags record which list last held a selection, so a tap in the other list knows it
     * must deselect this one.
     */
    private boolean isSelectRecharge = false;
    private boolean isSelectVIP = false;

    private VipAdapter rechargeAdapter;
    private VipAdapter vipAdapter;
    /**
     * The item the pay button will buy; both lists write it, so the last tap or the first loaded
     * item wins.
     */
    private VipBean vipBean;

    /**
     * 0 means nothing chosen, 1 a membership plan and 2 a gold pack; it decides whether the pay
     * button calls getVipPay or getGoldPay, and with 0 no request is sent.
     */
    private int pType = 0;

    /**
     * typeTitle becomes both the screen title and the mode read by initData and the list
     * callbacks.
     */
    public static void startActivity(Activity activity, String typeTitle) {
        Intent intent = new Intent();
        intent.putExtra("viewType", typeTitle);
        intent.setClass(activity, VipActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component from the app-wide one, with this activity as the view, and
        // injects this activity's presenter.
        DaggerVipComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);

        try {
            viewType = getIntent().getStringExtra("viewType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleChoose.setText(viewType);

        vipPayWeChat.setSelected(true);
        vipPayAliPay.setSelected(false);

        // Both adapters must exist before the presenter requests below, because vipList and
        // goldList write straight into them.
        initRechargeV();

        initVIP();

        mPresenter.getUserInfo();

        // The gold list is requested only in recharge mode; in every other mode its container is
        // hidden and stays hidden.
        if ("充值中心".equals(viewType)) {
            mPresenter.getGoldList();
        } else {
            vipRechargeLl.setVisibility(View.GONE);
        }

        // Example in recharge mode: goldList selects the first gold pack and sets pType to 2,
        // while vipList leaves vipBean and pType alone, so the gold pack stays chosen whichever
        // response arrives first.
        mPresenter.getVipList();
    }

    private void initRechargeV() {
        // Builds a single horizontal row with 10dp spacing between items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        vipRvList.setLayoutManager(gridLayoutManager);
        ReDecorationUtils.setGridItemDecoration(vipRvList, DensityUtils.dp2px(10));

        rechargeAdapter = new VipAdapter();
        vipRvList.setAdapter(rechargeAdapter);

        rechargeAdapter.setCallBack(new VipAdapter.VipAdapterCallBack() {

            @Override
            public void onItemClick(VipBean vipBean) {
                isSelectRecharge = true;
                VipActivity.this.vipBean = vipBean;
                for (VipBean myVipBean : rechargeAdapter.getData()) {
                    if (myVipBean.getId() == vipBean.getId()) {
                        pType = 2;
                        myVipBean.setSelect(true);
                    } else {
                        myVipBean.setSelect(false);
                    }
                }

                rechargeAdapter.notifyDataSetChanged();

                // Clear any selection left in the VIP list
                if (isSelectVIP) {
                    // isSelectVIP is reset only when the VIP list had items to clear.
                    if (null != vipAdapter && vipAdapter.getData().size() > 0) {
                        for (VipBean myVipBean : vipAdapter.getData()) {
                            myVipBean.setSelect(false);
                        }
                        vipAdapter.notifyDataSetChanged();

                        isSelectVIP = false;
                    }
                }
            }
        });
    }

    private void initVIP() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        vipItemList.setLayoutManager(gridLayoutManager);
        ReDecorationUtils.setGridItemDecoration(vipItemList, DensityUtils.dp2px(10));

        vipAdapter = new VipAdapter();
        vipItemList.setAdapter(vipAdapter);

        vipAdapter.setCallBack(new VipAdapter.VipAdapterCallBack() {

            @Override
            public void onItemClick(VipBean vipBean) {
                isSelectVIP = true;
                VipActivity.this.vipBean = vipBean;
                for (VipBean myVipBean : vipAdapter.getData()) {
                    if (myVipBean.getId() == vipBean.getId()) {
                        pType = 1;
                        myVipBean.setSelect(true);
                    } else {
                        myVipBean.setSelect(false);
                    }
                }

                vipAdapter.notifyDataSetChanged();

                // Clear any selection left in the recharge list
                if (isSelectRecharge) {
                    if (null != rechargeAdapter && rechargeAdapter.getData().size() > 0) {
                        for (VipBean myVipBean : rechargeAdapter.getData()) {
                            myVipBean.setSelect(false);
                        }
                        rechargeAdapter.notifyDataSetChanged();

                        isSelectRecharge = false;
                    }
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.vip_qq_btn, R.id.vip_pay_wechat, R.id.vip_pay_alipay, R.id.vip_pay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                killMyself();
                break;
            case R.id.vip_qq_btn:
                OtherUtils.toQQ(this, "123456789");
                break;
            case R.id.vip_pay_wechat:
                // Each payment button deselects the other, so exactly one shows as chosen, and
                // payMethod keeps the choice for the next purchase.
                vipPayWeChat.setSelected(true);
                vipPayAliPay.setSelected(false);
                payMethod = 1;
                break;
            case R.id.vip_pay_alipay:
                vipPayWeChat.setSelected(false);
                vipPayAliPay.setSelected(true);
                payMethod = 2;
                break;
            case R.id.vip_pay_btn:
                // Example: if the user taps a membership plan and then Alipay, this calls
                // getVipPay with the plan's id, its serial_num and 2.
                if (null != vipBean) {
                    switch (pType) {
                        case 1:
                            mPresenter.getVipPay(vipBean.getId(), vipBean.getSerial_num(), payMethod);
                            break;
                        case 2:
                            mPresenter.getGoldPay(vipBean.getId(), vipBean.getSerial_num(), payMethod);
                            break;
                    }
                } else {
                    ToastUtils.showShort("请选择购买VIP类型");
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two trace calls, with true and then false, bracket super.onCreate; ButterKnife.bind
        // then fills the @BindView fields and connects the @OnClick handler.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onCreate", false);
    }

    /**
     * Created while the activity is being constructed, so handleMessage runs on that same thread,
     * where the toasts and presenter calls below take place; msg.obj holds the map returned by
     * payV2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            Log.e("resultStatus", payResult.getResultStatus());
            // Only the status "9000" takes the success branch; every other status, null included,
            // shows the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showShort("支付成功");
                // The broadcast lets other subscribers of "user_info_refresh" update, and this
                // screen reloads its own membership status.
                EventBus.getDefault().post(true, "user_info_refresh");
                if (mPresenter != null) {
                    mPresenter.getUserInfo();
                }
            } else {
                ToastUtils.showShort("支付失败");
            }
        }
    };

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread and hands its result to
     * mHandler rather than touching views itself.
     */
    private void AliPay(final String orderInfo) {
        if (isAliPayInstalled(VipActivity.this)) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showShort("请安装支付宝");
        }
    }

    /**
     * Returns true when some installed app can open the Alipay URI scheme; otherwise AliPay shows
     * an install prompt and does nothing else.
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public void WXPay(PayBean payBean) {
        // The API object is created from the appid sent by the server; if WeChat is missing, only
        // a toast is shown.
        iwxapi = WXAPIFactory.createWXAPI(VipActivity.this, payBean.getAppid());
        boolean isWechat = iwxapi.isWXAppInstalled();
        if (isWechat) {
            iwxapi.registerApp(payBean.getAppid());
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayReq request = new PayReq();
                    request.appId = payBean.getAppid();
                    request.partnerId = payBean.getPartnerid();
                    request.prepayId = payBean.getPrepayid();
                    request.packageValue = payBean.getPackageX();
                    request.nonceStr = payBean.getNoncestr();
                    // PayReq expects a string timestamp, so the numeric value is turned into text
                    // by concatenation.
                    request.timeStamp = payBean.getTimestamp() + "";
                    request.sign = payBean.getSign();
                    iwxapi.sendReq(request);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showToast("请安装微信");
        }
    }

    @Subscriber(tag = "wx_pay_type")
    public void vipTime(int code) {
        switch (code) {
            case 0:
                EventBus.getDefault().post(true, "user_info_refresh");
                if (mPresenter != null) {
                    mPresenter.getUserInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void userInfo(UserBean userBean) {
        setUserInfo(userBean);
    }

    @Override
    public void vipList(List<VipBean> data) {
        // The first plan is preselected only outside recharge mode, where it also becomes vipBean
        // with pType 1; in recharge mode the first plan is explicitly deselected so the gold pack
        // stays the choice.
        if (null != data && data.size() > 0) {
            data.get(0).setSelect(!"充值中心".equals(viewType));

            if (!"充值中心".equals(viewType)) {
                vipBean = data.get(0);
                pType = 1;
            }
        }

        vipAdapter.setType(1);
        // A null or empty list still reaches the adapter, but leaves vipBean and pType unchanged.
        vipAdapter.setData2(data);

    }

    @Override
    public void goldList(List<VipBean> data) {
        // Preselects the first gold pack and reveals the recharge container only when data
        // arrived, so an empty result keeps the container hidden; isSelectRecharge lets a later
        // plan tap clear this choice.
        if (null != data && data.size() > 0) {
            data.get(0).setSelect(true);
            vipBean = data.get(0);
            pType = 2;
            vipRechargeLl.setVisibility(View.VISIBLE);

            isSelectRecharge = true;
        }

        rechargeAdapter.setType(2);
        rechargeAdapter.setData2(data);
    }

    private void setUserInfo(UserBean userBean) {
        try {
            vipName.setText(SPUserInfo.getUserName());

            // Negative vip_time means unlimited membership; otherwise it is an expiry time in seconds
            int vip_time = userBean.getVip_time();
            // Example: vip_time -1 shows the long-term text; 0, or any value before the current
            // seconds, shows the expired text; otherwise the value is formatted as a date.
            if (vip_time < 0) {
                vipTime.setText(getResources().getString(R.string.vip_time, getResources().getString(R.string.vip_time_long)));
            } else if (vip_time == 0 || vip_time < (DateUtils.getCurrentDate() / 1000)) {
                vipTime.setText(R.string.vip_expire);
            } else {
                // The cast to long comes before the multiplication: a value such as 1700000000
                // times 1000 would exceed the int maximum of 2147483647.
                vipTime.setText(getResources().getString(R.string.vip_time, DateUtils.millis2String((long) vip_time * 1000, "yyyy-MM-dd")));
            }

            GlideUtils.getInstance().glideLoadNoMemoryCache(this, GlideUtils.getImageUrl(userBean.getAvatar()), vipHead, R.drawable.avatar);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPayData(PayBean data) {
        if (null != data) {
            // pay_type 1 starts WeChat with the whole bean, and 2 passes the prepayid string to
            // Alipay as its order info; any other type does nothing.
            switch (data.getPay_type()) {
                case 1:
                    WXPay(data);
                    break;
                case 2:
                    AliPay(data.getPrepayid());
                    break;
            }
        } else {
            ToastUtils.showToast("支付失败");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout this activity displays.
        return R.layout.activity_vip;
    }

    @Override
    public void onRestart() {
        // The same trace pair wraps each lifecycle callback below.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.VipActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
