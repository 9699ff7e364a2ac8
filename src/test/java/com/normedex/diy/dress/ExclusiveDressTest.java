/*
 * Opens the exclusive dress screen the way a user reaches it: through the market popup shown over
 * a bare host activity. openFromMarket taps one square and starts the intent the host recorded.
 * list waits for the first filled list in the pager to hold exactly the expected count, then
 * settles so getChildAt has views to return. The tests then read the bottom bar's text and watch
 * the backend's user_pendants table and user fields.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.ExclusiveDressActivity;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.popup.MarketPopup;

import org.junit.Test;

import backend.AccountTestData;
import backend.DressTestData;

/** The dress-up screen, opened from the market popup: pendants and space backgrounds are got and worn. */
public class ExclusiveDressTest extends DressScreenTest {

    private ExclusiveDressActivity openFromMarket(int square) throws Exception {
        // A plain Activity hosts the popup, and the square's tap starts the next screen from this
        // host, whose shadow records the intent.
        Activity host = start(Activity.class, intent(Activity.class));
        new XPopup.Builder(host).asCustom(new MarketPopup(host, 1080, 2340)).show();
        // The popup is allowed to settle before the tap, so the square's view exists to be
        // clicked.
        settle();
        click(square);
        Intent next = shadowOf(host).getNextStartedActivity();
        return (ExclusiveDressActivity) startRecorded(next);
    }

    /**
     * An exact count is required rather than just a non-empty list, so the tests can index the
     * children by position.
     */
    private static RecyclerView list(Activity act, int count) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("list shown", waitFor(() -> (list[0] = filled(act.findViewById(R.id.vp_exclusive_list))) != null
                && count(list[0]) == count, 10000));
        settle();
        return list[0];
    }

    /** A VIP pendant asks a user without VIP to become one (payment stays unpaid), so nothing is got. */
    @Test
    public void vipPendantNeedsVip() throws Exception {
        JsonObject me = signIn("13700002121");
        ExclusiveDressActivity act = openFromMarket(R.id.head_frame);
        // Index 5 is the sixth pendant. For a user without VIP, the bar offers becoming a VIP
        // instead of a plain get.
        list(act, 6).getChildAt(5).performClick();
        idle();
        assertEquals(" 成为VIP获取", ((TextView) act.findViewById(R.id.tv_bottom_content)).getText().toString());
        // The tap starts the VIP screen with a viewType extra instead of getting the pendant, so
        // no user_pendants row may exist for this user.
        click(R.id.ll_bottom_get);
        Intent vip = shadowOf(act).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("开通会员", vip.getStringExtra("viewType"));
        assertTrue(AccountTestData.rows(server, "user_pendants").stream().noneMatch(p -> p.get("user").equals(me.get("user"))));
    }

    /** A free space background is got and put up; another is got after a reward video. */
    @Test
    public void freeBackgroundGotAndPutUp() throws Exception {
        JsonObject me = signIn("13700002122");
        ExclusiveDressActivity act = openFromMarket(R.id.spatial_bg);
        RecyclerView bgs = list(act, 6);
        bgs.getChildAt(0).performClick();
        idle();
        TextView bottom = act.findViewById(R.id.tv_bottom_content);
        assertEquals("获取", bottom.getText().toString());
        click(R.id.ll_bottom_get);
        // After getting, the same bar changes its text. A second tap puts the background up, which
        // the backend records as background 7.
        assertTrue("got", waitFor(() -> "立即装扮".contentEquals(bottom.getText()), 10000));
        click(R.id.ll_bottom_get);
        assertTrue("put up", waitFor(() -> DressTestData.field(server, me, "background") == 7, 10000));

        // Position 4 may be off screen, so it is scrolled to and settled first; otherwise
        // findViewHolderForAdapterPosition could return null.
        bgs.scrollToPosition(4);
        settle();
        bgs.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        click(R.id.ll_bottom_get);
        // Backgrounds got this way are checked in user_pendants too, under pendant 11.
        assertTrue("got after the reward video", waitFor(() -> AccountTestData.rows(server, "user_pendants").stream()
                .anyMatch(p -> p.get("user").equals(me.get("user")) && p.get("pendant").getAsInt() == 11), 10000));
    }
}
