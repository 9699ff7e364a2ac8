/*
 * Shows one of two bundled HTML documents, the user agreement or the privacy policy, in a web
 * view. It picks between them using the "url" extra that startActivity puts in the launching
 * intent. setupActivityComponent injects the presenter, initView names the layout, and initData
 * configures the web view, installs a client that fills the header from the page title, and then
 * loads the chosen asset. Both the header back button and the hardware back key step back through
 * the web view's history first, and finish the activity only when there is no history left. The
 * lifecycle overrides wrap their super calls in ActivityAgent.onTrace markers.
 */
package com.normedex.diy.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerAgreementComponent;
import com.normedex.diy.mvp.contract.AgreementContract;
import com.normedex.diy.mvp.presenter.AgreementPresenter;
import com.normedex.diy.widget.ProgressWebView;

public class AgreementActivity extends LBaseActivity<AgreementPresenter> implements AgreementContract.View {

    /**
     * Filled in by AgreementActivity_ViewBinding when ButterKnife.bind runs, and set back to null
     * by its unbind.
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.webView)
    ProgressWebView webView;

    /**
     * Read in onPageFinished: while it is null or empty, the header shows the loaded page's own
     * title.
     */
    private String title;

    /*开启一个页面抽取的浏览器*/
    public static void startActivity(Activity context, String title) {
        // The caller's string travels under the "url" key, not as a title, and initData compares
        // it with "2" to choose the document.
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("url", title);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_agreement;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAgreementComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // Cleared so that no stale text shows before onPageFinished supplies the page title.
        titleChoose.setText("");
        // Settings are applied before any loadUrl below, so the first page already renders with
        // them.
        setWebViewSetting();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // With title null or empty, the header takes the web view's title, for example
                    // the title element of useragreement.html.
                    if (title == null || title.length() == 0) {
                        titleChoose.setText(view.getTitle());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this web view load every navigated URL itself instead of
                // handing it elsewhere.
                return false;
            }
        });

        // A failure while loading is only printed, which leaves an empty web view rather than
        // crashing the screen.
        try {
            // "2" selects the user agreement, anything else the privacy policy
            if ("2".equals(getIntent().getStringExtra("url"))) {
                webView.loadUrl("file:///android_asset/useragreement.html");
            } else {
                webView.loadUrl("file:///android_asset/privacy.html");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns JavaScript on, disables zoom and its controls, and uses a wide viewport with overview
     * mode and single-column layout, so the page fits the screen width.
     */
    private void setWebViewSetting() {
        //支持javascript
        WebSettings wit = webView.getSettings();
        // 是否启用支持javascript中的window.open()方法
        wit.setJavaScriptCanOpenWindowsAutomatically(true);
        wit.setUseWideViewPort(true);
        wit.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wit.setDisplayZoomControls(false);
        wit.setJavaScriptEnabled(true);
        wit.setAllowFileAccess(true); // 设置支持文件流
        wit.setBuiltInZoomControls(false);
        wit.setSupportZoom(false);
        wit.setLoadWithOverviewMode(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        wit.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        wit.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * The loading hooks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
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

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        // Matches the hardware back key: leave the page history first, then the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            killMyself();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Back with no web history finishes the activity and returns false, so the event is not
        // reported as consumed.
        killMyself();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace markers bracket super.onCreate and the binding, and binding follows super.onCreate
        // so that the required views can be found.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override places its super call between start and end trace markers.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.AgreementActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
