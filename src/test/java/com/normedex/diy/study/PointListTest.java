/*
 * Signs in a study user holding 600 points on the test backend and mirrors the token and the
 * points into local preferences. It then opens the point-exchange screen and exchanges the second
 * option through its confirm popup. Afterwards it checks the server's points and gold and the
 * screen's point label. list finds the screen's RecyclerView through the depth-first search of
 * findRecycler.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.PointListActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.StudyTestUsers;

/** The exchange options load from the backend; confirming one trades points for gold there and on screen. */
public class PointListTest extends AppTest {

    @Test
    public void exchangePointsForGold() {
        agree();
        String auth = StudyTestUsers.signIn(server, "13900000001", 600);
        SPUtils.getInstance().put("auth", auth);
        // Local points start at the 600 the server holds, so the screen and the backend agree
        // before the exchange.
        UserPrefs.getInstance().setPoints(600);

        PointListActivity act = start(PointListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PointListActivity.class));
        // list(act) is null until the inner RecyclerView exists, hence the null check before the
        // count.
        assertTrue("options loaded", waitFor(() -> list(act) != null && list(act).getAdapter().getItemCount() == 3, 10000));
        settle();
        RecyclerView list = list(act);
        // the second option: 500 points for 60 gold
        TextView points = list.getChildAt(1).findViewById(R.id.item_points);
        assertEquals("500", points.getText().toString());
        points.performClick();
        assertTrue("confirm popup", waitFor(() -> find(R.id.popup_right_btn) != null, 5000));
        click(R.id.popup_right_btn);

        // 600 − 500 leaves 100 points.
        assertTrue("exchanged", waitFor(() -> StudyTestUsers.field(server, auth, "points") == 100, 10000));
        // 160 is the starting gold plus the option's 60.
        assertEquals(160, StudyTestUsers.field(server, auth, "gold_num"));
        // The label is polled, since it updates after the server answers.
        assertTrue(waitFor(() -> "100积分".equals(((TextView) act.findViewById(R.id.points_num)).getText().toString()), 5000));
    }

    private static RecyclerView list(PointListActivity act) {
        return findRecycler(act.findViewById(R.id.rv_list_view));
    }

    /**
     * Depth-first, in child order: returns the first RecyclerView found, the view itself if it is
     * one, or null when there is none.
     */
    private static RecyclerView findRecycler(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
