/*
 * Walks the head pendant mall through getting a pendant for gold, wearing it, and getting another
 * after a reward video. After each step it checks the bottom bar, the list row and the backend.
 * Local gold is first copied from the backend, so the screen and the server start from the same
 * balance.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.HeadPendantMallActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;

import org.junit.Test;

import backend.AccountTestData;
import backend.DressTestData;

/** The head pendant mall: pendants are listed, one is got for gold and then worn, one is got after a reward video. */
public class HeadPendantTest extends DressScreenTest {

    @Test
    public void pendantGotForGoldThenWorn() {
        JsonObject me = signIn("13700002101");
        // The copy makes the later check of 60 hold on both sides: in the backend and in
        // UserPrefs.
        UserPrefs.getInstance().setGold(DressTestData.field(server, me, "gold_num"));
        HeadPendantMallActivity act = start(HeadPendantMallActivity.class, intent(HeadPendantMallActivity.class));
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("pendants listed", waitFor(() -> (list[0] = filled(act.findViewById(R.id.vp_topic_list))) != null
                && count(list[0]) == 6, 10000));
        settle();
        list[0].getChildAt(1).performClick();
        idle();
        TextView bottom = act.findViewById(R.id.tv_bottom_content);
        // The bar shows the price of 40 before the get label. After paying, the backend balance
        // must reach 60, which is its starting gold minus 40.
        assertEquals("40 立即获取", bottom.getText().toString());
        click(R.id.ll_bottom_get);
        assertTrue("got for gold", waitFor(() -> DressTestData.field(server, me, "gold_num") == 60, 10000));
        // Ownership shows as the row losing its price and the bar hiding. Both are awaited because
        // the row is redrawn only after the purchase response.
        assertTrue("bar gone, row redrawn", waitFor(() -> !bottom.isShown()
                && !list[0].getChildAt(1).findViewById(R.id.tv_money).isShown(), 10000));
        assertEquals(60, UserPrefs.getInstance().getGold());
        // owned: no price under it; no selection: the bar is gone with its word
        assertFalse(list[0].getChildAt(1).findViewById(R.id.tv_money).isShown());
        assertFalse(bottom.isShown());

        // Tapping the now owned pendant brings the bar back with the wear label. Confirming sets
        // avatar_pendant_id to 2.
        list[0].getChildAt(1).performClick();
        idle();
        assertEquals("立即装扮", bottom.getText().toString());
        click(R.id.ll_bottom_get);
        assertTrue("worn", waitFor(() -> DressTestData.field(server, me, "avatar_pendant_id") == 2, 10000));
        settle();

        // Index 4 is got through a reward video, and success is a user_pendants row with pendant 5
        // for this user.
        list[0].getChildAt(4).performClick();
        idle();
        click(R.id.ll_bottom_get);
        assertTrue("got after the reward video", waitFor(() -> AccountTestData.rows(server, "user_pendants").stream()
                .anyMatch(p -> p.get("user").equals(me.get("user")) && p.get("pendant").getAsInt() == 5), 10000));
    }
}
