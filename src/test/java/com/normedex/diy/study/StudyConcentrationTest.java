/*
 * Two tests of the end of a focus session. The first starts StudyConcentrationActivity for a
 * session opened 20 minutes ago on the backend and ends it through the confirm dialog. It then
 * follows the settlement: session status 3, 20 points, the end popup, then 40 points after the
 * reward video, with the music preference still on. The second shows ConcentrationEndPopup alone
 * for a session already doubled and checks that its OK button calls onRetry rather than onDouble.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.StudyConcentrationActivity;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.popup.ConcentrationEndPopup;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.service.ClockService;
import com.normedex.diy.service.MusicService;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import backend.StudyTestSessions;
import backend.StudyTestUsers;

/** Ending a running focus session settles it at the backend and shows the points earned, doubled after a reward video. */
public class StudyConcentrationTest extends AppTest {

    @Test
    public void endSessionEarnsPoints() {
        agree();
        // the backend's advert switch on, as the launch stores it
        SPUtils.getInstance("AD_SP_NAME").put("ad_status", true);
        // Music is switched on beforehand, so the final check can show that pausing for the video
        // did not turn the setting off.
        SPUtils.getInstance("sound_music_sp").put("is_open_music", true);
        String auth = StudyTestUsers.signIn(server, "13900000041", 0);
        SPUtils.getInstance().put("auth", auth);
        SPUtils.getInstance().put("user_id", StudyTestUsers.field(server, auth, "user"));
        // Opened 20 minutes ago; ending it is expected to earn 20 points.
        int id = StudyTestSessions.open(server, auth, 20);
        // The services' binders are registered so the activity's bindService calls connect.
        bindable(ClockService.class, Robolectric.buildService(ClockService.class).create().get().onBind(null));
        bindable(MusicService.class, Robolectric.buildService(MusicService.class).create().get().onBind(null));

        StudyBean study = new StudyBean();
        study.setId(id);
        study.setStudyStatus(1);
        study.setStudyType(1);
        study.setStudyMinute(25);
        study.setRestMinute(5);
        // The label set here is the text the screen is checked for below.
        study.setLabel("学习");
        study.setRoomId(1);
        study.setCityId(1);
        study.setSeatId(101);
        StudyInfoBean info = new StudyInfoBean();
        info.setLastStudy(study);
        Bundle extras = new Bundle();
        extras.putSerializable("info", info);
        extras.putString("from", "Room");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyConcentrationActivity.class).putExtras(extras);
        StudyConcentrationActivity act = start(StudyConcentrationActivity.class, intent);
        settle();
        assertEquals("学习", ((TextView) act.findViewById(R.id.tv_learn)).getText().toString());

        // Ending asks for confirmation first; the session is settled only after the confirm click.
        click(R.id.iv_over);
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
        // pausing the music for the video leaves the user's music setting on, so it plays again after
        assertTrue(SPUtils.getInstance("sound_music_sp").getBoolean("is_open_music"));
    }

    @Test
    public void alreadyDoubledSessionIsNotOfferedAgain() {
        agree();
        SPUtils.getInstance("AD_SP_NAME").put("ad_status", true);
        // A bare activity is enough to host the popup; no session or backend data is involved.
        FragmentActivity host = start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        StudyBean study = new StudyBean();
        study.setPoints(40);
        // isDouble 1 marks the 40 points as already doubled.
        study.setIsDouble(1);
        List<String> calls = new ArrayList<>();
        // The callback records which handler the popup calls; onDismiss is not tracked.
        new XPopup.Builder(host).asCustom(new ConcentrationEndPopup(host, 1, 1, study, new ConcentrationEndPopup.EndingCallback() {
            @Override
            public void onRetry(View view) {
                calls.add("retry");
            }

            @Override
            public void onDouble(int points) {
                calls.add("double");
            }

            @Override
            public void onDismiss() {
            }
        })).show();
        assertTrue("end popup", waitFor(() -> find(R.id.btn_ok) != null, 5000));
        settle();

        click(R.id.btn_ok);
        // Only "retry": for a doubled session the OK button does not offer doubling again.
        assertEquals(List.of("retry"), calls);
    }

    /** Lets bindService reach the service as Android would: the binder its onBind gives. */
    static void bindable(Class<?> service, IBinder binder) {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, service), new ComponentName(app, service), binder);
    }
}
