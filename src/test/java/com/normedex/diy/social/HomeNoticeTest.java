/*
 * Exercises the announcements flow: the list screen, its detail screen and the message wall, with
 * the backend serving two announcements. The first test opens an announcement from the list and
 * checks that the message it sends lands in the wall table under the signed-in user. The other two
 * open the detail screen directly by noId 1, one checking that a signed-in user sees their own
 * message section, and one, with no sign-in, checking that share opens the share panel.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.HomeNoticeActivity;
import com.normedex.diy.mvp.ui.activity.HomeNoticeDetailsActivity;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;

/** The announcements list loads; opening one and leaving a message on its wall is stored. */
public class HomeNoticeTest extends AppTest {

    @Test
    public void openAnnouncementAndLeaveMessage() throws Exception {
        agree();
        // The sign-in is written to SPUtils by hand so that the message carries this user's id.
        JsonObject u = AccountTestData.signIn(server, "13700000801");
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());

        HomeNoticeActivity act = start(HomeNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeNoticeActivity.class));
        BSRecyclerViewLayout list = act.findViewById(R.id.rv_list_view);
        RecyclerView rv = list.getRecyclerView();
        // a blank header row, then the two announcements the backend holds
        assertTrue("announcements listed", waitFor(() -> rv.getAdapter().getItemCount() == 3, 10000));
        // The RecyclerView is measured and laid out by hand at 1080 by 4000 so that its layout
        // manager has child views, and findViewByPosition can return a row instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // Position 1 skips the blank header and is the first announcement.
        View row = rv.getLayoutManager().findViewByPosition(1);
        assertNotNull(row);
        idleFor(1000);
        row.performClick();
        idle();

        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(HomeNoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // startRecorded opens the recorded intent for real so that its views can be checked and
        // clicked.
        Activity details = startRecorded(next);
        assertTrue(visibleTexts(details).contains("欢迎来到手账世界"));

        // The leave-message icon opens the input, and send posts what was typed.
        click(R.id.img_leave_message);
        type(R.id.input_comment, "签到好开心");
        click(R.id.input_send);
        // The wall row must match both the text and this user's id, so a message from someone else
        // would not pass.
        assertTrue("message stored", waitFor(() -> AccountTestData.rows(server, "wall").stream()
                .anyMatch(m -> "签到好开心".equals(m.get("content").getAsString())
                        && m.get("user").getAsInt() == u.get("user").getAsInt()), 10000));
    }

    @Test
    public void signedInUserSeesAnnouncementAndOwnMessage() {
        agree();
        // Unlike the first test, the signIn helper does the sign-in here.
        signIn("13700000802");
        Activity details = start(HomeNoticeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeNoticeDetailsActivity.class).putExtra("noId", 1));
        // The top image layout marks the announcement as loaded from the backend.
        assertTrue("announcement shown", waitFor(() -> find(R.id.top_image_layout) != null, 10000));
        click(R.id.img_leave_message);
        type(R.id.input_comment, "第一条留言");
        click(R.id.input_send);
        // "我的留言" is the signed-in user's own message section, and the new message must appear
        // inside it.
        assertTrue("own message listed", waitFor(() -> visibleTexts(details).contains("我的留言")
                && visibleTexts(details).contains("第一条留言"), 10000));
    }

    @Test
    public void shareOpensSharePanel() {
        agree();
        // No sign-in is done, so sharing works without one.
        start(HomeNoticeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeNoticeDetailsActivity.class).putExtra("noId", 1));
        assertTrue("announcement shown", waitFor(() -> find(R.id.top_image_layout) != null, 10000));
        click(R.id.home_notice_share);
        // The panel's button being found shows that the share panel was opened.
        assertNotNull("share panel", find(R.id.share_wechat_btn));
    }
}
