/*
 * Drives the account cancellation screen. The clock is advanced past its wait, then the screen
 * must refuse to apply until the risk box is ticked. After a confirm popup the request is stored
 * with the chosen reason and user id, and the local apply flag is set. The result popup's button
 * then closes the screen.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.CancelAccountActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.AccountTestData;

/**
 * After the 60 s wait, applying without agreeing to the risks is refused; with a reason and the
 * risks agreed, the confirm popup leads to an application stored on the backend.
 */
public class CancelAccountTest extends ScreenTest {

    @Test
    public void applyForCancellation() {
        JsonObject me = signIn("13700000007");
        CancelAccountActivity act = start(CancelAccountActivity.class, intent(CancelAccountActivity.class));
        // 61000 ms clears the 60 s wait with a 1 s margin.
        idleFor(61000);
        click(R.id.reason_content_2);
        click(R.id.cancel_account_apply);
        // A reason is chosen but the risk box is not ticked, so only the agreement check is left
        // to refuse the apply.
        assertEquals("请勾选同意风险", ShadowToast.getTextOfLatestToast());

        click(R.id.cancel_account_risk);
        click(R.id.cancel_account_apply);
        assertTrue("confirm popup", waitFor(() -> find(R.id.popup_resume_cancel_account) != null, 10000));
        click(R.id.popup_resume_cancel_account);
        assertTrue("stored", waitFor(() -> !AccountTestData.rows(server, "cancel_requests").isEmpty(), 10000));
        List<JsonObject> rows = AccountTestData.rows(server, "cancel_requests");
        assertEquals("停用暖暖手帐", rows.get(0).get("reason").getAsString());
        // The stored request must carry the same numeric user id as the signed-in record.
        assertEquals(me.get("user").getAsInt(), rows.get(0).get("user").getAsInt());
        // The local flag can be set after the backend write, so it is polled as well.
        assertTrue("flag", waitFor(() -> UserPrefs.getInstance().isApplyCancelAccount(), 5000));

        assertTrue("result popup", waitFor(() -> find(R.id.popup_cancel_account_revocation) != null, 5000));
        click(R.id.popup_cancel_account_revocation);
        assertTrue("closed", waitFor(act::isFinishing, 5000));
    }
}
