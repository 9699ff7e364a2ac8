/*
 * Seeds one coin gain and one spend for the signed-in user, then opens the coin history in
 * viewType 0. It waits for two rows and checks each row's name and signed amount. Row order is
 * what tests the newest-first rule.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.GoldFlowingWaterActivity;

import org.junit.Test;

import backend.AccountTestData;

/** The coin history lists what the user earned and spent, newest first, with the sign of each change. */
public class CoinHistoryTest extends ScreenTest {

    @Test
    public void listsEarnedAndSpent() {
        JsonObject me = signIn("13700000008");
        // The spend is added after the gain, so with newest first it must land in row 0.
        AccountTestData.gold(server, me, 50, "签到奖励");
        AccountTestData.gold(server, me, -30, "购买贴纸");

        GoldFlowingWaterActivity act = start(GoldFlowingWaterActivity.class,
                intent(GoldFlowingWaterActivity.class).putExtra("viewType", 0));
        assertTrue("listed", waitFor(() -> count(list(act)) == 2, 10000));
        settle();
        RecyclerView list = list(act);
        assertEquals("购买贴纸", text(list, 0, R.id.item_name));
        // Negative amounts keep their minus sign, and positives get a plus, as in "+50" in row 1.
        assertEquals("-30", text(list, 0, R.id.item_gold_num));
        assertEquals("签到奖励", text(list, 1, R.id.item_name));
        assertEquals("+50", text(list, 1, R.id.item_gold_num));
    }

    /**
     * Reads a TextView inside a laid-out row; the row must already be a child of the list.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static RecyclerView list(GoldFlowingWaterActivity act) {
        return recycler(act.findViewById(R.id.rv_list_view));
    }
}
