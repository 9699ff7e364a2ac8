/*
 * Sets up two users on the test backend. One is a friend whose newest study session is moved into
 * room 2, seat 201. The other is the signed-in user, who opens that best-friend room. The test
 * waits until seat 201 is drawn as taken, then takes seat 202 through the start form. It then
 * checks the user's backend session and the launched friend-room concentration screen.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.StudyConcentrationFActivity;
import com.normedex.diy.mvp.ui.study.StudyRoomFActivity;
import com.normedex.diy.mvp.ui.study.entity.SeatBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.StudyTestSessions;
import backend.StudyTestUsers;

/** A best-friend room shows a friend in their seat; taking the seat beside them starts a focus session there. */
public class StudyRoomFTest extends AppTest {

    @Test
    public void takeSeatBesideFriend() {
        agree();
        String friend = StudyTestUsers.signIn(server, "13900000061", 0);
        StudyTestSessions.open(server, friend, 5);
        JsonObject seated = StudyTestSessions.newest(server, friend);
        // The friend's newest session is edited to sit in room 2, seat 201, which is the room and
        // seat this test opens.
        seated.addProperty("room_id", 2);
        seated.addProperty("seat_id", 201);
        String auth = StudyTestUsers.signIn(server, "13900000062", 0);
        SPUtils.getInstance().put("auth", auth);
        SPUtils.getInstance().put("user_id", StudyTestUsers.field(server, auth, "user"));
        // This room also reads user_ids, taken from the user's id_num field, besides auth and
        // user_id.
        SPUtils.getInstance().put("user_ids", StudyTestUsers.field(server, auth, "id_num"));
        StreetStoreBean room = new StreetStoreBean();
        room.setId(2);
        room.setCityId(1);
        room.setType(1);
        // Id 2 matches the room_id given to the friend's session, so the friend shows up in this
        // room.
        room.setRoomType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyRoomFActivity.class)
                .putExtra("cityId", 1).putExtra("storeBean", room);
        StudyRoomFActivity act = start(StudyRoomFActivity.class, intent);
        // Seats are searched from the decor view, so the whole window is covered.
        View root = act.getWindow().getDecorView();

        assertTrue("friend seated", waitFor(() -> StudyViews.seat(root, 201) != null
                && ((SeatBean) StudyViews.seat(root, 201).getTag()).getSeatStatus() == 1, 10000));
        settle();
        // 202 is the seat beside the friend's 201.
        StudyViews.seat(root, 202).performClick();
        assertTrue("start form", waitFor(() -> find(R.id.tv_start) != null, 10000));
        settle();
        click(R.id.tv_mild);
        click(R.id.tv_start);

        assertTrue("seated and studying", waitFor(() -> StudyTestSessions.field(server, auth, "seat_id") == 202
                && StudyTestSessions.field(server, auth, "study_status") == 1, 10000));
        Intent[] next = new Intent[1];
        assertTrue("concentration page", waitFor(() -> (next[0] = Shadows.shadowOf(act).getNextStartedActivity()) != null, 10000));
        // A best-friend room leads to StudyConcentrationFActivity rather than the solo
        // StudyConcentrationActivity.
        assertEquals(StudyConcentrationFActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
