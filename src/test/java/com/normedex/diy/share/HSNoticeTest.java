/*
 * Covers posting, reading and deleting a share book's notices through the list, add and detail
 * screens, with the backend as the record. The same title_del id is the add button on the list,
 * the submit button on the add screen and the delete button on the detail screen, so each click
 * depends on which screen is current. The second test switches the signed-in user mid-test to show
 * that deletion is refused for a member and allowed for the maker.
 */
package com.normedex.diy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.HSNoticeActivity;
import com.normedex.diy.mvp.ui.activity.HSNoticeAddActivity;
import com.normedex.diy.mvp.ui.activity.HSNoticeDetailActivity;

import org.junit.Test;

import backend.ShareTestData;

/** A share book's notices: the maker posts one from the notice list, a member reads it; only its writer or the maker deletes it. */
public class HSNoticeTest extends ShareScreenTest {

    @Test
    public void postANotice() throws Exception {
        JsonObject maker = ShareTestData.user(server, "13600001341", "阿青");
        JsonObject book = ShareTestData.book(server, "手帐小组", maker);

        as(maker);
        openBook(book);
        click(R.id.title_notice);
        HSNoticeActivity notices = (HSNoticeActivity) next();
        View list = notices.findViewById(R.id.rv_list_view);
        // On the notice list, title_del opens the add screen rather than deleting anything.
        click(R.id.title_del);
        HSNoticeAddActivity add = (HSNoticeAddActivity) next();
        type(R.id.notice_input_content, "周五交手帐");
        // On the add screen, the same id submits the typed text, and the screen closes once it is
        // posted.
        click(R.id.title_del);
        assertTrue("posted", waitFor(add::isFinishing, 10000));
        // Index 0 is safe here because this book had no notices before.
        assertEquals("周五交手帐", ShareTestData.notices(server, book).get(0).get("title").getAsString());
        // the list reloads with it
        assertTrue("listed", waitFor(() -> count(list) == 1, 10000));
    }

    @Test
    public void readAndDeleteANotice() throws Exception {
        JsonObject maker = ShareTestData.user(server, "13600001342", "阿青");
        JsonObject member = ShareTestData.user(server, "13600001343", "小蓝");
        JsonObject book = ShareTestData.book(server, "手帐小组", maker, member);
        ShareTestData.notice(server, book, maker, "周五交手帐");

        as(member);
        openBook(book);
        // Opening a book with a notice pops up the newest one, and it must be dismissed before the
        // title bar can be used.
        assertTrue("notice popup", waitFor(() -> find(R.id.popup_sure_bt) != null, 10000));
        click(R.id.popup_sure_bt);
        click(R.id.title_notice);
        HSNoticeActivity notices = (HSNoticeActivity) next();
        assertTrue("listed", waitFor(() -> count(notices.findViewById(R.id.rv_list_view)) == 1, 10000));
        settle();
        // settle() lets the rows lay out so that row() can find this one by its text.
        row("周五交手帐").performClick();
        HSNoticeDetailActivity detail = (HSNoticeDetailActivity) next();
        assertEquals("阿青", ((TextView) detail.findViewById(R.id.hand_share_name)).getText().toString());
        assertEquals("周五交手帐", ((TextView) detail.findViewById(R.id.hand_share_content)).getText().toString());
        // a member may not delete the maker's notice
        click(R.id.title_del);
        click(R.id.popup_right_bt);
        settle();
        // After the refused delete the server must still hold exactly the one notice.
        assertEquals(1, ShareTestData.notices(server, book).size());

        // as() only rewrites the stored sign-in, so the same detail screen now sends its requests
        // as the maker without being reopened.
        as(maker);
        click(R.id.title_del);
        click(R.id.popup_right_bt);
        assertTrue("deleted", waitFor(() -> ShareTestData.notices(server, book).isEmpty(), 10000));
        assertTrue("closed", waitFor(detail::isFinishing, 10000));
    }
}
