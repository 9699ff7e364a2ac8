/*
 * Checks the fans and follows lists of FocusFansActivity, whose mode comes from three extras: the
 * viewType title, the userNum of the user whose list it is, and isUser for whether that user is
 * the one signed in. The follow relations are seeded through FollowTestData and checked there
 * after each action. One test follows a fan back, one unfollows from a user page and returns to
 * the list, and one checks that the viewer's own row has no follow button.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.FocusFansActivity;

import org.junit.Test;

import backend.AccountTestData;
import backend.FollowTestData;

/** My fans load from the backend; following one back is stored there. */
public class FocusFansTest extends ScreenTest {

    @Test
    public void followBackAFan() {
        // signIn creates the user and stores the sign-in for the app in one call.
        JsonObject me = signIn("13700003001");
        JsonObject fan = AccountTestData.user(server, "13700003002");
        // The fan follows me, which is what puts them on my fans list.
        FollowTestData.follow(server, fan, me);

        // The title "粉丝" with isUser true and userNum 0 opens the signed-in user's own fans.
        FocusFansActivity act = start(FocusFansActivity.class, intent(FocusFansActivity.class)
                .putExtra("viewType", "粉丝").putExtra("userNum", 0).putExtra("isUser", true));
        RecyclerView list = recycler(act.findViewById(R.id.rv_list_view));
        assertTrue("listed", waitFor(() -> count(list) == 1, 10000));
        settle();
        // Row 0 is the only row, so its name must be the fan's nickname.
        TextView name = list.getChildAt(0).findViewById(R.id.item_name);
        assertEquals(fan.get("nickname").getAsString(), name.getText().toString());

        list.getChildAt(0).findViewById(R.id.item_focus).performClick();
        // The follow-back is checked on the backend as me following the fan.
        assertTrue("followed back", waitFor(() -> FollowTestData.follows(server, me, fan), 10000));
    }

    /** A user unfollowed on their page, opened from my follow list titled as my home page titles it, leaves the list on return. */
    @Test
    public void unfollowedUserLeavesFollowList() throws Exception {
        JsonObject me = signIn("13700003005");
        JsonObject other = AccountTestData.user(server, "13700003006");
        FollowTestData.follow(server, me, other);

        // The title is my nickname plus "的关注", as my home page builds it, with my id_num as
        // userNum.
        FocusFansActivity act = start(FocusFansActivity.class, intent(FocusFansActivity.class)
                .putExtra("viewType", me.get("nickname").getAsString() + "的关注")
                .putExtra("userNum", me.get("id_num").getAsInt()).putExtra("isUser", true));
        RecyclerView list = recycler(act.findViewById(R.id.rv_list_view));
        assertTrue("listed", waitFor(() -> count(list) == 1, 10000));
        settle();
        idleFor(1000);
        list.getChildAt(0).performClick();
        // Clicking a row records the user page's intent, and startRecorded opens it for real so
        // that its follow button can be used.
        Activity page = startRecorded(shadowOf(act).getNextStartedActivity());
        TextView follow = page.findViewById(R.id.title_focus);
        // A selected follow button means the page loaded the existing follow.
        assertTrue("followed shown", waitFor(() -> follow.isShown() && follow.isSelected(), 10000));
        click(R.id.title_focus);
        // Both the backend relation and the button text "+关注" must change before returning.
        assertTrue("unfollowed", waitFor(() -> !FollowTestData.follows(server, me, other) && "+关注".contentEquals(follow.getText()), 10000));

        // back on the list
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(act);
        assertTrue("row gone", waitFor(() -> count(list) == 0, 5000));
    }

    /** In another user's fans list, my own row has no follow button. */
    @Test
    public void ownRowHasNoFollow() {
        JsonObject me = signIn("13700003003");
        JsonObject other = AccountTestData.user(server, "13700003004");
        FollowTestData.follow(server, me, other);

        // isFalse because the list belongs to the other user, named by their id_num.
        FocusFansActivity act = start(FocusFansActivity.class, intent(FocusFansActivity.class)
                .putExtra("viewType", "粉丝").putExtra("userNum", other.get("id_num").getAsInt()).putExtra("isUser", false));
        RecyclerView list = recycler(act.findViewById(R.id.rv_list_view));
        assertTrue("listed", waitFor(() -> count(list) == 1, 10000));
        settle();
        // The button is INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.item_focus).getVisibility());
    }
}
