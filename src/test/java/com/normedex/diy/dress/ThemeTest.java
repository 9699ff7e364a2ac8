package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.ThemeActivity;

import org.junit.Test;

import backend.DressTestData;

/** The buyable themes load from the backend; on "my themes" another owned theme is switched to. */
public class ThemeTest extends DressScreenTest {

    @Test
    public void listsThemesAndSwitchesToAnOwnedOne() {
        JsonObject me = signIn("13700002001");
        DressTestData.ownTheme(server, me, 2);
        ThemeActivity act = start(ThemeActivity.class, intent(ThemeActivity.class));
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("buyable themes listed", waitFor(() -> (list[0] = filled(act.findViewById(R.id.theme_vp))) != null
                && count(list[0]) > 2, 10000));

        click(R.id.user_theme);
        assertTrue("my themes listed", waitFor(() -> (list[0] = filled(act.findViewById(R.id.theme_vp))) != null
                && count(list[0]) == 2, 10000));
        settle();
        click(R.id.item_change_theme);
        assertTrue("theme switched", waitFor(() -> DressTestData.field(server, me, "theme") == 2, 10000));
        assertEquals(2, DressTestData.field(server, me, "theme"));
    }
}
