/*
 * Starts the agreement screen twice and reads the URL last loaded into its WebView. The url extra
 * "2" must load the bundled user agreement and "1" must load the bundled privacy page.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AgreementActivity;

import org.junit.Test;

/** The agreement screen shows the bundled user agreement for "2" and the privacy policy otherwise. */
public class AgreementTest extends DressScreenTest {

    @Test
    public void showsTheChosenDocument() {
        agree();
        AgreementActivity act = start(AgreementActivity.class, intent(AgreementActivity.class).putExtra("url", "2"));
        WebView web = act.findViewById(R.id.webView);
        assertEquals("file:///android_asset/useragreement.html", shadowOf(web).getLastLoadedUrl());

        // A second, separate screen with "1" must load the privacy page.
        AgreementActivity privacy = start(AgreementActivity.class, intent(AgreementActivity.class).putExtra("url", "1"));
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
