/*
 * Writes a login through SPUserInfo, sets the login flag directly, and checks what UserPrefs reads
 * back: login state, account id, user number and token. Clearing the flag must make isLogin()
 * false, and a preferences file never written must give an empty string for auth.
 */
package com.normedex.diy.mvp.ui.sharedp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stored login state SPUserInfo writes is what UserPrefs and the request header read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginStateTest {

    @Before
    public void init() {
        // SPUtils and UserPrefs read through the application set here, so this runs before each
        // test.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginStoredThenCleared() {
        UserBean bean = new UserBean();
        bean.setAuth("token-1");
        bean.setUser(42);
        bean.setId_num(1001);
        SPUserInfo.setUserLogin(bean);
        // setUserLogin stores the user fields, but isLogin() follows this separate key, which the
        // test toggles itself.
        SPUtils.getInstance().put("login_status", true);

        assertTrue(UserPrefs.getInstance().isLogin());
        assertEquals(42, UserPrefs.getInstance().getAccountId());
        // The account id comes from the bean's user (42) and getUserId() from its id_num (1001).
        assertEquals(1001, UserPrefs.getUserId());
        assertEquals("token-1", UserPrefs.getToken());

        SPUtils.getInstance().put("login_status", false);
        assertFalse(UserPrefs.getInstance().isLogin());
        // A key absent from a never-written file reads back as an empty string.
        assertEquals("", SPUtils.getInstance("never_written").getString("auth"));
    }
}
