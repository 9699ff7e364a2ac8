/*
 * Creates a share book on the HandShareActivity screen by picking a cover, naming the book and
 * choosing a theme, then reads the stored rows back from the backend. The save attempt made before
 * a theme is picked must create nothing, which is checked through the empty book_members table.
 * The theme and cover asserts tie the picked list positions to the stored values.
 */
package com.normedex.diy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.HandShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.ShareTestData;

/** A share book is made with its name, theme and the picked book cover; its maker is its first member. */
public class HandShareTest extends ShareScreenTest {

    @Test
    public void createBook() throws Exception {
        JsonObject me = ShareTestData.user(server, "13600001301", "小雨");
        as(me);
        HandShareActivity act = start(HandShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), HandShareActivity.class));
        RecyclerView themes = act.findViewById(R.id.rv_list_theme);
        // Four theme choices must load before one can be picked by position.
        assertTrue("themes", waitFor(() -> count(themes) == 4, 10000));
        // the covers to pick from are the book covers, each shown in the strip
        RecyclerView covers = act.findViewById(R.id.rv_list_view);
        // The cover strip shows one item for each row of the backend's book_covers table.
        assertTrue("covers", waitFor(() -> count(covers) == AccountTestData.rows(server, "book_covers").size(), 10000));
        covers.getLayoutManager().findViewByPosition(1).performClick();
        // Waiting until the picked item holds a BitmapDrawable shows that the cover image has
        // loaded into it.
        assertTrue("cover shown", waitFor(() -> ((ImageView) covers.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.item_hand_image)).getDrawable() instanceof BitmapDrawable, 10000));

        // The name is entered through a popup input opened from the name field, not typed in
        // place.
        click(R.id.hand_name);
        type(R.id.popup_input_content, "我们的夏天");
        click(R.id.popup_input_sure);
        // no theme picked yet: nothing is made
        click(R.id.hand_save_btn);
        settle();
        // A book is stored together with its maker as a member, so zero book_members rows means no
        // book was made.
        assertEquals(0, AccountTestData.rows(server, "book_members").size());

        // Theme position 2 is stored as theme 3 below, so the stored value is the position plus 1
        // for this pick.
        themes.getLayoutManager().findViewByPosition(2).performClick();
        click(R.id.hand_save_btn);
        assertTrue("made", waitFor(act::isFinishing, 10000));
        // book_class 2 picks the share book out of the books table.
        JsonObject book = AccountTestData.rows(server, "books").stream().filter(b -> b.get("book_class").getAsInt() == 2).findFirst().get();
        assertEquals("我们的夏天", book.get("name").getAsString());
        assertEquals(3, book.get("theme").getAsInt());
        // The stored cover is row 1 of book_covers, matching the strip position clicked above.
        assertEquals(AccountTestData.rows(server, "book_covers").get(1).get("cover"), book.get("cover"));
        assertTrue(ShareTestData.member(server, book, me));
    }
}
