/*
 * Sets up three accounts: a friend whose invite code will be entered, the signed-in user, and a
 * third user already invited by the signed-in user, who fills the invite list. The test checks the
 * user's own code, today's date on that invited row, and the bind button's position over the
 * reward card. It then checks that submitting the friend's code sets `invited_by` on the signed-in
 * user's row, exactly once.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.operation.InviteFriendsActivity;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;

import org.junit.Test;

import backend.AccountTestData;

/** The invite screen shows the user's own code, and a friend's code entered there links the two on the backend. */
public class InviteFriendsTest extends ScreenTest {

    @Test
    public void entersAFriendsInviteCode() {
        JsonObject friend = AccountTestData.user(server, "13700000311");
        JsonObject me = signIn("13700000312");
        // Besides the sign-in, the phone number is put in the local preferences under user_phone.
        SPUtils.getInstance().put("user_phone", "13700000312");
        AccountTestData.user(server, "13700000313").addProperty("invited_by", me.get("user").getAsInt());

        InviteFriendsActivity act = start(InviteFriendsActivity.class, intent(InviteFriendsActivity.class));
        TextView myCode = act.findViewById(R.id.invite_my_code);
        assertTrue("own code shown", waitFor(() -> myCode.getText().toString().contains(me.get("invite_code").getAsString()), 10000));
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        assertTrue("invited friend joined today", waitFor(() -> find(R.id.item_time) != null
                && today.equals(((TextView) find(R.id.item_time)).getText().toString()), 10000));
        View bind = act.findViewById(R.id.invite_bind_code_btn), card = act.findViewById(R.id.invite_reward_cl);
        int[] b = new int[2], c = new int[2];
        bind.getLocationInWindow(b);
        card.getLocationInWindow(c);
        // The button's window y must equal the card's bottom minus 60 dp; for example, with the
        // card's top at 400, a height of 300 and 60 dp at density 2 being 120 px, that gives 580.
        assertEquals("bind button floats at the reward card's foot", c[1] + card.getHeight() - DensityUtils.dpToPx(act, 60), b[1]);

        click(R.id.invite_bind_code_btn);
        assertTrue("code popup", waitFor(() -> find(R.id.invite_code_input) != null, 5000));
        type(R.id.invite_code_input, friend.get("invite_code").getAsString());
        click(R.id.invite_code_submit);
        assertTrue("linked", waitFor(() -> me.has("invited_by") && me.get("invited_by").getAsInt() == friend.get("user").getAsInt(), 10000));
        // After settling, counting every user linked to the friend catches a second link from a
        // repeated submission; only the signed-in user may be counted.
        settle();
        assertEquals(1, AccountTestData.rows(server, "users").stream().filter(u -> u.has("invited_by")
                && u.get("invited_by").getAsInt() == friend.get("user").getAsInt()).count());
    }
}
