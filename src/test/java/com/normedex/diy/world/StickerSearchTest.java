/*
 * Types a word into the sticker search screen, submits it and checks both the result count from
 * the test backend and the saved search history.
 */
package com.normedex.diy.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.StickerSearchActivity;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Searching stickers by name lists the backend's matches and keeps the word in the history. */
public class StickerSearchTest extends AppTest {

    @Test
    public void searchByName() {
        agree();
        StickerSearchActivity act = start(StickerSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StickerSearchActivity.class));
        type(R.id.title_search_et, "贴纸2");
        click(R.id.title_search_btn);
        BSRecyclerViewLayout list = act.findViewById(R.id.rv_list_view);
        // The adapter may still be null before the first results arrive, so it is checked first;
        // six is the number of stickers the backend matches for this word.
        assertTrue("results", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6, 10000));
        assertEquals("贴纸2", SPUtils.getInstance().getString("sticker_search_history", ""));
    }
}
