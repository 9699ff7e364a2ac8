/*
 * Walks the path book page, then members page, then invite page: it waits for the members to load,
 * opens the friend list, narrows it by a search and invites one friend through the confirm popup.
 * The backend seeds two friends of the maker, so the result shows both that the chosen friend
 * joined and that the other did not.
 */
package com.normedex.diy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.HSInviteFriendActivity;

import org.junit.Test;

import backend.ShareTestData;

/** From the members page the maker finds a friend by name and invites them into the share book. */
public class HSInviteFriendTest extends ShareScreenTest {

    @Test
    public void inviteAFriend() throws Exception {
        JsonObject maker = ShareTestData.user(server, "13600001331", "阿青");
        JsonObject violet = ShareTestData.user(server, "13600001332", "小紫");
        JsonObject yellow = ShareTestData.user(server, "13600001333", "阿黄");
        ShareTestData.friends(server, maker, violet);
        ShareTestData.friends(server, maker, yellow);
        JsonObject book = ShareTestData.book(server, "手帐小组", maker);

        as(maker);
        openBook(book);
        // A tag on the head view means the member data has been bound, so the more button leads
        // somewhere valid.
        assertTrue("members", waitFor(() -> find(R.id.hand_share_user_head).getTag() != null, 10000));
        click(R.id.hand_share_user_more);
        // The members page is only a step on the way; next() must start it so that its invite
        // button exists to click.
        next();
        click(R.id.invite_friend_btn);
        HSInviteFriendActivity act = (HSInviteFriendActivity) next();
        View list = act.findViewById(R.id.rv_list_view);
        // Both seeded friends, violet and yellow, must be listed before searching, or the drop to
        // 1 below would prove nothing.
        assertTrue("friends", waitFor(() -> count(list) == 2, 10000));

        type(R.id.title_search_et, "紫");
        click(R.id.title_search_btn);
        // Searching for one character matches only 小紫, which leaves one row.
        assertTrue("found", waitFor(() -> count(list) == 1, 10000));
        settle();
        idleFor(1000);
        row("小紫").findViewById(R.id.item_invite).performClick();
        idle();
        click(R.id.popup_right_bt);
        assertTrue("joined", waitFor(() -> ShareTestData.member(server, book, violet), 10000));
        // Yellow was never invited, so the invite must not have added every friend.
        assertEquals(false, ShareTestData.member(server, book, yellow));
    }
}
