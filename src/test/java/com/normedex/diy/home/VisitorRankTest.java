/*
 * Creates a home owner and two givers whose gifts differ in amount, then opens the owner's visitor
 * ranking. It checks that the larger giver fills the first slot by name and that the second slot
 * shows its head and the other name.
 */
package com.normedex.diy.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.homein.IVRecordRankActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.StudyTestUsers;
import backend.HomeTestData;

/** A home's visitor ranking shows its top givers by charm, with their names, above the records. */
public class VisitorRankTest extends AppTest {

    @Test
    public void topGiversNamed() {
        agree();
        SPUtils.getInstance().put("auth", StudyTestUsers.signIn(server, "13900000431", 0));
        JsonObject owner = HomeTestData.user(server, "13900000432", "青柠");
        // The 5 gift is made before the 20 gift, yet the 20 giver is expected first, so the
        // ranking follows amount rather than the order of creation.
        HomeTestData.gift(server, HomeTestData.user(server, "13900000433", "樱桃"), owner, 5);
        HomeTestData.gift(server, HomeTestData.user(server, "13900000434", "葡萄"), owner, 20);

        IVRecordRankActivity act = start(IVRecordRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), IVRecordRankActivity.class)
                .putExtra("idNum", owner.get("id_num").getAsInt()));
        // The view is fetched once, and the wait re-reads its text until the ranking's
        // asynchronous load fills it.
        TextView first = act.findViewById(R.id.record_rank_name_1);
        assertTrue("first named", waitFor(() -> "葡萄".equals(first.getText().toString()), 10000));
        // The second slot's head must be visible, not only its name text set.
        assertTrue("second shown", act.findViewById(R.id.record_rank_head_2).isShown());
        assertTrue(((TextView) act.findViewById(R.id.record_rank_name_2)).getText().toString().equals("樱桃"));
    }
}
