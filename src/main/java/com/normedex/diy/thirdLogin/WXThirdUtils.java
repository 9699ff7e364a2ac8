package com.normedex.diy.thirdLogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.normedex.diy.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in and picture sharing through the WeChat SDK. Without the WeChat app the user is
 * told so and nothing is sent; the sign-in result comes back as the "wx_login_type" event.
 */
public class WXThirdUtils {

    private static final int THUMB_SIZE = 150;

    private IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WECHAT_APPID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您手机未安装微信");
            return null;
        }
        api.registerApp(Constant.WECHAT_APPID);
        return api;
    }

    public void registerLoginWX(Context context) {
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    /**
     * Shares the picture to a chat, or to Moments when timeline is true.
     */
    public void registerShareWX(Context context, Activity activity, boolean timeline, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        IWXAPI api = createApi(context);
        if (api == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, bitmap.getHeight() * THUMB_SIZE / Math.max(1, bitmap.getWidth())), true);
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
