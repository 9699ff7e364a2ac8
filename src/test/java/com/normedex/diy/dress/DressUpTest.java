/*
 * Checks the dress-up mall against the test backend. The labels and the first label's furniture
 * page load into a pager. A piece is then bought, and the backend's ownership row and gold balance
 * are checked. Lists are found by polling filled on the pager, which skips the pager's own inner
 * list and returns the first visible list that has items.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.DressUpActivity;
import com.normedex.diy.mvp.ui.adapter.DressUpItemAdapter;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;

import backend.AccountTestData;
import backend.DressTestData;

/** The dress-up mall lists its labels and the furniture of the first label from the backend, owned pieces marked; one is bought. */
public class DressUpTest extends DressScreenTest {

    @Test
    public void dressUpListsLabelsAndFurniture() {
        signIn("13700002021");
        DressUpActivity act = start(DressUpActivity.class, intent(DressUpActivity.class));
        RecyclerView labels = act.findViewById(R.id.dress_up_label_list);
        // More than one label is required, so a list holding a single label does not pass.
        assertTrue("labels listed", waitFor(() -> count(labels) > 1, 10000));
        assertTrue("furniture listed", waitFor(() -> filled(act.findViewById(R.id.dress_up_vp)) != null, 10000));
    }

    @Test
    public void buysFurnitureAndShowsOwnedOnes() {
        JsonObject me = signIn("13700002022");
        // Local gold is set to 100 under user_gold, the same starting figure that the last
        // assertion subtracts the price from. A price of 30 would expect a balance of 70.
        SPUtils.getInstance().put("user_gold", 100);
        DressUpActivity act = start(DressUpActivity.class, intent(DressUpActivity.class));
        // A one-element array lets the lambda keep the list it found, since captured locals must
        // be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("furniture listed", waitFor(() -> (list[0] = filled(act.findViewById(R.id.dress_up_vp))) != null
                && count(list[0]) > 1, 10000));
        // findViewHolderForAdapterPosition returns null for rows that are not laid out yet, so
        // time is given for positions 0 and 1 to bind.
        idleFor(1000);
        // the free theme's wall paper is the user's own; the next one is for sale
        assertEquals(View.VISIBLE, list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_own_tv).getVisibility());
        // The item is read from the adapter before the click, so its component and price can be
        // matched against the backend afterwards.
        MSItemBean item = ((DressUpItemAdapter) list[0].getAdapter()).getData().get(1);
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("buy popup", waitFor(() -> find(R.id.popup_theme_buy) != null, 5000));
        click(R.id.popup_theme_buy);
        assertTrue("furniture bought", waitFor(() -> AccountTestData.rows(server, "user_components").stream()
                .anyMatch(c -> c.get("user").getAsInt() == me.get("user").getAsInt() && c.get("component").getAsInt() == item.getComponent()), 10000));
        assertEquals(100 - (int) item.getPrice(), DressTestData.field(server, me, "gold_num"));
    }
}
