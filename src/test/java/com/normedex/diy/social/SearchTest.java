/*
 * Four tests drive SearchActivity against seeded backend data. The helpers open the screen, type a
 * query and tap search, and find a result page's list. That list is found among the fragments by
 * the typePos argument, and the helper waits until it shows a row. Rows are read as TemplateBean
 * from the adapter's data. Users are matched by nickname, and journals by name.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.SearchActivity;
import com.normedex.diy.mvp.ui.adapter.SearchAdapter;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.fragment.SearchListFragment;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.FollowTestData;
import backend.HomeTestData;
import backend.WorldTestData;

/** Search: it opens on the recommended users (with the notice that explains them), finds users (who can be followed) and journals, and refuses an empty query. */
public class SearchTest extends AppTest {

    private SearchActivity open() {
        return start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /**
     * Each item of the adapter's data is cast, so an item of any other type throws
     * ClassCastException.
     */
    private static List<TemplateBean> rows(BSRecyclerViewLayout list) {
        List<TemplateBean> out = new ArrayList<>();
        for (Object t : list.getAdapter().getData()) out.add((TemplateBean) t);
        return out;
    }

    /** The result list of a search page (0 users, 1 journals), once it shows something. */
    private static BSRecyclerViewLayout results(SearchActivity act, int page) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // The page is matched by the typePos argument, 0 for users and 1 for journals.
            if (f instanceof SearchListFragment && f.getArguments().getInt("typePos") == page) {
                BSRecyclerViewLayout list = f.getView().findViewById(R.id.rv_list_view);
                // The helper fails the test if no row shows within 10 s, instead of returning an
                // empty list.
                assertTrue("results shown", waitFor(() -> list.getAdapter().getItemCount() > 0, 10000));
                return list;
            }
        }
        // This is reached only when no SearchListFragment has that typePos.
        throw new AssertionError("no page " + page);
    }

    private static void search(String text) {
        type(R.id.title_search_et, text);
        click(R.id.title_search_btn);
    }

    @Test
    public void opensOnRecommendedUsers() {
        // The account with this nickname gets two followers and a like on its journal, while the
        // accounts doing that get nothing, so it is expected to rank first.
        JsonObject star = HomeTestData.user(server, "13700001201", "人气作者");
        for (String fan : new String[]{"13700001202", "13700001203"}) FollowTestData.follow(server, AccountTestData.user(server, fan), star);
        WorldTestData.like(server, AccountTestData.user(server, "13700001204"), OperationTestData.journal(server, star, "好看的手帐"));
        // The sign-in happens after the seeding, and the screen opens right after it.
        signIn("13700001205");
        SearchActivity act = open();
        BSRecyclerViewLayout hot = act.findViewById(R.id.rv_list_view);
        assertTrue("recommended users", waitFor(() -> hot.getAdapter().getItemCount() > 0, 10000));
        assertEquals("人气作者", rows(hot).get(0).getNickname());
        RecyclerView office = act.findViewById(R.id.item_office_list);
        assertTrue("office users", waitFor(() -> office.getAdapter().getItemCount() > 0, 10000));
        // The office list must also put the same account first.
        assertEquals("人气作者", ((SearchAdapter) office.getAdapter()).getData().get(0).getNickname());
        click(R.id.item_recommended_notice);
        // The notice string is compared trimmed against the visible texts.
        assertTrue(visibleTexts(act).contains(act.getString(R.string.search_notice).trim()));
    }

    @Test
    public void findsAndFollowsAUser() {
        JsonObject user = HomeTestData.user(server, "13700001206", "搜索目标");
        JsonObject me = signIn("13700001207");
        SearchActivity act = open();
        search("搜索目标");
        // Page 0 holds the user results.
        BSRecyclerViewLayout list = results(act, 0);
        assertEquals("搜索目标", rows(list).get(0).getNickname());
        idleFor(1000);
        // The follow button of the first laid-out child is tapped, after a 1000 ms idle.
        list.getRecyclerView().getChildAt(0).findViewById(R.id.item_focus).performClick();
        assertTrue("follow stored", waitFor(() -> FollowTestData.follows(server, me, user), 10000));
        // The row's selected state is polled on its own, after the stored follow.
        assertTrue("row shows the follow", waitFor(() -> list.getRecyclerView().getChildAt(0).findViewById(R.id.item_focus).isSelected(), 10000));
    }

    @Test
    public void findsJournals() {
        OperationTestData.journal(server, AccountTestData.user(server, "13700001208"), "海边日记");
        signIn("13700001209");
        SearchActivity act = open();
        // The query is only the start of the journal's name.
        search("海边");
        // The tap switches to the journal page, whose list is read as page 1.
        click(R.id.search_hand);
        assertEquals("海边日记", rows(results(act, 1)).get(0).getName());
    }

    @Test
    public void emptyQueryIsRefused() {
        signIn("13700001210");
        SearchActivity act = open();
        // A query of spaces only is refused like an empty one.
        search("   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The results layout stays GONE after the refusal.
        assertEquals(View.GONE, act.findViewById(R.id.search_layout).getVisibility());
    }
}
