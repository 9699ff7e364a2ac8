/*
 * Exercises the VIP screen in its recharge view. Both item lists load, a gold item is paid for,
 * and the backend gets one order that stays at status 0 while the user's gold is untouched. A
 * separate test shows the discount popup and checks that its rolling text stands at the end value.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.popup.VipDiscountPopup;

import org.junit.Test;

import java.util.List;

import backend.AccountTestData;
import backend.DressTestData;

/**
 * Choosing a recharge item and paying makes an order on the backend; payment is unavailable, so it stays unpaid. The
 * discount popup rolls from its start value to its end value.
 */
public class VipTest extends DressScreenTest {

    @Test
    public void rechargeOrderIsMadeAndStaysUnpaid() {
        JsonObject me = signIn("13700002011");
        // The starting balance is read first, so the last assertion can prove that no gold was
        // credited.
        int gold0 = DressTestData.field(server, me, "gold_num");
        // The viewType extra selects the recharge view; the wait then needs exactly 3 VIP items
        // and at least one gold item.
        VipActivity act = start(VipActivity.class, intent(VipActivity.class).putExtra("viewType", "充值中心"));
        RecyclerView vip = act.findViewById(R.id.vip_item_list);
        RecyclerView gold = act.findViewById(R.id.vip_rv_list);
        assertTrue("lists loaded", waitFor(() -> count(vip) == 3 && count(gold) > 0, 10000));
        settle();
        gold.getChildAt(0).performClick();
        idle();
        click(R.id.vip_pay_btn);
        // The wait needs exactly one order row, so an order made twice would never satisfy it.
        assertTrue("order made", waitFor(() -> AccountTestData.rows(server, "orders").size() == 1, 10000));
        settle();
        List<JsonObject> orders = AccountTestData.rows(server, "orders");
        assertEquals("gold_list", orders.get(0).get("product").getAsString());
        // Status 0 together with the unchanged balance shows the payment never completed; the
        // product name ties the order to the gold list.
        assertEquals(0, orders.get(0).get("status").getAsInt());
        assertEquals(gold0, DressTestData.field(server, me, "gold_num"));
    }

    @Test
    public void discountRollsToItsEndValue() {
        signIn("13700002012");
        VipActivity act = start(VipActivity.class, intent(VipActivity.class).putExtra("viewType", "充值中心"));
        // The popup is given "30" and "50" as its start and end values, and the text must already
        // read 50 by the time the popup is found.
        new XPopup.Builder(act).asCustom(new VipDiscountPopup(act, null, "30", "50")).show();
        assertTrue("popup shown", waitFor(() -> find(R.id.rollingTextView) != null, 5000));
        assertEquals("50", ((TextView) find(R.id.rollingTextView)).getText().toString());
    }
}
