/*
 * Opens a share book as a non-maker member and checks the three things the page loads from the
 * backend: the journals of all members, the member strip with the maker in the head view, and the
 * newest notice shown as a popup and as a rolling tip. The tip's parent view is clicked last, and
 * the started intent proves it leads to the dynamics page.
 */
package com.normedex.diy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.DynamicDetailActivity;
import com.normedex.diy.mvp.ui.activity.HandShareListActivity;
import com.normedex.diy.mvp.ui.entity.HSUserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.JournalTestData;
import backend.ShareTestData;

/** A member opens a share book: every member's journals, the maker and the other members, and the newest notice. */
public class HandShareListTest extends ShareScreenTest {

    @Test
    public void journalsMembersAndNotice() {
        JsonObject maker = ShareTestData.user(server, "13600001311", "阿青");
        JsonObject friend = ShareTestData.user(server, "13600001312", "小蓝");
        JsonObject book = ShareTestData.book(server, "三人行", maker, friend);
        // Journals are tied to the book through its id, one by each member, so the list should
        // hold 2.
        JournalTestData.journal(server, maker, book.get("id").getAsInt(), "晨读", false);
        JournalTestData.journal(server, friend, book.get("id").getAsInt(), "夏日手帐", false);
        ShareTestData.notice(server, book, maker, "周五交手帐");

        as(friend);
        HandShareListActivity act = openBook(book);
        View list = act.findViewById(R.id.book_journal_list);
        assertTrue("journals", waitFor(() -> count(list) == 2, 10000));
        // The members and the notice load separately from the journals, so one wait covers all
        // three before any is asserted.
        assertTrue("members and notice", waitFor(() -> act.findViewById(R.id.hand_share_user_head).getTag() != null
                && count(act.findViewById(R.id.hand_share_user_other)) == 1 && find(R.id.popup_content) != null, 10000));
        assertTrue(visibleTexts(act).containsAll(java.util.Arrays.asList("晨读", "夏日手帐", "阿青", "小蓝")));
        // the maker in the head, the other members beside it
        assertEquals(maker.get("user").getAsInt(), ((HSUserBean) act.findViewById(R.id.hand_share_user_head).getTag()).getUser());
        // With two members and the maker in the head, one other remains, the viewer.
        assertEquals(1, count(act.findViewById(R.id.hand_share_user_other)));
        // the newest notice pops up and rolls in the title bar; a tip opens the dynamics
        assertEquals("周五交手帐", ((TextView) find(R.id.popup_content)).getText().toString());
        // The popup must be dismissed before the title-bar tip is reached.
        click(R.id.popup_sure_bt);
        TextView tip = find(R.id.looper_title);
        assertEquals("周五交手帐", tip.getText().toString());
        idleFor(1000);
        ((View) tip.getParent()).performClick();
        // The click only records an intent under Robolectric, so the application shadow's next
        // started activity is checked instead of a new screen.
        assertEquals(DynamicDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
