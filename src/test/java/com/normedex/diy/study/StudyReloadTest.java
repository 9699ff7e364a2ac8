/*
 * Exercises the dress-up screen against the test backend. open sets up one signed-in user with a
 * chosen gold balance, both on the server record and in UserPrefs. startScreen launches the screen
 * and waits until the pager's current goods grid holds three parts, and pick taps one part by its
 * drawn position. The tests then save or buy through the title button, recreate the activity, or
 * host a goods fragment directly. Finally they check the backend record and the visible views.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.StudyReloadActivity;
import com.normedex.diy.mvp.ui.study.StudyReloadGoodsFragment;
import com.normedex.diy.mvp.ui.study.entity.ReloadTypeBean;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.StudyTestUsers;

/**
 * The dress-up screen: the parts of the first layer load, also when the screen is recreated; an owned part is saved as
 * worn, an unowned one is bought. A goods page outside a pager loads its own type.
 */
public class StudyReloadTest extends ScreenTest {

    @Test
    public void saveOwnedPartAsWorn() {
        String auth = open(0);
        StudyReloadActivity act = startScreen();
        pick(act, 0); // the free part of layer 1 (id 1), owned by everyone
        click(R.id.title_save);
        assertTrue("outfit saved", waitFor(() -> StudyTestUsers.user(server, auth).has("outfit"), 10000));
        // The outfit is stored as a JSON array of part ids, so the free part, id 1, reads as
        // "[1]".
        assertEquals("[1]", StudyTestUsers.user(server, auth).get("outfit").toString());
        assertTrue("closed after saving", waitFor(act::isFinishing, 5000));
    }

    @Test
    public void buyUnownedPart() {
        // 100 gold against a 40-gold part: a successful purchase leaves 100 - 40 = 60, both on the
        // server and on screen.
        String auth = open(100);
        StudyReloadActivity act = startScreen();
        pick(act, 1); // layer 1's second part (id 2), 40 gold
        click(R.id.title_save);
        // Saving while an unowned part is picked brings up the buy popup, which shows the part's
        // price.
        assertTrue("buy popup", waitFor(() -> find(R.id.tv_purchase) != null, 5000));
        assertEquals("40", ((TextView) find(R.id.tv_money)).getText().toString());
        click(R.id.tv_purchase);
        assertTrue("gold taken", waitFor(() -> StudyTestUsers.field(server, auth, "gold_num") == 60, 10000));
        assertTrue("shown balance", waitFor(() -> "60".equals(((TextView) act.findViewById(R.id.user_gold_num)).getText().toString()), 5000));
    }

    @Test
    public void partsLoadAgainAfterRecreate() {
        open(0);
        // A controller is built here instead of using start, so the test itself can recreate and
        // later tear down the same activity.
        ActivityController<StudyReloadActivity> c = Robolectric.buildActivity(StudyReloadActivity.class, intent(StudyReloadActivity.class)).setup();
        assertTrue("parts loaded", waitFor(() -> count(goods(c.get())) == 3, 10000));
        c.recreate(); // e.g. a theme or font size change
        // c.get() is read inside the lambda on every poll, because recreate swaps in a new
        // activity instance whose grid has to load again.
        assertTrue("parts loaded again", waitFor(() -> count(goods(c.get())) == 3, 10000));
        // Takes the recreated activity through pause, stop and destroy.
        c.pause().stop().destroy();
    }

    @Test
    public void pageOutsidePagerLoadsItsType() {
        open(0);
        StudyReloadActivity act = startScreen();
        // The fragment is made outside any pager, so its type comes only from setReloadType; here
        // that is id 2, the hair type.
        StudyReloadGoodsFragment page = StudyReloadGoodsFragment.newInstance();
        ReloadTypeBean hair = new ReloadTypeBean();
        hair.setId(2);
        page.setReloadType(hair);
        // commitNow attaches the page synchronously, so its view exists before the wait starts.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue("hair parts", waitFor(() -> count(page.getView()) == 3, 10000));
    }

    private String open(int gold) {
        agree();
        // Every test in this class signs in the same phone number, and open then overrides that
        // record's gold with the given amount.
        String auth = StudyTestUsers.signIn(server, "13900000021", 0);
        JsonObject u = StudyTestUsers.user(server, auth);
        // The buy test expects the server to report 100 - 40 afterwards, so the balance is set on
        // the backend's user record, not just locally.
        u.addProperty("gold_num", gold);
        SPUtils.getInstance().put("auth", auth);
        // The local balance is set as well, so the screen's shown gold starts at the same value as
        // the server's.
        UserPrefs.getInstance().setGoldCount(gold);
        return auth;
    }

    private StudyReloadActivity startScreen() {
        StudyReloadActivity act = start(StudyReloadActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudyReloadActivity.class));
        // Each link is checked for null because the pager, its grid and the grid's adapter appear
        // at different moments while loading.
        assertTrue("parts loaded", waitFor(() -> goods(act) != null && goods(act).getAdapter() != null
                && goods(act).getAdapter().getItemCount() == 3, 10000));
        // Settling gives the grid laid-out children, which pick reads by index.
        settle();
        return act;
    }

    private void pick(StudyReloadActivity act, int index) {
        // getChildAt counts drawn children, not adapter positions, so the index matches the part
        // order only while the grid starts at its first item.
        goods(act).getChildAt(index).findViewById(R.id.ll_reloading_item).performClick();
        // Idling runs the work the click queued, so the selection is in place before the caller
        // saves.
        idle();
    }

    /** The goods grid of the pager's current page. */
    private static RecyclerView goods(StudyReloadActivity act) {
        View pager = act.findViewById(R.id.reload_list_vp);
        // A null result means the pager is not shown yet, which the waits above tolerate.
        return pager == null ? null : recycler(pager);
    }
}
