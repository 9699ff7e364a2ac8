/*
 * Tests the friend-room focus screen against the test backend. A friend and the user each get an
 * open session in room 2 at neighbouring seats. The clock and music services are made bindable
 * through the Robolectric shadow application. The activity is started with a StudyInfoBean built
 * to match the user's newest stored session. The test checks the friend's panel and ends the
 * user's session through the confirm dialog. It then follows the settlement on the server and in
 * the end popup, and takes the doubling offer.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.StudyConcentrationFActivity;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.service.ClockService;
import com.normedex.diy.service.MusicService;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.StudyTestSessions;
import backend.StudyTestUsers;

/** In a best-friend room the friend at the next seat is shown studying; ending one's own session settles it with points, doubled after a reward video. */
public class StudyConcentrationFTest extends AppTest {

    @Test
    public void endSessionBesideFriend() {
        agree();
        // the backend's advert switch on, as the launch stores it
        SPUtils.getInstance("AD_SP_NAME").put("ad_status", true);
        String friend = StudyTestUsers.signIn(server, "13900000071", 0);
        // The friend's session opened 5 minutes ago at seat 202, next to the user's 201.
        seat(friend, 5, 202);
        String auth = StudyTestUsers.signIn(server, "13900000072", 0);
        SPUtils.getInstance().put("auth", auth);
        // The user id is taken from the backend's record, so the screen and server refer to the
        // same user.
        SPUtils.getInstance().put("user_id", StudyTestUsers.field(server, auth, "user"));
        // The user's session opened 20 minutes ago; ending it is expected to earn 20 points.
        int id = seat(auth, 20, 201);
        // Each service is created and its onBind binder registered, so a bindService call from the
        // activity connects to it.
        bindable(ClockService.class, Robolectric.buildService(ClockService.class).create().get().onBind(null));
        bindable(MusicService.class, Robolectric.buildService(MusicService.class).create().get().onBind(null));

        StudyBean study = new StudyBean();
        study.setId(id);
        // Status 1 and the room, room type and seat mirror the session that seat set up: room 2,
        // seat 201.
        study.setStudyStatus(1);
        study.setStudyType(1);
        study.setStudyMinute(25);
        study.setRestMinute(5);
        study.setLabel("阅读");
        study.setRoomId(2);
        study.setRoomType(2);
        study.setCityId(1);
        study.setSeatId(201);
        JsonObject sess = StudyTestSessions.newest(server, auth);
        // The start time and latest end time are copied from the stored session, so the screen's
        // clock matches the backend's.
        study.setChildCreatedAt(sess.get("started_at").getAsLong());
        study.setMaxEndTime(sess.get("max_end_time").getAsLong());
        StudyInfoBean info = new StudyInfoBean();
        info.setLastStudy(study);
        Bundle extras = new Bundle();
        extras.putSerializable("info", info);
        extras.putString("from", "Room");
        start(StudyConcentrationFActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyConcentrationFActivity.class).putExtras(extras));

        assertTrue("friend beside", waitFor(() -> find(R.id.tv_target_right) != null
                && "学习".equals(((TextView) find(R.id.tv_target_right)).getText().toString()), 10000));
        assertEquals("已学习", ((TextView) find(R.id.tv_state_desc_right)).getText().toString());
        // the friend began 5 minutes ago
        assertEquals("5min", ((TextView) find(R.id.tv_state_right)).getText().toString());

        // The friend-room layout has its own end button.
        click(R.id.iv_over_friend);
        assertTrue("confirm", waitFor(() -> find(R.id.tv_right) != null, 5000));
        click(R.id.tv_right);

        // Status 3 is the ended session on the server.
        assertTrue("ended", waitFor(() -> StudyTestSessions.field(server, auth, "study_status") == 3, 10000));
        assertTrue("points earned", waitFor(() -> StudyTestUsers.field(server, auth, "points") == 20, 5000));
        assertTrue("end popup", waitFor(() -> find(R.id.tv_ending_points) != null
                && "20".equals(((TextView) find(R.id.tv_ending_points)).getText().toString()), 10000));

        // Taking the offer plays the reward video and doubles the 20 points to 40.
        click(R.id.btn_ok);
        assertTrue("doubled after the reward video", waitFor(() -> StudyTestUsers.field(server, auth, "points") == 40, 10000));
    }

    /** Opens a session for the user begun minutes ago, at a seat of the first best-friend room; returns its id. */
    private static int seat(String auth, int minutesAgo, int seat) {
        // Opens the session first, then sets room 2 and the seat on the user's newest session
        // object; the returned id is what the screen's StudyBean needs.
        int id = StudyTestSessions.open(server, auth, minutesAgo);
        JsonObject sess = StudyTestSessions.newest(server, auth);
        sess.addProperty("room_id", 2);
        sess.addProperty("seat_id", seat);
        return id;
    }

    /** Lets bindService reach the service as Android would: the binder its onBind gives. */
    private static void bindable(Class<?> service, IBinder binder) {
        // Maps an intent naming the service class to its component and the given binder, so
        // binding returns that binder.
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service), new ComponentName(app, service), binder);
    }
}
