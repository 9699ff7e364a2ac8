/*
 * Seeds a user's book and journals on the test backend and opens the drafts and book screens over
 * them. Drafts are journals with book 0 and the draft flag, and only they may appear on the drafts
 * list. The book page must list its own journals, open a stickered one in the editor, delete only
 * rows picked in the confirmed delete session, and tick a tapped row in delete mode.
 */
package com.normedex.diy.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.DraftsActivity;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.mvp.ui.activity.UserHandActivity;
import com.normedex.diy.mvp.ui.entity.UserHandBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.JournalTestData;

/**
 * The drafts page lists only the user's drafts; a book's page lists the journals kept in that book, and a journal there
 * with a sticker opens again in the editor.
 */
public class JournalListsTest extends JournalScreens {

    @Test
    public void draftsListed() {
        JsonObject me = signIn("13700000931");
        JsonObject book = JournalTestData.book(server, me);
        // The drafts are created with book 0 and the draft flag set.
        JournalTestData.journal(server, me, 0, "草稿一", true);
        JournalTestData.journal(server, me, 0, "草稿二", true);
        // The one saved journal sits in a real book and must be left out, keeping the expected
        // count at 2.
        JournalTestData.journal(server, me, book.get("book").getAsInt(), "已保存", false);
        start(DraftsActivity.class, new Intent(RuntimeEnvironment.getApplication(), DraftsActivity.class));
        assertTrue("drafts listed", waitFor(() -> count(R.id.rv_list_view) == 2, 10000));
        // Settling and counting again catches any later load that would add the saved journal.
        settle();
        assertEquals(2, count(R.id.rv_list_view));
    }

    @Test
    public void bookJournalsListed() {
        JsonObject me = signIn("13700000932");
        JsonObject book = JournalTestData.book(server, me);
        // Only the book's journal gets a sticker; the editor is expected to open with it.
        JournalTestData.withSticker(server, JournalTestData.journal(server, me, book.get("book").getAsInt(), "第一篇", false));
        JournalTestData.journal(server, me, 0, "草稿", true);
        // The book's JSON row is turned into the bean that the screen reads from its "item" extra.
        UserHandBean bean = new Gson().fromJson(book, UserHandBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHandActivity.class).putExtra("item", bean);
        UserHandActivity act = start(UserHandActivity.class, intent);
        assertTrue("journals listed", waitFor(() -> visibleTexts(act).contains("第一篇"), 10000));
        // The draft has book 0, so its title must not show among this book's journals.
        assertTrue(!visibleTexts(act).contains("草稿"));
        // tapped, it is fetched with its sticker and opens in the editor
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list(R.id.hand_account_list).getChildAt(0).findViewById(R.id.account_item_layout).performClick();
        assertTrue("editor opened", waitFor(() -> {
            // peekNextStartedActivity reads the started intent without consuming it, so polling
            // can repeat.
            Intent next = shadowOf(act).peekNextStartedActivity();
            return next != null && EditActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000));
    }

    @Test
    public void cancelledDeleteKeepsEntry() {
        JsonObject me = signIn("13700000933");
        JsonObject book = JournalTestData.book(server, me);
        JournalTestData.journal(server, me, book.get("book").getAsInt(), "第一篇", false);
        JournalTestData.journal(server, me, book.get("book").getAsInt(), "第二篇", false);
        UserHandBean bean = new Gson().fromJson(book, UserHandBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHandActivity.class).putExtra("item", bean);
        UserHandActivity act = start(UserHandActivity.class, intent);
        assertTrue("journals listed", waitFor(() -> visibleTexts(act).contains("第二篇"), 10000));
        // a row picked in a delete session that is then cancelled is not deleted by the next one
        click(R.id.title_del);
        TextView kept = list(R.id.hand_account_list).getChildAt(0).findViewById(R.id.account_item_name);
        // The first row's name is read from the screen, since the list's order is not asserted.
        String keptName = kept.getText().toString();
        list(R.id.hand_account_list).getChildAt(0).findViewById(R.id.account_item_layout).performClick();
        click(R.id.account_cancel_txt);
        // title_drop must be enabled again once the session is cancelled.
        assertTrue(act.findViewById(R.id.title_drop).isEnabled());
        click(R.id.title_del);
        // The second session picks only row 1; if row 0 had stayed picked from the cancelled
        // session, both journals would go.
        list(R.id.hand_account_list).getChildAt(1).findViewById(R.id.account_item_layout).performClick();
        click(R.id.account_confirm_txt);
        int bookId = book.get("book").getAsInt();
        // Waits until the book holds fewer than two journals, i.e. the delete has reached the
        // backend.
        assertTrue("deleted", waitFor(() -> AccountTestData.rows(server, "journals").stream()
                .filter(j -> j.get("book").getAsInt() == bookId).count() < 2, 10000));
        settle();
        // After settling, exactly the first row's journal must remain in the book.
        assertEquals(java.util.Collections.singletonList(keptName), AccountTestData.rows(server, "journals").stream()
                .filter(j -> j.get("book").getAsInt() == bookId).map(j -> j.get("name").getAsString())
                .collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void deleteModeTicksTheTappedJournal() {
        JsonObject me = signIn("13700000933");
        JsonObject book = JournalTestData.book(server, me);
        JournalTestData.journal(server, me, book.get("book").getAsInt(), "第一篇", false);
        UserHandBean bean = new Gson().fromJson(book, UserHandBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHandActivity.class).putExtra("item", bean);
        UserHandActivity act = start(UserHandActivity.class, intent);
        assertTrue("journals listed", waitFor(() -> visibleTexts(act).contains("第一篇"), 10000));
        // in delete mode a tapped journal is chosen, and its box shows it ticked
        click(R.id.title_del);
        list(R.id.hand_account_list).getChildAt(0).findViewById(R.id.account_item_layout).performClick();
        // The checkbox is found through the list on each poll, because the row can be rebound
        // after the tap.
        assertTrue("box ticked", waitFor(() -> ((CheckBox) list(R.id.hand_account_list).getChildAt(0)
                .findViewById(R.id.account_item_checkbox)).isChecked(), 5000));
    }
}
