/*
 * Starts payments through Alipay or WeChat and reports outcomes to an OnPaysListener kept in a
 * shared field. The Alipay SDK call runs on a new thread and posts its result map to mHandler,
 * which parses the map and calls success or failure. The mini-program and QR-code paths hand off
 * to another app, store the listener and then show a popup, and the user's answer there decides
 * which callback fires. A later call that stores its listener replaces the earlier one, so one
 * instance follows only the most recent request.
 */
package com.normedex.diy.mvp.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.normedex.diy.mvp.ui.entity.PayBean;
import com.normedex.diy.mvp.ui.popup.BaseTextPopup;
import com.normedex.diy.utils.AppInstallUtils;
import com.normedex.diy.utils.SignUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class PaysUtils {

  /**
   * Recreated by each WeChat call; the payByWechat runnable reads this field when it runs, not
   * when it is created.
   */
  private IWXAPI iwxapi;

  /**
   * Read by mHandler and by the popup callbacks; while it is null, outcomes are dropped.
   */
  private OnPaysListener onPaysListener;

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // msg.obj carries the Map returned by payV2 in payByAlipay; any object that is not a Map
      // fails this cast.
      PayResult payResult = new PayResult((Map<String, String>) msg.obj);

      payResult.parseResult();
      // Any other status, including a missing one, takes the failure branch.
      String resultStatus = payResult.getResultStatus();
      // 判断resultStatus 为9000则代表支付成功
      if (TextUtils.equals(resultStatus, "9000")) {
        if (onPaysListener != null) {
          onPaysListener.onPaySuccess();
        }
      } else {
        if (onPaysListener != null) {
          onPaysListener.onPayFailure();
        }
      }
    }
  };

  private boolean isAlipayInstalled(Context context) {
    // Detects Alipay by whether any installed activity resolves an alipays URI, not by package
    // name.
    Uri uri = Uri.parse("alipays://platformapi/startApp");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    ComponentName componentName = intent.resolveActivity(context.getPackageManager());
    return componentName != null;
  }

  private void showQueryPopup(Context context) {
    // The confirm button reports success and the cancel button reports failure, so the outcome
    // comes from the user's answer and no payment query is made in this class.
    new XPopup.Builder(context)
        .asCustom(new BaseTextPopup(context, "支付结果正在查询中", "您的订单正在查询支付结果请稍后", "取消支付", "我已支付",
            false, new OnConfirmListener() {
          @Override
          public void onConfirm() {
            if (onPaysListener != null) {
              onPaysListener.onPaySuccess();
            }
          }
        }, new OnCancelListener() {
          @Override
          public void onCancel() {
            if (onPaysListener != null) {
              onPaysListener.onPayFailure();
            }
          }
        })).show();
  }

  /**
   * 支付宝支付
   */
  public void payByAlipay(Activity activity, String orderInfo, OnPaysListener onPaysListener) {
    if (isAlipayInstalled(activity)) {
      // An empty order returns before the listener is stored, so no callback fires at all.
      if (StringUtils.isEmpty(orderInfo)) {
        return;
      }
      this.onPaysListener = onPaysListener;
      Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
          // payV2 blocks until the Alipay flow ends, which is why it runs off the calling thread;
          // true asks the SDK to show its loading indicator.
          PayTask alipay = new PayTask(activity);
          Map<String, String> result = alipay.payV2(orderInfo, true);

          Message msg = new Message();
          msg.obj = result;
          // Posting to mHandler moves result handling back onto the handler's thread.
          mHandler.sendMessage(msg);
        }
      };

      Thread payThread = new Thread(payRunnable);
      payThread.start();
    } else {
      ToastUtils.show("您手机未安装支付宝，请安装后再尝试支付");
    }
  }

  /**
   * 微信支付
   */
  public void payByWechat(Context context, PayBean payBean) {
    if (AppInstallUtils.isWeChatInstalled(context)) {
      // The request below uses the same app id from payBean, so the registered id and the
      // request's id match.
      iwxapi = WXAPIFactory.createWXAPI(context, null);
      iwxapi.registerApp(payBean.getWechatAppId());

      Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
          PayReq request = new PayReq();
          request.appId = payBean.getWechatAppId();
          request.partnerId = payBean.getPartnerId();
          request.prepayId = payBean.getPrepayId();
          request.packageValue = payBean.getPackageValue();
          request.nonceStr = payBean.getNonceStr();
          // PayReq takes the timestamp as a string; concatenating with an empty string converts
          // it, so 12345 becomes "12345".
          request.timeStamp = payBean.getTimeStamp() + "";
          request.sign = payBean.getSign();
          iwxapi.sendReq(request);
        }
      };

      Thread payThread = new Thread(payRunnable);
      payThread.start();
    } else {
      ToastUtils.show("您手机未安装微信，请安装后再尝试支付");
    }
  }

  /**
   * 唤醒微信小程序支付
   */
  public void launchWechatMiniProgram(Context context, PayBean payBean,
      OnPaysListener onPaysListener) {
    // Unlike payByWechat, this path uses payBean.getAppId() and checks installation through the
    // SDK rather than AppInstallUtils.
    iwxapi = WXAPIFactory.createWXAPI(context, payBean.getAppId());

    if (iwxapi.isWXAppInstalled()) {
      // The same timestamp and nonce go into both the signed string and the path, so each is
      // generated once and reused.
      String timestamp = Long.toString(new Date().getTime());
      String nonce = StringUtils.randomString(10);
      String auth = SignUtils.sign(
          "SIGN_PREFIX_PLACEHOLDER" + timestamp + "SIGN_SECRET_PLACEHOLDER" + nonce);
      // Combines order data, the signed token, the stored auth value and the stored version code
      // into the mini-program path; device is fixed at 1.
      String path = payBean.getMiniProgramUrl() + "?order=" + payBean.getOrderId() + "&product_type="
          + payBean.getProductType()
          + "&token=" + auth + "&timestamp=" + timestamp
          + "&authorization=" + SPUtils.getInstance().getString("auth") + "&nonce=" + nonce
          + "&device=1&version=" + SPUtils.getInstance("version_code").getString("version_code");

      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
      req.userName = payBean.getUserName(); // 填小程序原始id
      req.path = path;
      req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
      iwxapi.sendReq(req);
      // The listener is stored only after the request is sent, just before the popup that will
      // call it.
      this.onPaysListener = onPaysListener;
      showQueryPopup(context);
    } else {
      ToastUtils.show("您手机未安装微信，请安装后再尝试支付");
    }
  }

  /**
   * 支付宝二维码支付
   */
  public void payByAlipayQrCode(Context context, String qrCode, OnPaysListener onPaysListener) {
    try {
      // Stored before the install check, so it stays set even when Alipay is missing and nothing
      // is launched.
      this.onPaysListener = onPaysListener;
      if (isAlipayInstalled(context)) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri u = null;
        // A null qrCode makes encode throw; the exception is caught here and leaves u null.
        try {
          u = Uri.parse("alipays://platformapi/startapp"
              + "?saId=10000007" + "&qrcode=" + URLEncoder.encode(qrCode, "UTF-8"));
        } catch (Exception e) {
          e.printStackTrace();
        }
        // NEW_TASK is required because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(u);
        context.startActivity(intent);
        // The popup opens while Alipay is in front, so the user answers it on returning to the
        // app.
        showQueryPopup(context);
      } else {
        ToastUtils.show("您手机未安装支付宝，请安装后再尝试支付");
      }
    } catch (Exception e) {
      // Any failure, such as no activity being able to open the URI, ends in a toast, and the
      // stored listener is not called.
      e.printStackTrace();
      ToastUtils.show("支付失败:生成支付订单失败");
    }
  }
}
