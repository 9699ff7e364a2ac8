package com.normedex.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.activity.HandActivity;
import com.normedex.diy.mvp.ui.activity.MainActivity;
import com.normedex.diy.mvp.ui.fragment.HomeFragment;
import com.normedex.diy.mvp.ui.fragment.MarketFragment;
import com.normedex.diy.mvp.ui.fragment.ThemeFragment;
import com.normedex.diy.mvp.ui.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The bottom menu of the main screen switches between its tabs. */
public class MainTabsTest extends AppTest {

    static boolean shows(FragmentActivity activity, Class<? extends Fragment> type) {
        // Only top-level fragments are checked; fragments nested inside them are not.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    /** The whole view lies on the screen, none of it clipped away. */
    public static boolean onScreen(View v) {
        Rect r = new Rect();
        // A 100-pixel-high view with 60 pixels visible fails, and so does a null view or one with
        // no visible part.
        return v != null && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
    }

    @Test
    public void eachTabShowsItsFragment() {
        agree();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue("home tab", shows(main, HomeFragment.class));

        click(R.id.iv_theme);
        assertTrue("theme tab", shows(main, ThemeFragment.class));
        // The tab icon's selected state has to follow the switch.
        assertTrue(main.findViewById(R.id.iv_theme).isSelected());

        click(R.id.iv_market);
        assertTrue("market tab", shows(main, MarketFragment.class));

        click(R.id.iv_home);
        assertTrue("home tab again", shows(main, HomeFragment.class));

        // the user tab needs a login: logged out, it opens the login popup instead
        click(R.id.iv_user);
        // The popup appears after looper work, so the test polls rather than checking at once.
        assertTrue("login popup", waitFor(() -> find(R.id.login_btn) != null, 5000));
        // The tab does not change while the login popup is up.
        assertTrue(shows(main, HomeFragment.class));
        assertNotNull(find(R.id.login_input_phone));
    }

    /** Signed in, the user tab shows the books, settings and drafts on screen; the add tile, last of the books, opens a new book. */
    @Test
    public void userTabShowsBooks() {
        signIn("13700009901");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(R.id.iv_user);
        assertTrue("user tab", waitFor(() -> shows(main, UserFragment.class), 5000));
        // The books come from a backend request, so the first item gets a longer wait.
        assertTrue("book", waitFor(() -> onScreen(find(R.id.user_hand_item_layout)), 10000));
        assertTrue("settings", onScreen(main.findViewById(R.id.fragment_user_set_img)));
        assertTrue("drafts", onScreen(main.findViewById(R.id.fragment_user_drafts_img)));
        RecyclerView books = main.findViewById(R.id.fragment_user_list);
        // The add tile is the adapter's last item. Scrolling lays it out, so find, which walks
        // only attached shown views, can reach it.
        books.scrollToPosition(books.getAdapter().getItemCount() - 1);
        idle();
        click(R.id.user_hand_add_item_layout);
        // The tile opens its screen by intent, which Robolectric records instead of starting.
        assertEquals(HandActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
