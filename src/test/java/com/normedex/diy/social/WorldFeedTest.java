/*
 * Hosts the world feed fragments in a bare FragmentActivity and seeds journals, likes, follows and
 * topics on the test backend. It checks what the tab lists show and which screen each tap starts.
 * WorldFragment's tabs are child WorldListFragments, told apart by their "typePos" argument. list
 * finds one, and names reads the TemplateBean names from its adapter. feed blocks until the
 * recommended tab has data, and the started screens are read from the host's Robolectric shadow.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.NoticeActivity;
import com.normedex.diy.mvp.ui.activity.SearchActivity;
import com.normedex.diy.mvp.ui.activity.SignTaskActivity;
import com.normedex.diy.mvp.ui.activity.TopicActivity;
import com.normedex.diy.mvp.ui.activity.TopicDetailsActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.mvp.ui.fragment.WorldFragment;
import com.normedex.diy.mvp.ui.fragment.WorldListFragment;
import com.normedex.diy.mvp.ui.fragment.WorldTopicFragment;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.FollowTestData;
import backend.WorldTestData;

/**
 * The world feed (hosted in a plain activity: no screen of this version shows it): its tabs list the
 * backend's public journals, a card opens its journal, a like is stored, topics open their journals and
 * the header entries open their screens.
 */
public class WorldFeedTest extends AppTest {

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // commitNow attaches the fragment synchronously, and settle lets its first layout and
        // loads run before the caller looks for views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    /** The list of the feed's tab (1 recommended, 2 followed users, 3 newest). */
    private static BSRecyclerViewLayout list(WorldFragment feed, int tab) {
        // Only tabs already added to the child fragment manager are found; a tab not yet created
        // ends in the AssertionError below.
        for (Fragment f : feed.getChildFragmentManager().getFragments()) {
            // The first fragment whose typePos matches wins; its arguments and view must already
            // exist.
            if (f instanceof WorldListFragment && f.getArguments().getInt("typePos") == tab) return f.getView().findViewById(R.id.rv_list_view);
        }
        throw new AssertionError("no tab " + tab);
    }

    private static List<String> names(WorldFragment feed, int tab) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, not the visible rows, so items scrolled out of view are also
        // counted.
        for (Object t : list(feed, tab).getAdapter().getData()) out.add(((TemplateBean) t).getName());
        return out;
    }

    private FragmentActivity feed(WorldFragment feed) {
        FragmentActivity host = host(feed);
        // A non-empty recommended tab is the sign that the feed has loaded.
        assertTrue("feed loaded", waitFor(() -> !names(feed, 1).isEmpty(), 10000));
        return host;
    }

    @Test
    public void tabsListJournals() {
        JsonObject a = AccountTestData.user(server, "13700001101"), b = AccountTestData.user(server, "13700001102");
        OperationTestData.journal(server, a, "关注的手帐");
        // a likes b's journal, so b's journal carries a like and a's own journal has none.
        WorldTestData.like(server, a, OperationTestData.journal(server, b, "获赞的手帐"));
        JsonObject me = signIn("13700001103");
        // me follows a, so a's journal belongs in the followed-users tab.
        FollowTestData.follow(server, me, a);
        WorldFragment feed = WorldFragment.newInstance();
        feed(feed);
        // The liked journal leads the recommended tab.
        assertEquals("获赞的手帐", names(feed, 1).get(0));
        click(R.id.world_follow);
        // Tabs 2 and 3 are read only after the follow switch is clicked, and each is polled until
        // it has data.
        assertTrue("other tabs loaded", waitFor(() -> !names(feed, 2).isEmpty() && !names(feed, 3).isEmpty(), 10000));
        assertEquals(List.of("关注的手帐"), names(feed, 2));
        // Only the first two rows are compared, because the newest tab may hold further journals;
        // subList throws if it has fewer than two.
        assertEquals(List.of("获赞的手帐", "关注的手帐"), names(feed, 3).subList(0, 2));
    }

    @Test
    public void cardOpensItsJournal() {
        JsonObject journal = OperationTestData.journal(server, AccountTestData.user(server, "13700001104"), "打开的手帐");
        signIn("13700001105");
        WorldFragment feed = WorldFragment.newInstance();
        FragmentActivity host = feed(feed);
        idleFor(1000);
        Rows.row("打开的手帐").performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WorldDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The journal's id travels as the int extra "journal"; the default 0 would fail.
        assertEquals(journal.get("id").getAsInt(), next.getIntExtra("journal", 0));
    }

    @Test
    public void likeIsStored() {
        JsonObject journal = OperationTestData.journal(server, AccountTestData.user(server, "13700001106"), "点赞的手帐");
        JsonObject me = signIn("13700001107");
        feed(WorldFragment.newInstance());
        Rows.row("点赞的手帐").findViewById(R.id.item_like_iv).performClick();
        assertTrue("like stored", waitFor(() -> AccountTestData.rows(server, "likes").stream().anyMatch(l ->
                l.get("user").getAsInt() == me.get("user").getAsInt() && l.get("target").getAsInt() == journal.get("id").getAsInt()), 10000));
        TextView like = Rows.row("点赞的手帐").findViewById(R.id.item_like_iv);
        // The like text must show a count of 1, the only like made; contentEquals is used because
        // getText gives a CharSequence.
        assertTrue("row shows the like", waitFor(() -> like.isSelected() && "1".contentEquals(like.getText()), 10000));
    }

    @Test
    public void topicOpensItsJournals() {
        signIn("13700001108");
        List<TopicBean> topics = new ArrayList<>();
        // The topics are read from the backend's topics table and converted with Gson, then handed
        // to the fragment before it is hosted. The row 学习打卡 must be one of those topics.
        for (JsonObject t : AccountTestData.rows(server, "topics")) topics.add(new Gson().fromJson(t, TopicBean.class));
        WorldTopicFragment fragment = WorldTopicFragment.newInstance();
        fragment.setTopics(topics);
        FragmentActivity host = host(fragment);
        idleFor(1000);
        Rows.row("学习打卡").performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped topic is passed whole as the serializable "TopicBean" extra.
        assertEquals("学习打卡", ((TopicBean) next.getSerializableExtra("TopicBean")).getName());
    }

    @Test
    public void entriesOpenTheirScreens() {
        OperationTestData.journal(server, AccountTestData.user(server, "13700001109"), "夏日手帐");
        signIn("13700001110");
        FragmentActivity host = feed(WorldFragment.newInstance());
        // entries[k] must open screens[k]. Each iteration takes the recorded intent, so the next
        // click is checked on its own.
        int[] entries = {R.id.sign_in, R.id.topic, R.id.world_search, R.id.title_notice};
        Class<?>[] screens = {SignTaskActivity.class, TopicActivity.class, SearchActivity.class, NoticeActivity.class};
        for (int k = 0; k < entries.length; k++) {
            click(entries[k]);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[k].getName(), next.getComponent().getClassName());
        }
    }
}
