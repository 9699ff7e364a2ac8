/*
 * Three tests check the levels-and-achievements screen against seeded backend data. The
 * achievement test seeds a follow and opens the screen with index 1. It then checks both the
 * visible text and the adapter's data, so rows that are off screen still count. The levels tests
 * open the screen without an index. The help-popup test follows the recorded intent into
 * SignTaskActivity and counts that screen's day list.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.LevelsAndAchievementsActivity;
import com.normedex.diy.mvp.ui.activity.SignTaskActivity;
import com.normedex.diy.mvp.ui.adapter.AchievementsAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.FollowTestData;

/**
 * The achievements tab lists the achievements with the progress the backend counts; the levels tab
 * tells the share of users passed, and its help popup opens the sign-in tasks.
 */
public class LevelsAchievementsTest extends ScreenTest {

    @Test
    public void achievementProgressShown() {
        JsonObject me = signIn("13700003401");
        // One seeded follow is what should give the matching achievement a complete_num of 1.
        FollowTestData.follow(server, me, AccountTestData.user(server, "13700003402"));
        // The index extra of 1 selects the achievements tab, which the first-row text checked next
        // confirms.
        LevelsAndAchievementsActivity act = start(LevelsAndAchievementsActivity.class,
                intent(LevelsAndAchievementsActivity.class).putExtra("index", 1));
        // The first row's text is awaited as the sign that the list has loaded.
        assertTrue("first achievement shown", waitFor(() -> visibleTexts(act).contains("发布手账 0 篇"), 10000));
        RecyclerView list = find(R.id.rv_achievements);
        // The check reads the adapter's data, not the views, and needs a single item that matches
        // the name, complete_num 1 and level 1.
        assertTrue("follow progress counted", ((AchievementsAdapter) list.getAdapter()).getData().stream()
                .anyMatch(a -> "社交新星".equals(a.getName()) && a.getComplete_num() == 1 && a.getLevel() == 1));
    }

    @Test
    public void levelsHeaderTellsTheSharePassed() {
        JsonObject me = signIn("13700003403");
        AccountTestData.user(server, "13700003404");
        // With one other account and 120 exp given to me, the header is expected to show the full
        // share passed.
        OperationTestData.exp(server, me, 120);
        LevelsAndAchievementsActivity act = start(LevelsAndAchievementsActivity.class, intent(LevelsAndAchievementsActivity.class));
        assertTrue("share shown", waitFor(() -> visibleTexts(act).contains("已超越100%的好友"), 10000));
    }

    @Test
    public void signTasksOpenFromTheLevelHelp() throws Exception {
        signIn("13700003405");
        LevelsAndAchievementsActivity act = start(LevelsAndAchievementsActivity.class, intent(LevelsAndAchievementsActivity.class));
        assertTrue("levels header", waitFor(() -> find(R.id.image_doubt) != null, 10000));
        click(R.id.image_doubt);
        assertTrue("help popup", waitFor(() -> find(R.id.image_look_tack) != null, 10000));
        click(R.id.image_look_tack);
        // The next started intent is read from the application's shadow, checked to name
        // SignTaskActivity, and then started.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignTaskActivity.class.getName(), next.getComponent().getClassName());
        SignTaskActivity tasks = (SignTaskActivity) startRecorded(next);
        RecyclerView days = tasks.findViewById(R.id.sign_list_rv);
        // At least 28 rows are required, which is the day count of the shortest month.
        assertTrue("this month's days", waitFor(() -> days.getAdapter().getItemCount() >= 28, 10000));
    }
}
