/*
 * Covers a plain study room in two ways. The first test signs in and opens room 1 with the extras
 * a street would send. It waits for the seats, takes seat 102 through the start form, and checks
 * the backend session and the launched concentration screen. The second test feeds RoomItemAdapter
 * two rows directly and binds one row view twice, as recycling would. It checks that seats of the
 * longer row leave no tag or click behind.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.StudyConcentrationActivity;
import com.normedex.diy.mvp.ui.study.StudyRoomActivity;
import com.normedex.diy.mvp.ui.study.adapter.RoomItemAdapter;
import com.normedex.diy.mvp.ui.study.entity.SeatBean;
import com.normedex.diy.mvp.ui.study.entity.SeatListBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.StudyTestSessions;
import backend.StudyTestUsers;

/** A study room's seats load from the backend; taking a free seat through the start form starts a focus session there. */
public class StudyRoomTest extends AppTest {

    @Test
    public void takeSeatStartsStudy() {
        agree();
        String auth = StudyTestUsers.signIn(server, "13900000031", 0);
        SPUtils.getInstance().put("auth", auth);
        SPUtils.getInstance().put("user_id", StudyTestUsers.field(server, auth, "user"));
        SPUtils.getInstance().put("user_ids", StudyTestUsers.field(server, auth, "id_num"));
        StreetStoreBean room = new StreetStoreBean();
        room.setId(1);
        room.setCityId(1);
        // type 2 with no roomType set, unlike the best-friend room, which sets roomType 2.
        room.setType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyRoomActivity.class);
        intent.putExtra("cityId", 1);
        intent.putExtra("storeBean", room);
        StudyRoomActivity act = start(StudyRoomActivity.class, intent);

        // The decor view is searched afresh on each poll because rows appear while the seat list
        // loads.
        assertTrue("seats loaded", waitFor(() -> seat(act.getWindow().getDecorView(), 102) != null, 10000));
        settle();
        // 111 is checked only after settling, so the later rows have been laid out too.
        assertTrue("every seat shown", seat(act.getWindow().getDecorView(), 111) != null);
        seat(act.getWindow().getDecorView(), 102).performClick();
        assertTrue("start form", waitFor(() -> find(R.id.tv_start) != null, 10000));
        settle();
        click(R.id.tv_mild);
        click(R.id.tv_start);

        assertTrue("seated and studying", waitFor(() -> StudyTestSessions.field(server, auth, "seat_id") == 102
                && StudyTestSessions.field(server, auth, "study_status") == 1, 10000));
        // A study length above zero shows that the start form sent a duration along with the seat.
        assertTrue(StudyTestSessions.field(server, auth, "study_minute") > 0);
        Intent[] next = new Intent[1];
        assertTrue("concentration page opened", waitFor(() -> (next[0] = Shadows.shadowOf(act).getNextStartedActivity()) != null, 10000));
        assertEquals(StudyConcentrationActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void shorterRowShowsNoSeatOfAnEarlierRow() {
        agree();
        // A bare FragmentActivity only supplies a context for the row view; no room screen is
        // started.
        FragmentActivity host = start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        RoomItemAdapter adapter = new RoomItemAdapter(1);
        List<View> tapped = new ArrayList<>();
        // The listener records every seat click, so an empty list afterwards proves the stale
        // stool reported nothing.
        adapter.setOnRoomClickListener(new RoomItemAdapter.OnRoomClickListener() {
            @Override
            public void onSeatClick(View view) {
                tapped.add(view);
            }

            @Override
            public void onHeaderClick() {
            }
        });
        // Row one holds 10 taken seats with ids 201 to 210; row two holds 5, with ids 211 to 215.
        adapter.setData2(List.of(new SeatListBean(taken(201, 10)), new SeatListBean(taken(211, 5))));
        // One holder is made for position 1's view type and is then bound at both positions 1 and
        // 2.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        // the same row view, recycled for the shorter second row
        adapter.onBindViewHolder(row, 2);

        // Stool 10 was filled by row one's tenth seat, id 210. Row two has only five seats, so
        // after rebinding the stool must carry nothing.
        View tenth = row.itemView.findViewById(R.id.iv_stool10);
        assertNull("no occupant of the row before", tenth.getTag());
        tenth.performClick();
        assertTrue(tapped.isEmpty());
    }

    /**
     * Builds count seats with consecutive ids starting at firstId, each marked taken with status
     * 1; taken(211, 5) yields ids 211 through 215.
     */
    private static List<SeatBean> taken(int firstId, int count) {
        List<SeatBean> seats = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SeatBean seat = new SeatBean();
            seat.setId(firstId + i);
            seat.setSeatStatus(1);
            seats.add(seat);
        }
        return seats;
    }

    /** The seat view the room drew for seat id, or null. */
    private static View seat(View v, int id) {
        // Unlike StudyViews.seat, this search ignores visibility, so a seat inside a hidden view
        // still counts. The first match in depth-first order wins.
        if (v.getTag() instanceof SeatBean && ((SeatBean) v.getTag()).getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = seat(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }
}
