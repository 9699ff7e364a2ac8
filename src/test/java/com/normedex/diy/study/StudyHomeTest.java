/*
 * Drives the study home screen against the test backend in two flows. Each test signs in its own
 * test user and writes that user's auth token and user id into SPUtils before the home activity
 * starts. The first flow goes from home to a street and then to the friends' room. It taps shown
 * texts and catches each launched intent through Robolectric's activity shadow. The second flow
 * opens the start form from home and checks that the launched concentration screen starts without
 * a room and shows its record player uncut.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.StudyConcentrationActivity;
import com.normedex.diy.mvp.ui.study.StudyHomeActivity;
import com.normedex.diy.mvp.ui.study.StudyRoomFActivity;
import com.normedex.diy.mvp.ui.study.StudyStreetActivity;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.service.ClockService;
import com.normedex.diy.service.MusicService;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.StudyTestUsers;

/**
 * The study home lists the backend's cities; a city opens its street, whose best-friend room opens the friends' room. A
 * study started at home, in no room, opens the solo concentration screen.
 */
public class StudyHomeTest extends AppTest {

    @Test
    public void cityAndStreetOpenFriendRoom() throws Exception {
        agree();
        String auth = StudyTestUsers.signIn(server, "13900000051", 0);
        SPUtils.getInstance().put("auth", auth);
        SPUtils.getInstance().put("user_id", StudyTestUsers.field(server, auth, "user"));
        // The credentials must already be in SPUtils here, because the activity is created inside
        // this call.
        StudyHomeActivity home = start(StudyHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudyHomeActivity.class));

        assertTrue("cities", waitFor(() -> StudyViews.text("东京") != null, 10000));
        // A drawn text only shows that the list has arrived; the extra idle lets pending
        // main-looper work run before the tap.
        idleFor(1000);
        // tap climbs from the label to the nearest ancestor with a click listener, so the city row
        // receives the click rather than the bare text.
        StudyViews.tap(StudyViews.text("东京"));
        Intent street = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(StudyStreetActivity.class.getName(), street.getComponent().getClassName());
        // The street screen is built from the exact intent home sent, so it runs with whatever
        // extras home put in it.
        StudyStreetActivity act = (StudyStreetActivity) startRecorded(street);

        assertTrue("rooms", waitFor(() -> StudyViews.text("东京闺蜜自习室") != null, 10000));
        StudyViews.tap(StudyViews.text("东京闺蜜自习室"));
        Intent[] room = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in room[0]
        // instead of asking again. The one-slot array gets round the rule that lambdas capture
        // only effectively final locals. Each poll idles 100 first so queued main-thread work can
        // run.
        assertTrue("friend room", waitFor(() -> { idleFor(100); return (room[0] = Shadows.shadowOf(act).getNextStartedActivity()) != null; }, 10000));
        assertEquals(StudyRoomFActivity.class.getName(), room[0].getComponent().getClassName());
        // The room travels as the serializable "storeBean" extra, and its name must match the room
        // that was tapped.
        assertEquals("东京闺蜜自习室", ((StreetStoreBean) room[0].getSerializableExtra("storeBean")).getRoomName());
    }

    @Test
    public void studyStartedAtHomeIsSolo() throws Exception {
        agree();
        String auth = StudyTestUsers.signIn(server, "13900000052", 0);
        SPUtils.getInstance().put("auth", auth);
        SPUtils.getInstance().put("user_id", StudyTestUsers.field(server, auth, "user"));
        StudyHomeActivity home = start(StudyHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), StudyHomeActivity.class));

        // The start form is opened straight from home, with no seat or room chosen first.
        click(R.id.tv_state);
        assertTrue("start form", waitFor(() -> find(R.id.tv_start) != null, 10000));
        settle();
        click(R.id.tv_mild);
        click(R.id.tv_start);
        Intent[] next = new Intent[1];
        // The same capture pattern as above: reading the intent consumes it, so it is stored in
        // next[0] at once.
        assertTrue("study opened", waitFor(() -> (next[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null, 10000));
        assertEquals(StudyConcentrationActivity.class.getName(), next[0].getComponent().getClassName());
        // Binders from real, created ClockService and MusicService instances are handed to
        // StudyConcentrationTest.bindable before startRecorded, because the concentration screen
        // is created inside that call.
        StudyConcentrationTest.bindable(ClockService.class, Robolectric.buildService(ClockService.class).create().get().onBind(null));
        StudyConcentrationTest.bindable(MusicService.class, Robolectric.buildService(MusicService.class).create().get().onBind(null));
        Activity act = startRecorded(next[0]);
        settle();
        // getTextOfLatestToast gives null when no toast was shown, and that also passes; only the
        // room-not-found text fails the test.
        assertNotEquals("no room is no error", "自习室不存在", ShadowToast.getTextOfLatestToast());
        // the record player at the size the screen gives it, its word not cut off
        View player = act.findViewById(R.id.iv_recordplayer);
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing of the view shows, and a visible height equal
        // to the view's own height means nothing is cut off vertically. For example, a 300px view
        // clipped to 240px fails.
        assertTrue("record player whole", player.getGlobalVisibleRect(seen) && seen.height() == player.getHeight());
    }
}
