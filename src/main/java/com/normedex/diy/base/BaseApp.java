/*
 * Sets up the app process once per start, before any activity runs. attachBaseContext installs
 * MultiDex, then onCreate stores the instance in sInstance for the static init methods, loads a
 * shared font into the static typeface, records each resumed activity in MyActivityManager,
 * initializes helper libraries and replaces the process-wide Instrumentation. Crash and
 * performance monitoring (initHS) and one-key login (initCL) run only when the boolean "isAgree"
 * in the "FirstAPP" preferences is true. onCreate calls initCL; initHS is public and static and is
 * not called from onCreate.
 */
package com.normedex.diy.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.apm.insight.AttachUserData;
import com.apm.insight.CrashType;
import com.apm.insight.MonitorCrash;
import com.apm.insight.log.VLog;
import com.arialyy.aria.core.Aria;
import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.jess.arms.base.BaseApplication;
import com.normedex.diy.thirdLogin.Constant;
import com.normedex.diy.thirdLogin.OneKeyLogin;
import com.normedex.diy.utils.AppChannelUtil;
import com.normedex.diy.utils.AppUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseApp extends BaseApplication {
    //声明Typeface 对象
    public static Typeface typeface;
    /**
     * Set in onCreate and null until then, so getInstance, initHS, initMonitorCrash, init and
     * initCL must not run before Application.onCreate.
     */
    private static BaseApp sInstance;

    public BaseApp() {
    }

    public static BaseApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initCL below, because initCL and the static init methods read
        // sInstance.
        sInstance = this;

        //加载font 文件里的zcool.ttf字体包
        typeface = Typeface.createFromAsset(getAssets(), "font/zcool.ttf");
        // Only onActivityResumed does work, so MyActivityManager holds the most recently resumed
        // activity; no callback here clears it on pause or destroy.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        Utils.init(this);
        Aria.init(this);
        // Swaps ActivityThread's instrumentation for MyInstrumentation; see setMyInstrumentation.
        setMyInstrumentation();

        OneKeyLoginManager.getInstance().setDebug(true);
        initCL();
    }

    //init 幻烁
    public static void initHS() {
        // The flag defaults to false, so on a fresh install with nothing stored, no monitoring
        // starts. Crash monitoring is set up before the performance monitor.
        if (SPUtils.getInstance("FirstAPP").getBoolean("isAgree", false)) {
            initMonitorCrash();
            init();
        }
    }


    /**
     * hs 初始化方法
     */
    public static void initMonitorCrash() {
        // Reads Constant.HS_APPID and the version code and name through AppUtils from sInstance.
        // The crash channel, set through config() below, is whatever AppChannelUtil.getMetaData
        // returns for the key "UMENG_CHANNEL".
        MonitorCrash monitorCrash = MonitorCrash.init(sInstance, Constant.HS_APPID, AppUtils.getVersionCode(sInstance), AppUtils.getVersionName(sInstance));
        //配置自定义回调
        monitorCrash.setCustomDataCallback(new AttachUserData() {
            @Override
            public Map<? extends String, ? extends String> getUserData(CrashType crashType) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("app_custom", "app_value");
                return headerMap;
            }
        }).
                //重要：设置HS渠道
                        config().setChannel(AppChannelUtil.getMetaData(sInstance, "UMENG_CHANNEL"));
    }

    /**
     * 幻烁 慢渲染和卡顿检测
     */
    public static void init() {
        // Turns on block, serious-block, fps, memory, battery and CPU monitoring and log recovery,
        // and turns off WebView monitoring. The channel comes from the same "UMENG_CHANNEL" lookup
        // as the crash monitor.
        ApmInsightInitConfig.Builder builder = ApmInsightInitConfig.builder();
        //重要：填写申请的AppID
        builder.aid(Constant.HS_APPID);
        //可选：开启慢渲染和卡顿检测，单项都会有少量性能损耗
        builder.blockDetect(true);
        builder.seriousBlockDetect(true);
        //可选：开启fps监控
        builder.fpsMonitor(true);
        //可选：关闭webview相关监控
        builder.enableWebViewMonitor(false);
        //可选：开启内存监控
        builder.memoryMonitor(true);
        //可选：开启电量监控
        builder.batteryMonitor(true);
        //可选：开启CPU监控
        builder.cpuMonitor(true);
        //可选：开启调试模式
        builder.debugMode(true);
        //可选：填写当前App使用的渠道名，方便在平台根据渠道号展示数据
        builder.channel(AppChannelUtil.getMetaData(sInstance, "UMENG_CHANNEL"));
        //可选：开启日志恢复
        builder.enableLogRecovery(true);

        //可选：设置userid
        builder.setDynamicParams(new IDynamicParams() {
            // Of these parameters, only getUserId returns a value, the constant string "userid".
            // Device ID, session ID, AB SDK version and unique user ID are all null.
            @Override
            public String getDid() {
                return null;
            }

            @Override
            public String getSsid() {
                return null;
            }

            @Override
            public String getAbSdkVersion() {
                return null;
            }

            @Override
            public String getUserId() {
                return "userid";
            }

            @Override
            public String getUserUniqueID() {
                return null;
            }


        });
        // The config is built only here, so the builder settings above take effect only once this
        // init runs. VLog is then started with the number 20, passed as it stands.
        ApmInsight.getInstance().init(sInstance, builder.build());

        //可选：开启log上报
        VLog.init(sInstance, 20);
    }


    /**
     * 一键登录初始化
     */
    public static void initCL() {
        // Uses the same consent gate as initHS, so one-key login is skipped until the user has
        // agreed.
        if (SPUtils.getInstance("FirstAPP").getBoolean("isAgree", false)) {
            OneKeyLogin.getInstance(sInstance).init();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext and before onCreate. Classes from secondary dex files
        // can then be loaded by everything in onCreate.
        MultiDex.install(base);
    }

    /**
     * 根据pid获取进程名
     *
     * @param context
     * @param pid
     * @return
     */
    public String getProcessName(Context context, int pid) {
        // Scans the running app processes linearly for a matching pid. It returns null when the
        // list is null, when no entry matches (pid 1234 absent gives null) or when any exception
        // is thrown, because exceptions are swallowed.
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE))
                    .getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 设置自定义的 setMyInstrumentation 用于监听异常
     */
    private void setMyInstrumentation() {
        // Gets the ActivityThread through its static currentActivityThread and overwrites its
        // private mInstrumentation field with a fresh MyInstrumentation. The previous object is
        // replaced, not wrapped. If any reflective step throws, the stack trace is printed and the
        // existing instrumentation stays.
        try {
            MyInstrumentation myInstrumentation = new MyInstrumentation();
            Class<?> forName = Class.forName("android.app.ActivityThread");
            Method method = forName.getDeclaredMethod("currentActivityThread", new Class[0]);
            Object invoke = method.invoke(null, new Object[0]);
            Field declaredField = invoke.getClass().getDeclaredField("mInstrumentation");
            declaredField.setAccessible(true);
            declaredField.set(invoke, myInstrumentation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义的 MyInstrumentation 用于获取异常，防止崩溃
     */
    public static class MyInstrumentation extends Instrumentation {
        /**
         * Called by the system if an unexpected throwable is thrown by an instrumented class.
         *
         * @param obj the object that threw
         * @param e   a throwable value
         * @return boolean If true, then the exception will be swallowed by the system and not rethrown
         * If false, then the exception will be rethrown by the system wrapped by a RuntimeException
         */
        @Override
        public boolean onException(Object obj, Throwable e) {
            // The throwable is swallowed only on API 24 or later and only when its toString
            // contains "DeadSystemException". Because toString includes the class name and the
            // message, a message naming it also matches. On API 23 the same exception goes to the
            // default handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && e.toString().contains("DeadSystemException")) {
                return true;//不去抛异常
            } else {
                return super.onException(obj, e);
            }
        }
    }

}
