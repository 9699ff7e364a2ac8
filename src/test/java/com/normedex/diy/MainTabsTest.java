package com.normedex.diy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normedex.diy.mvp.ui.activity.MainActivity;
import com.normedex.diy.mvp.ui.fragment.HomeFragment;
import com.normedex.diy.mvp.ui.fragment.MarketFragment;
import com.normedex.diy.mvp.ui.fragment.ThemeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The bottom menu of the main screen switches between its tabs. */
public class MainTabsTest extends AppTest {

    static boolean shows(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    @Test
    public void eachTabShowsItsFragment() {
        agree();
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue("home tab", shows(main, HomeFragment.class));

        click(R.id.iv_theme);
        assertTrue("theme tab", shows(main, ThemeFragment.class));
        assertTrue(main.findViewById(R.id.iv_theme).isSelected());

        click(R.id.iv_market);
        assertTrue("market tab", shows(main, MarketFragment.class));

        click(R.id.iv_home);
        assertTrue("home tab again", shows(main, HomeFragment.class));

        // the user tab needs a login: logged out, it opens the login popup instead
        click(R.id.iv_user);
        assertTrue("login popup", waitFor(() -> find(R.id.login_btn) != null, 5000));
        assertTrue(shows(main, HomeFragment.class));
        assertNotNull(find(R.id.login_input_phone));
    }
}
