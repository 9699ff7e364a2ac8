/*
 * Drives the account-setting screen in two modes chosen by the viewType extra: 0 binds a phone
 * number and 3 creates a password. Each test signs in, fills the form through the shared
 * ScreenTest helpers and taps the one submit button. It then polls for the success toast before it
 * checks the returned user record and stored preferences, and checks that the screen is finishing.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AccountMSetActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

/** A user without a phone binds one with the SMS code the backend sent; a password is created for the account. */
public class AccountMSetTest extends ScreenTest {
    private static final String PHONE = "13700000010";

    @Test
    public void bindPhone() {
        // An empty mobile signs in a user with no phone, which is the case the bind mode is for.
        JsonObject me = signIn("");
        AccountMSetActivity act = start(AccountMSetActivity.class, intent(AccountMSetActivity.class).putExtra("viewType", 0));
        type(R.id.input_phone_et, PHONE);
        click(R.id.input_code_get);
        // The code exists only once the send request has reached the backend, so it is polled for
        // up to 10 s before it is typed into the form.
        assertTrue("code sent", waitFor(() -> Server.lastSmsCode(PHONE) != null, 10000));
        type(R.id.input_code_et, Server.lastSmsCode(PHONE));
        click(R.id.account_m_set_btn);
        assertTrue("bound", waitFor(() -> "绑定手机号成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The user record is read after the bind, so the test expects it to hold the backend's
        // updated mobile.
        assertEquals(PHONE, me.get("mobile").getAsString());
        assertEquals(PHONE, SPUtils.getInstance().getString("user_phone"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void createPassword() {
        JsonObject me = signIn("13700000011");
        AccountMSetActivity act = start(AccountMSetActivity.class, intent(AccountMSetActivity.class).putExtra("viewType", 3));
        type(R.id.input_pwd_et, "abc12345");
        // The two passwords differ in their last character, and the refusal toast is checked at
        // once rather than polled because it is raised on screen.
        type(R.id.input_pwd_again_et, "abc12346");
        click(R.id.account_m_set_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the confirmation field is retyped; the first password stays as entered.
        type(R.id.input_pwd_again_et, "abc12345");
        click(R.id.account_m_set_btn);
        assertTrue("created", waitFor(() -> "创建密码成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(me.get("pwd").getAsString().length() > 0);
        assertTrue(act.isFinishing());
    }
}
