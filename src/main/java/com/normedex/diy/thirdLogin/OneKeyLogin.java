/*
 * Drives the one-key phone-number login through OneKeyLoginManager. init must run first: it
 * initializes the SDK with Constant.SD_APPID and prefetches the number when the user is not logged
 * in. openLoginAuth then installs the page style from ConfigUtils, opens the page and turns SDK
 * results and button taps into OnLoginListener calls. finishAR closes the page and drops every
 * listener, so each later login needs a new openLoginAuth call.
 */
package com.normedex.diy.thirdLogin;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.ToastUtils;

import org.json.JSONObject;

public class OneKeyLogin {
    private static String TAG = "创蓝";
    private Context context;
    public static OneKeyLogin oneKeyLogin;

    public OneKeyLogin(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy singleton: the context from the first call is kept, and contexts passed
     * later are ignored.
     */
    public static OneKeyLogin getInstance(Context context) {
        if (oneKeyLogin == null) {
            synchronized (OneKeyLogin.class) {
                if (oneKeyLogin == null) {
                    oneKeyLogin = new OneKeyLogin(context);
                }
            }
        }
        return oneKeyLogin;
    }

    public void init() {
        // 初始化闪验
        OneKeyLoginManager.getInstance().init(context, Constant.SD_APPID, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化： code==" + code + "   result==" + result);
                // Runs only after init has reported back, whatever the result code. The prefetch
                // is skipped once login_status is true.
                if (!SPUtils.getInstance().getBoolean("login_status")) {
                    // 未登录时预取号
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int i, String s) {
                            Log.e("VVV", "预取号： code==" + i + "   result==" + s);
                        }
                    });
                }
            }
        });

    }

    /**
     * Prefetches the number again on demand; the result is only logged.
     */
    public void getPhoneInfo() {
        // 预取号
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("VVV", "预取号： code==" + code + "   result==" + result);
            }
        });
    }

    /**
     * The theme config must be set before the page opens because it carries the custom buttons.
     * Each button tap forwards to loginListener and then closes the page, but a null listener
     * leaves the page open.
     */
    public void openLoginAuth(final OnLoginListener loginListener) {
        // 配置自定义授权页样式
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getConfig(context, new OnOtherLoginListener() {
            @Override
            public void onQQClick() {
                if (loginListener != null) {
                    loginListener.onQQLogin();
                    finishAR();
                }
            }

            @Override
            public void onWXClick() {
                if (loginListener != null) {
                    loginListener.onWXLogin();
                    finishAR();
                }
            }

            @Override
            public void onPhoneClick() {
                if (loginListener != null) {
                    loginListener.onOtherLogin(true);
                    finishAR();
                }
            }
        }), null);
        // 拉起授权页
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                Log.e("VVV", "授权： code==" + code + "   result==" + result);
                try {
                    // Any open code other than 1000 sends onOtherLogin(false) so the caller can
                    // fall back to another login. A code of 1000 shows the privacy layout instead.
                    if (code != 1000) {
                        if (loginListener != null) {
                            loginListener.onOtherLogin(false);
                        }
                    } else {
                        ConfigUtils.setPrivacyLayoutVisible();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // 成功时结果中带有token，不写入日志
                Log.e("VVV", "授权Status： code==" + code + (code == 1000 ? "" : "   result==" + result));
                try {
                    // On 1000 the token is read from the JSON result, and optString gives an empty
                    // token when the key is missing. A parse failure shows a failure toast, and
                    // the page is closed either way. For 1011 the loading indicator is left as it
                    // is, and every other code hides it.
                    if (code == 1000) {
                        try {
                            String token = new JSONObject(result).optString("token");
                            if (loginListener != null) {
                                loginListener.onOneKeyLogin(token);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("登录失败");
                        }
                        finishAR();
                    } else if (code != 1011) {
                        // 将授权页的loading消失，当拉起授权页授权成功后或其他某些特殊情况释放了授权页，在下次拉起授权的时候需调用setLoadingVisibility（false）隐藏登录按钮的Loading，否则Loading会一直在按钮上。
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs after any button route and after a 1000 login result. From then on the SDK stops
     * reporting to this page's callbacks until openLoginAuth registers new ones.
     */
    public void finishAR() {
        // 关闭授权页并移除所有监听器
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();

    }
}
