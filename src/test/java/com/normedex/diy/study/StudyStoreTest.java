/*
 * Runs the street's shop-list screen with streets placed in the shared StudyDataManager list
 * before start; the intent names a street by its index. One test taps a charged room without
 * enough gold, then a free room, and checks the refusal text and the launched room screen. The
 * other pulls down twice and checks that the list grows by a street each time. It also checks that
 * every drawn row shows its own room name.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.StudyRoomActivity;
import com.normedex.diy.mvp.ui.study.StudyStoreActivity;
import com.normedex.diy.mvp.ui.study.entity.StreetBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.StudyTestUsers;

/** A street's shops list its rooms: a room charging more gold than the user has is refused, a free one is entered. */
public class StudyStoreTest extends AppTest {

    @Test
    public void chargedRoomRefusedFreeRoomEntered() {
        agree();
        String auth = StudyTestUsers.signIn(server, "13900000081", 0);
        SPUtils.getInstance().put("auth", auth);
        SPUtils.getInstance().put("user_id", StudyTestUsers.field(server, auth, "user"));
        StreetBean street = new StreetBean();
        street.setId(1);
        street.setName("长安街");
        // The street goes into the singleton's list before start, so the screen can find it under
        // index 0.
        StudyDataManager.getInstance().getStreets().add(street);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyStoreActivity.class)
                .putExtra("cityId", 1).putExtra("cityName", "北京").putExtra("index", 0).putExtra("studyNum", 0);
        StudyStoreActivity act = start(StudyStoreActivity.class, intent);

        assertTrue("rooms", waitFor(() -> StudyViews.text("北京咖啡自习室") != null, 10000));
        StudyViews.tap(StudyViews.text("北京咖啡自习室"));
        // Each poll idles 100 so the refusal can be posted; text searches every window, so a
        // dialog is found as well.
        assertTrue("not enough gold", waitFor(() -> { idleFor(100); return StudyViews.text("喵爪不足10个，无法进入该房间") != null; }, 10000));
        // A null here means the refusal kept the user on the shop list.
        assertNull(Shadows.shadowOf(act).getNextStartedActivity());

        StudyViews.tap(StudyViews.text("北京图书馆"));
        Intent[] room = new Intent[1];
        assertTrue("room entered", waitFor(() -> { idleFor(100); return (room[0] = Shadows.shadowOf(act).getNextStartedActivity()) != null; }, 10000));
        assertEquals(StudyRoomActivity.class.getName(), room[0].getComponent().getClassName());
    }

    /** Pulling down twice adds the two streets above on top; every row still shows its own room. */
    @Test
    public void pullDownAddsStreetsAbove() {
        agree();
        // The singleton list outlives a single test, so it is cleared before filling and cleared
        // again at the end.
        StudyDataManager.getInstance().getStreets().clear();
        for (int id = 1; id <= 3; id++) {
            StreetBean street = new StreetBean();
            street.setId(id);
            street.setName("街" + id);
            StudyDataManager.getInstance().getStreets().add(street);
        }
        // Index 2 is the last of the three streets, so pulling down can add the two streets above
        // it.
        start(StudyStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudyStoreActivity.class)
                .putExtra("cityId", 3).putExtra("cityName", "东京").putExtra("index", 2).putExtra("studyNum", 0));
        BSRecyclerViewLayout list = find(R.id.rv_list_view);
        // Each street adds four rows: 4 at start, 8 after the first pull and 12 after the second.
        // n is a copy because the lambda needs an effectively final value.
        for (int rows = 4; rows <= 12; rows += 4) {
            int n = rows;
            assertTrue("streets", waitFor(() -> list.getAdapter().getItemCount() == n, 10000));
            // The pause after each count lets the refresh finish before the next autoRefresh.
            idleFor(1000);
            // No third pull is made, since all three streets are present at 12 rows.
            if (n < 12) list.getSmartRefreshLayout().autoRefresh();
        }
        RecyclerView rv = list.getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // getChildAdapterPosition maps each drawn row back to its data index, so a recycled
            // row still showing old content would fail its check.
            int pos = rv.getChildAdapterPosition(rv.getChildAt(i));
            assertTrue("row " + pos, shows(rv.getChildAt(i), ((StreetStoreBean) list.getAdapter().getData().get(pos)).getRoomName()));
        }
        StudyDataManager.getInstance().getStreets().clear();
    }

    private static boolean shows(View v, String text) {
        // A TextView is judged on its own text only. The loop re-checks instanceof on every pass,
        // so a plain View just yields false.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
