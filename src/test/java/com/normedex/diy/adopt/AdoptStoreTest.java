/*
 * Signs in a backend user holding 100 gold, mirrors that amount in preferences and opens the pet
 * food store. The test waits for three items and buys the second, a snack that costs 10. It then
 * checks the backend food stock, the backend gold and the balance shown on screen.
 */
package com.normedex.diy.adopt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adoptPet.AdoptStoreActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AdoptTestUsers;
import backend.StudyTestUsers;

/** The pet food store loads from the backend; buying a snack there adds it to the user's stock and shows the balance left. */
public class AdoptStoreTest extends AppTest {

    @Test
    public void buySnack() {
        agree();
        // The auth returned here is put in preferences next, which is how the store screen finds
        // the user.
        String auth = StudyTestUsers.signIn(server, "13900000021", 0);
        AdoptTestUsers.gold(server, auth, 100);
        SPUtils.getInstance().put("auth", auth);
        // The local gold starts at the same 100 as the backend, so the balance shown after buying
        // can be compared.
        UserPrefs.getInstance().setGold(100);

        AdoptStoreActivity act = start(AdoptStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdoptStoreActivity.class));
        RecyclerView list = act.findViewById(R.id.rv_list_view);
        assertTrue("store loaded", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000));
        settle();
        // The first item's text is visible once the list has laid out.
        assertTrue(visibleTexts(act).contains("猫粮1g"));
        // the paid snack: 10 gold
        list.scrollToPosition(1);
        settle();
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("小鱼干", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.item_gold_num)).getText().toString());
        row.performClick();
        // The buy button lives in a popup, so its presence is polled before the tap.
        assertTrue("buy popup", waitFor(() -> find(R.id.adopt_store_buy) != null, 5000));
        click(R.id.adopt_store_buy);

        assertTrue("bought", waitFor(() -> AdoptTestUsers.food(server, auth, "小鱼干") == 1, 10000));
        // 100 - 10 = 90 in the backend user's gold.
        assertEquals(90, StudyTestUsers.field(server, auth, "gold_num"));
        TextView balance = act.findViewById(R.id.user_gold_num);
        // The on-screen balance updates after the purchase, so it gets a short wait of its own.
        assertTrue("new balance shown", waitFor(() -> "喵爪余额：90".equals(balance.getText().toString()), 5000));
    }
}
