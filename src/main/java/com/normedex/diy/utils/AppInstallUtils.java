/*
 * Helpers that check by package name whether other apps are installed and open them through
 * intents. Every launch goes through start, which adds FLAG_ACTIVITY_NEW_TASK outside an Activity
 * and reports false instead of launching when no app can handle the intent.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether other apps are installed, and opening them.
 */
public class AppInstallUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags are 0 because only whether the package exists matters. An unknown package
            // throws NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * Opens a QQ chat with the number; a toast when QQ cannot open it.
     */
    public static void openQq(Context context, String qq) {
        // The number is joined into the URI as given. Only a launch that start cannot resolve
        // leads to the toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        if (!start(context, intent)) {
            ToastUtils.show("请先安装QQ");
        }
    }

    public static void openTiktok(Context context, String account, String webUrl) {
        openWithAccount(context, "com.ss.android.ugc.aweme", account, webUrl);
    }

    public static void openXiaohongshu(Context context, String account, String webUrl) {
        openWithAccount(context, "com.xingin.xhs", account, webUrl);
    }

    public static void openKuaishou(Context context, String account, String webUrl) {
        openWithAccount(context, "com.smile.gifmaker", account, webUrl);
    }

    /**
     * Copies the account for searching in the other app and opens that app; when it cannot be
     * opened, the web address (if any) is opened instead.
     */
    private static void openWithAccount(Context context, String packageName, String account, String webUrl) {
        // The account is copied first, so it is on the clipboard whether the app or the web
        // fallback opens.
        ClipboardUtils.copyText(context, account);
        // This is null when the package is not installed or has no launchable activity; both cases
        // go to the web fallback.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null && start(context, intent)) {
            return;
        }
        // With no web address and no app, nothing opens and the user is not told.
        if (webUrl != null) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    private static boolean start(Context context, Intent intent) {
        // An Application or Service context has no task of its own, so starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // would throw when no app handles the intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
