/*
 * Checks the theme screen against the test backend. Buyable themes load in its pager; the user's
 * own list switches to an owned theme; and a theme is bought with the gold held locally. Each list
 * is found by polling filled on the pager and counting items.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.ThemeActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;

import backend.AccountTestData;
import backend.DressTestData;

/** The buyable themes load from the backend and one is bought with gold; on "my themes" another owned theme is switched to. */
public class ThemeTest extends DressScreenTest {

    @Test
    public void listsThemesAndSwitchesToAnOwnedOne() {
        JsonObject me = signIn("13700002001");
        // Owning theme 2 beforehand gives the user's list the two items awaited below, so there is
        // another theme to switch to.
        DressTestData.ownTheme(server, me, 2);
        ThemeActivity act = start(ThemeActivity.class, intent(ThemeActivity.class));
        RecyclerView[] list = new RecyclerView[1];
        // More than two items are required before the test moves on to the user's own list.
        assertTrue("buyable themes listed", waitFor(() -> (list[0] = filled(act.findViewById(R.id.theme_vp))) != null
                && count(list[0]) > 2, 10000));

        click(R.id.user_theme);
        assertTrue("my themes listed", waitFor(() -> (list[0] = filled(act.findViewById(R.id.theme_vp))) != null
                && count(list[0]) == 2, 10000));
        settle();
        // The change button is tapped by id once the list has settled; the wait then expects the
        // user's theme field to become 2.
        click(R.id.item_change_theme);
        assertTrue("theme switched", waitFor(() -> DressTestData.field(server, me, "theme") == 2, 10000));
        assertEquals(2, DressTestData.field(server, me, "theme"));
    }

    @Test
    public void buysATheme() {
        JsonObject me = signIn("13700002002");
        // Local gold is 100, and the last assertion expects the backend balance to be 0 once the
        // theme at position 1 is bought.
        SPUtils.getInstance().put("user_gold", 100);
        ThemeActivity act = start(ThemeActivity.class, intent(ThemeActivity.class));
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("buyable themes listed", waitFor(() -> (list[0] = filled(act.findViewById(R.id.theme_vp))) != null
                && count(list[0]) > 2, 10000));
        // Time is given for the rows to bind, since findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        idleFor(1000);
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("buy popup", waitFor(() -> find(R.id.popup_theme_buy) != null, 5000));
        click(R.id.popup_theme_buy);
        assertTrue("theme bought", waitFor(() -> AccountTestData.rows(server, "user_themes").stream()
                .anyMatch(t -> t.get("user").getAsInt() == me.get("user").getAsInt() && t.get("furniture").getAsInt() == 2), 10000));
        assertEquals(0, DressTestData.field(server, me, "gold_num"));
    }
}
