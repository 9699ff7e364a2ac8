/*
 * Gives the signed-in user 100 gold, both as a backend gold entry and in local preferences under
 * user_gold, then redeems the first of three options through its confirm popup. The stored redeem
 * row must be for one day. The records screen must then list it, with its gold cost prefixed by x.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.operation.RedeemRecordsActivity;
import com.normedex.diy.mvp.ui.operation.RedeemVIPActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;

import java.util.List;

import backend.AccountTestData;

/** Gold buys VIP days: the chosen option is redeemed on the backend and then shows in the records. */
public class RedeemVipTest extends ScreenTest {

    @Test
    public void redeemsDaysAndListsTheRecord() {
        JsonObject me = signIn("13700000301");
        AccountTestData.gold(server, me, 100, "签到奖励");
        SPUtils.getInstance().put("user_gold", 100);

        RedeemVIPActivity act = start(RedeemVIPActivity.class, intent(RedeemVIPActivity.class));
        RecyclerView options = recycler(act.findViewById(R.id.redeem_vip_list));
        assertTrue("options listed", waitFor(() -> count(options) == 3, 10000));
        settle();
        idleFor(1000);
        // Row 0 is the option that the backend row later shows as one day.
        options.getChildAt(0).performClick();
        assertTrue("confirm popup", waitFor(() -> find(R.id.popup_right_btn) != null, 5000));
        click(R.id.popup_right_btn);
        assertTrue("redeemed", waitFor(() -> AccountTestData.rows(server, "redeems").size() == 1, 10000));
        List<JsonObject> rows = AccountTestData.rows(server, "redeems");
        assertEquals(1, rows.get(0).get("days").getAsInt());

        RedeemRecordsActivity records = start(RedeemRecordsActivity.class, intent(RedeemRecordsActivity.class));
        RecyclerView list = recycler(records.findViewById(R.id.rv_list_view));
        assertTrue("record listed", waitFor(() -> count(list) == 1, 10000));
        settle();
        // The records row shows the cost as x followed by the gold recorded on the backend; a cost
        // of 50, for example, appears as x50.
        assertTrue(visibleTexts(records).contains("x" + rows.get(0).get("gold").getAsInt()));
    }
}
