/*
 * Covers the space background mall and the user's own list, which is a second SpatialBGActivity
 * started from the mall's "my" button. A background is got for gold in the mall, then set from the
 * own list, and its image path in preferences is checked. Back in the first mall instance, which
 * is still alive, another background is got after a reward video.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.SpatialBGActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;

import org.junit.Test;

import backend.AccountTestData;
import backend.DressTestData;

/** Space backgrounds: one is got for gold in the mall, then set from "my" backgrounds; another is got after a reward video. */
public class SpatialBGTest extends DressScreenTest {

    @Test
    public void backgroundGotForGoldThenSet() throws Exception {
        JsonObject me = signIn("13700002111");
        // Local gold starts equal to the backend's, so the label check below expects 60 after the
        // 40 shown on the bar is paid.
        UserPrefs.getInstance().setGold(DressTestData.field(server, me, "gold_num"));
        SpatialBGActivity mall = start(SpatialBGActivity.class, intent(SpatialBGActivity.class));
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("backgrounds listed", waitFor(() -> (list[0] = filled(mall.findViewById(R.id.vp_topic_list))) != null
                && count(list[0]) == 6, 10000));
        settle();
        list[0].getChildAt(1).performClick();
        idle();
        assertEquals("40 立即获取", ((TextView) mall.findViewById(R.id.tv_bottom_content)).getText().toString());
        click(R.id.ll_bottom_get);
        assertTrue("got for gold", waitFor(() -> DressTestData.field(server, me, "gold_num") == 60, 10000));
        // The gold label is awaited separately because it updates only after the backend answers.
        assertTrue("gold shown", waitFor(() -> "60".contentEquals(((TextView) mall.findViewById(R.id.user_gold_num)).getText()), 10000));

        click(R.id.title_right_my);
        // The "my" screen is started from the mall's captured intent, and it lists only the one
        // background that was just got.
        SpatialBGActivity mine = (SpatialBGActivity) startRecorded(shadowOf(mall).getNextStartedActivity());
        assertTrue("my backgrounds listed", waitFor(() -> (list[0] = filled(mine.findViewById(R.id.vp_topic_list))) != null
                && count(list[0]) == 1, 10000));
        settle();
        list[0].getChildAt(0).performClick();
        idle();
        click(R.id.ll_bottom_get);
        assertTrue("set", waitFor(() -> DressTestData.field(server, me, "background") == 8, 10000));
        // The expected path is the diy.images system property followed by files/space_bg_2.png, so
        // that property must be set for the check to match.
        assertTrue("bg stored", waitFor(() -> (System.getProperty("diy.images") + "files/space_bg_2.png").equals(UserPrefs.getSpatialBg()), 10000));

        // Both screens are SpatialBGActivity and share view ids, so the mall's list is looked up
        // again and its button is clicked through the mall itself.
        list[0] = filled(mall.findViewById(R.id.vp_topic_list));
        list[0].scrollToPosition(4);
        settle();
        list[0].findViewHolderForAdapterPosition(4).itemView.performClick();
        idleFor(1000);
        mall.findViewById(R.id.ll_bottom_get).performClick();
        assertTrue("got after the reward video", waitFor(() -> AccountTestData.rows(server, "user_pendants").stream()
                .anyMatch(p -> p.get("user").equals(me.get("user")) && p.get("pendant").getAsInt() == 11), 10000));
    }
}
