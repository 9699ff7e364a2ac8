/*
 * Static helpers the screens share, with no state between calls. They copy plain text to the
 * clipboard with a toast, hide the soft keyboard, and set up the first WebView found in an
 * activity's view tree. They also underline a TextView and list the launchable apps other than
 * this one as AppInfoBean objects. prepareWebView finds its WebView through the depth-first search
 * in findWebView.
 */
package com.normedex.diy.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.normedex.diy.mvp.ui.study.entity.AppInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Clipboard, soft keyboard and small view helpers the screens share.
 */
public class ClipboardUtils {

    /**
     * Puts the text on the clipboard and tells the user.
     */
    public static void copyText(Context context, String text) {
        // When the clipboard service is unavailable, nothing is copied and no toast appears.
        // "text" is only the clip's label.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.show("复制成功");
        }
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token. The focused view is used if there is one,
        // else the decor view, which belongs to the same window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same as hideSoftInput.
     */
    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * Sets up the first WebView of the activity's content: JavaScript and DOM storage on, and
     * links opened inside it.
     */
    public static void prepareWebView(Activity activity) {
        // The search starts at the decor view, so the whole window is covered. Only the first
        // WebView in depth-first order is set up; with none, nothing changes.
        WebView webView = findWebView(activity.getWindow().getDecorView());
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Sets up the web view shown in the activity the context belongs to (see prepareWebView);
     * nothing for another kind of context.
     */
    public static void prepareWebView(Context context) {
        // An Application or Service context is ignored.
        if (context instanceof Activity) {
            prepareWebView((Activity) context);
        }
    }

    /**
     * Underlines the text.
     */
    public static void styleTextView(TextView textView) {
        // setFlags replaces every paint flag, so underline and anti-alias end up as the only flags
        // set.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The apps with a launcher entry, other than this one.
     */
    public static List<AppInfoBean> getInstalledApps(Context context) {
        List<AppInfoBean> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // MAIN plus LAUNCHER matches home-screen entries. An app with several launcher activities
        // matches more than once, which is why added keeps the packages already taken.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> added = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || added.contains(packageName)) {
                continue;
            }
            added.add(packageName);
            AppInfoBean bean = new AppInfoBean();
            bean.setPackageName(packageName);
            bean.setAppName(String.valueOf(info.loadLabel(pm)));
            bean.setIcon(info.loadIcon(pm));
            // userApp is true when the FLAG_SYSTEM bit is clear in the app's flags.
            bean.setUserApp((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
            apps.add(bean);
        }
        return apps;
    }

    /**
     * Preorder depth-first search: a view is tested before its children, children go in index
     * order, and the first match is returned.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView webView = findWebView(group.getChildAt(i));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }
}
