package com.normedex.diy.social;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.LevelsAndAchievementsActivity;
import com.normedex.diy.mvp.ui.adapter.AchievementsAdapter;

import org.junit.Test;

import backend.AccountTestData;
import backend.T3TestData;

/** The achievements tab lists the achievements with the progress the backend counts. */
public class LevelsAchievementsTest extends T3ScreenTest {

    @Test
    public void achievementProgressShown() {
        JsonObject me = signIn("13700003401");
        T3TestData.follow(server, me, AccountTestData.user(server, "13700003402"));
        LevelsAndAchievementsActivity act = start(LevelsAndAchievementsActivity.class,
                intent(LevelsAndAchievementsActivity.class).putExtra("index", 1));
        assertTrue("first achievement shown", waitFor(() -> visibleTexts(act).contains("发布手账 0 篇"), 10000));
        RecyclerView list = find(R.id.rv_achievements);
        assertTrue("follow progress counted", ((AchievementsAdapter) list.getAdapter()).getData().stream()
                .anyMatch(a -> "社交新星".equals(a.getName()) && a.getComplete_num() == 1 && a.getLevel() == 1));
    }
}
