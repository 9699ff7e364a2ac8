/*
 * Drives the members page of a share book through its real screens, against the test backend, and
 * checks the result on both the server and the UI. The helper openMembers is the shared route: it
 * signs nothing in itself, so each test calls as() first, then opens the book, waits for the
 * member strip to fill and steps into the members page. The first test covers the maker's side:
 * deleting a member, and being refused when trying to leave. The second covers an ordinary member,
 * who has no delete button and can leave.
 */
package com.normedex.diy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.HSGroupMActivity;
import com.normedex.diy.mvp.ui.activity.HandShareListActivity;

import org.junit.Test;

import backend.ShareTestData;

/** The members page, opened from a share book's page: the maker removes a member, a member leaves. */
public class HSGroupMTest extends ShareScreenTest {

    /**
     * The others argument is the number of members besides the maker, because the maker sits in
     * the head view and only the rest fill hand_share_user_other. For example, a book of maker, b
     * and c gives 2, and a book of maker and b gives 1.
     */
    private HSGroupMActivity openMembers(JsonObject book, int others) throws Exception {
        HandShareListActivity list = openBook(book);
        // Clicking "more" before this count matches could open the members page from a strip that
        // has not loaded yet, so the helper polls first.
        assertTrue("members", waitFor(() -> count(list.findViewById(R.id.hand_share_user_other)) == others, 10000));
        click(R.id.hand_share_user_more);
        return (HSGroupMActivity) next();
    }

    @Test
    public void makerRemovesAMember() throws Exception {
        JsonObject maker = ShareTestData.user(server, "13600001321", "阿青");
        JsonObject b = ShareTestData.user(server, "13600001322", "小蓝");
        JsonObject c = ShareTestData.user(server, "13600001323", "小紫");
        JsonObject book = ShareTestData.book(server, "三人行", maker, b, c);

        as(maker);
        HSGroupMActivity act = openMembers(book, 2);
        assertEquals("阿青", ((TextView) act.findViewById(R.id.group_user_name)).getText().toString());
        // The maker's name is in the header view, so the list holds only the two other members.
        assertEquals(2, count(act.findViewById(R.id.group_user_list)));
        // The row is found by its visible name, and its delete icon opens a confirm popup; idle()
        // runs the pending work so the popup is up before its right button is clicked.
        row("小紫").findViewById(R.id.item_del).performClick();
        idle();
        click(R.id.popup_right_bt);
        // Removal is checked on the server's membership, not on the list, since the list only
        // refreshes after the request returns.
        assertTrue("removed", waitFor(() -> !ShareTestData.member(server, book, c), 10000));
        assertTrue("one member left", waitFor(() -> count(act.findViewById(R.id.group_user_list)) == 1, 10000));
        // the maker cannot leave the book
        click(R.id.exit_book_btn);
        // There is no condition to wait for when nothing should happen, so settle() lets pending
        // work finish before the asserts that the maker is still a member and the page stays open.
        settle();
        assertTrue(ShareTestData.member(server, book, maker));
        assertFalse(act.isFinishing());
    }

    @Test
    public void memberLeaves() throws Exception {
        JsonObject maker = ShareTestData.user(server, "13600001324", "阿青");
        JsonObject b = ShareTestData.user(server, "13600001325", "小蓝");
        JsonObject book = ShareTestData.book(server, "两人行", maker, b);

        as(b);
        // As b, the only other member in the strip is b, so 1 is expected.
        HSGroupMActivity act = openMembers(book, 1);
        // only the maker removes members
        assertEquals(View.GONE, row("小蓝").findViewById(R.id.item_del).getVisibility());
        click(R.id.exit_book_btn);
        // Leaving is confirmed on the server before checking that the page closes itself.
        assertTrue("left", waitFor(() -> !ShareTestData.member(server, book, b), 10000));
        assertTrue("closed", waitFor(act::isFinishing, 10000));
    }
}
