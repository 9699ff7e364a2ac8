package com.normedex.diy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.normedex.diy.mvp.ui.activity.MainActivity;
import com.normedex.diy.mvp.ui.fragment.UserFragment;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

/**
 * One-key login is not available here, so the app falls back to its SMS code popup: the code is
 * requested from the backend, a wrong one is refused with the server's message, the right one
 * logs the user in.
 */
public class SmsLoginTest extends AppTest {
    private static final String PHONE = "13800138000";

    @Test
    public void smsCodeLogin() {
        agree();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(R.id.iv_user);
        assertTrue("login popup", waitFor(() -> find(R.id.login_btn) != null, 5000));

        type(R.id.login_input_phone, PHONE);
        click(R.id.login_get_yzm);
        assertTrue("code sent", waitFor(() -> Server.lastSmsCode(PHONE) != null
                && "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String code = Server.lastSmsCode(PHONE);

        click(R.id.login_checkbox);
        type(R.id.login_input_verificationCode, code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        click(R.id.login_btn);
        // the backend's message for a wrong code
        assertTrue("refused", waitFor(() -> ShadowToast.showedToast("验证码错误"), 10000));
        assertFalse(SPUserInfo.isLogin());
        assertNotNull("popup stays open", find(R.id.login_btn));

        type(R.id.login_input_verificationCode, code);
        click(R.id.login_btn);
        assertTrue("logged in", waitFor(SPUserInfo::isLogin, 10000));
        assertFalse(SPUtils.getInstance().getString("auth", "").isEmpty());
        assertTrue(waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        click(R.id.iv_user);
        assertTrue("user tab", waitFor(() -> MainTabsTest.shows(main, UserFragment.class), 5000));
    }
}
