/*
 * Seeds a friend taking 7 energy from the signed-in user's home, then opens the energy page and
 * taps its collect record link. The recorded intent is started and checked to be the record
 * screen. That screen's outer list holds one row with a nested list, and the test checks the
 * nested entry's text and amount.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.EnergyPayActivity;
import com.normedex.diy.mvp.ui.activity.EnergyPayCRActivity;

import org.junit.Test;

import backend.AccountTestData;

/** From the energy page the collect record opens: it lists what a friend collected from the user's home. */
public class EnergyRecordTest extends ScreenTest {

    @Test
    public void friendsCollectionsListed() throws Exception {
        JsonObject me = signIn("13700000012");
        JsonObject friend = AccountTestData.user(server, "13700000013");
        // A take of 7 must show as "-7" on the entry below.
        AccountTestData.energyTaken(server, me, friend, 7);

        EnergyPayActivity pay = start(EnergyPayActivity.class, intent(EnergyPayActivity.class));
        click(R.id.energy_pay_c_record);
        Activity act = startRecorded(shadowOf(pay).getNextStartedActivity());
        assertTrue(act instanceof EnergyPayCRActivity);
        // The list is fetched from the activity inside the poll, because its adapter fills in only
        // after loading.
        assertTrue("listed", waitFor(() -> count(recycler(act.findViewById(R.id.rv_list_view))) == 1, 10000));
        settle();
        RecyclerView days = recycler(act.findViewById(R.id.rv_list_view));
        // Each outer row holds its own nested RecyclerView of entries, and the single collection
        // is the nested list's first child.
        RecyclerView entries = days.getChildAt(0).findViewById(R.id.item_c_record_list);
        // The entry name is built from the friend's nickname, so it is read from the seeded record
        // rather than written out.
        assertEquals("被 " + friend.get("nickname").getAsString() + " 收取", text(entries.getChildAt(0), R.id.item_name));
        assertEquals("-7", text(entries.getChildAt(0), R.id.item_num));
    }

    /**
     * Reads a TextView by id from any row view, such as a nested entry row.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
