// Stand-in for the one-key login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager). There is no
// carrier to ask here, so the service is not available: init, number pre-fetch and opening the
// authorization page all report failure (code FAILED, never the SDK's success codes 1022/1000)
// through their listeners, on the main looper, and the app falls back to its own SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Result code of every request: the service cannot be used on this device. */
    public static final int FAILED = 1023;
    private static final String NO_SIM = "no SIM card: one-key login is not available";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CheckBox privacyCheckBox;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, final InitListener listener) {
        privacyCheckBox = new CheckBox(context.getApplicationContext());
        handler.post(() -> listener.getInitStatus(FAILED, NO_SIM));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        handler.post(() -> listener.getPhoneInfoStatus(FAILED, NO_SIM));
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    /** The page cannot open; the login listener is not called, as no login happens. */
    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(() -> openListener.getOpenLoginAuthStatus(FAILED, NO_SIM));
    }

    /** The privacy box of the authorization page, which never opens: it stays unticked. */
    public CheckBox getPrivacyCheckBox() {
        return privacyCheckBox;
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
