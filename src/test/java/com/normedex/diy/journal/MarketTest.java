/*
 * Opens the sticker market, waits for its sets, and taps the first. It then launches the detail
 * screen from the recorded intent and waits for its six items. Buying through the popup button
 * must store a user_elements row for this user and mark the buy button selected.
 */
package com.normedex.diy.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.MSSDetailsActivity;
import com.normedex.diy.mvp.ui.activity.MSquareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;

/** The sticker market lists the backend's sticker sets; a free set opened from it is obtained and stored for the user. */
public class MarketTest extends JournalScreens {

    @Test
    public void freeStickerSetIsObtained() throws Exception {
        JsonObject me = signIn("13700000911");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MSquareActivity.class).putExtra("vType", 4);
        MSquareActivity market = start(MSquareActivity.class, intent);
        assertTrue("sets listed", waitFor(() -> count(R.id.rv_list_view) > 0, 10000));

        tapRow(R.id.rv_list_view, 0);
        // getNextStartedActivity consumes the intent, and startRecorded then runs it as a live
        // screen to continue the flow.
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(MSSDetailsActivity.class.getName(), next.getComponent().getClassName());
        MSSDetailsActivity details = (MSSDetailsActivity) startRecorded(next);
        androidx.recyclerview.widget.RecyclerView grid = details.findViewById(R.id.rv_list_view);
        assertTrue("set contents shown", waitFor(() -> grid.getAdapter().getItemCount() == 6, 10000));

        // The buy tap opens a popup, and its button completes the free obtain.
        click(R.id.ms_details_buy);
        click(R.id.popup_ms_ad_bt);
        assertTrue("obtained", waitFor(() -> AccountTestData.rows(server, "user_elements").stream()
                .anyMatch(x -> x.get("user").getAsInt() == me.get("user").getAsInt()), 10000));
        // The screen's own state must follow the stored row: a selected buy button marks the set
        // as obtained.
        assertTrue("shown obtained", waitFor(() -> details.findViewById(R.id.ms_details_buy).isSelected(), 10000));
    }
}
