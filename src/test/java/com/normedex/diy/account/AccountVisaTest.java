/*
 * Checks the signature editor, which opens with the old signature in the visa extra. A new text is
 * saved to the backend and confirmed by toast. A second save with nothing changed is then refused.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.AccountVisaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A changed signature is saved on the backend; saving it unchanged again is refused on screen. */
public class AccountVisaTest extends ScreenTest {

    @Test
    public void changeSignature() {
        JsonObject me = signIn("13700000005");
        Intent intent = intent(AccountVisaActivity.class).putExtra("visa", "旧的签名");
        start(AccountVisaActivity.class, intent);
        type(R.id.visa_input_content, "今天也要好好记手帐");
        click(R.id.visa_input_save);
        assertTrue("saved", waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("今天也要好好记手帐", me.get("user_sign").getAsString());

        // Nothing is retyped, so this save matches what was just stored; the refusal is read at
        // once, with no wait.
        click(R.id.visa_input_save);
        assertEquals("个签内容未改变", ShadowToast.getTextOfLatestToast());
    }
}
