package com.normedex.diy.thirdLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.normedex.diy.utils.AppInstallUtils;
import com.normedex.diy.utils.ToastUtils;

/**
 * QQ sign-in and sharing. The QQ SDK is not part of this build, so each request ends by telling
 * the user QQ is not available (not installed, or not supported here); no request is sent and no
 * "qq_login_type" event follows.
 */
public class QQThirdUtils {

    private void notAvailable(Context context) {
        ToastUtils.show(AppInstallUtils.isQQInstalled(context) ? "暂不支持QQ" : "您手机未安装QQ");
    }

    public void registerLoginQQ(Context context, Activity activity) {
        notAvailable(context);
    }

    public void registerShareQQ(Context context, Activity activity, String imageUrl) {
        notAvailable(context);
    }

    public void shareWebPage(Context context, Activity activity, String url, String title, String summary, String imageUrl) {
        notAvailable(context);
    }

    /**
     * Results of QQ requests; as none is ever started, nothing arrives here.
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
    }
}
