/*
 * Two tests work on the sticker-set sort screen. The open helper adds a third set for me and
 * starts the screen through StickerSortActivity.launch from a plain host activity. It then waits
 * for three rows. The drag test moves a row through Rows.drag, and the delete test chooses a row
 * in delete mode and confirms. Each reads the stored order of set names back from the backend.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.StickerSortActivity;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.CommunityTestData;

/** The user's sticker sets in their order: a drag stores the new order, and the chosen sets are deleted. */
public class StickerSortTest extends AppTest {

    private BSRecyclerViewLayout open(JsonObject me) throws Exception {
        // With this set the list holds three, and the expected names show the first two are
        // already owned.
        CommunityTestData.ownSticker(server, me, "贴纸3");
        Activity host = start(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        StickerSortActivity.launch(host);
        // launch only records an intent on the host, so the recorded intent is started to get the
        // sort screen.
        Activity act = startRecorded(shadowOf(host).getNextStartedActivity());
        BSRecyclerViewLayout list = act.findViewById(R.id.rv_list_view);
        assertTrue("sets listed", waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        return list;
    }

    @Test
    public void dragStoresTheOrder() throws Exception {
        JsonObject me = signIn("13700001301");
        RecyclerView list = open(me).getRecyclerView();
        // The drag moves position 2 onto 1, so the order 1, 2, 3 becomes 1, 3, 2, as checked next.
        Rows.drag(list, 2, 1);
        assertTrue("order stored", waitFor(() -> CommunityTestData.stickerNames(server, me).equals(List.of("贴纸1", "贴纸3", "贴纸2")), 10000));
    }

    @Test
    public void chosenSetsAreDeleted() throws Exception {
        JsonObject me = signIn("13700001302");
        BSRecyclerViewLayout list = open(me);
        // Delete mode is switched on, and 1000 ms pass before a row is tapped.
        click(R.id.title_del);
        idleFor(1000);
        // The row at position 1 is the second set, so 1 and 3 remain.
        list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        click(R.id.sticker_del_btn);
        // The popup's right button confirms the delete.
        click(R.id.popup_right_bt);
        assertTrue("deleted", waitFor(() -> CommunityTestData.stickerNames(server, me).equals(List.of("贴纸1", "贴纸3")), 10000));
        assertTrue("removed from the list", waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
    }
}
