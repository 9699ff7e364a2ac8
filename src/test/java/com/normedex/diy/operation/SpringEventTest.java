/*
 * Both tests give the signed-in user 120 experience, which the event counts as level 2, and open
 * the spring event screen, which must list five levels. One test claims level 1's gold from its
 * row through the claim popup, checks that the row is marked as owned, then opens the task screen
 * from the event. The other claims every reached level at once. Claims are read back from spring_N
 * flags on the user's backend object.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.operation.OpTaskActivity;
import com.normedex.diy.mvp.ui.operation.QYSpringOPActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.OperationTestData;

/** The spring event: a reached level's free reward is claimed, or all at once, and the event's tasks open from it. */
public class SpringEventTest extends ScreenTest {

    @Test
    public void claimsAReachedLevelsRewardAndOpensTheTasks() throws Exception {
        JsonObject me = signIn("13700000313");
        OperationTestData.exp(server, me, 120); // level 2

        QYSpringOPActivity act = start(QYSpringOPActivity.class, intent(QYSpringOPActivity.class));
        RecyclerView levels = recycler(act.findViewById(R.id.op_rewards_list));
        assertTrue("levels listed", waitFor(() -> count(levels) == 5 && levels.getChildCount() > 0, 10000));
        settle();
        // The first level's row holds a nested list of its rewards.
        RecyclerView free = levels.getChildAt(0).findViewById(R.id.item_o_rewards_list);
        assertTrue("rewards of level 1", waitFor(() -> free.getChildCount() > 0, 5000));
        // gold, on levels of 50 experience each
        assertEquals("喵爪*20", ((TextView) free.getChildAt(0).findViewById(R.id.item_gold_num)).getText().toString());
        // With 50 experience per level, 120 is 100 for levels 1 and 2 plus 20 toward level 3,
        // shown as 20/50.
        assertEquals("20/50", ((TextView) act.findViewById(R.id.op_progress_text)).getText().toString());
        idleFor(1000);
        free.getChildAt(0).performClick();
        assertTrue("claim popup", waitFor(() -> find(R.id.popup_sign_su_get) != null, 5000));
        click(R.id.popup_sign_su_get);
        assertTrue("claimed", waitFor(() -> me.has("spring_1"), 10000));
        assertTrue("shown as taken", waitFor(() -> ((RecyclerView) recycler(act.findViewById(R.id.op_rewards_list)).getChildAt(0)
                .findViewById(R.id.item_o_rewards_list)).getChildAt(0).findViewById(R.id.item_own).getVisibility() == View.VISIBLE, 10000));

        click(R.id.op_task_btn);
        // The event screen only records the start of the task screen; startRecorded creates it
        // from that intent.
        Activity tasks = startRecorded(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(tasks instanceof OpTaskActivity);
        RecyclerView taskList = recycler(tasks.findViewById(R.id.rv_task_list));
        assertTrue("tasks listed", waitFor(() -> count(taskList) > 0, 10000));
    }

    @Test
    public void oneClickClaimsEveryReachedLevel() {
        JsonObject me = signIn("13700000314");
        OperationTestData.exp(server, me, 120); // level 2
        QYSpringOPActivity act = start(QYSpringOPActivity.class, intent(QYSpringOPActivity.class));
        assertTrue("levels listed", waitFor(() -> count(recycler(act.findViewById(R.id.op_rewards_list))) == 5, 10000));
        click(R.id.op_one_claim_btn);
        assertTrue("claim popup", waitFor(() -> find(R.id.popup_sign_su_get) != null, 5000));
        click(R.id.popup_sign_su_get);
        assertTrue("levels 1 and 2 claimed", waitFor(() -> me.has("spring_1") && me.has("spring_2"), 10000));
        // Level 3 is not reached, and the one-click claim must not take level 1's paid reward.
        assertFalse(me.has("spring_3") || me.has("spring_1_paid"));
        // The expected gold is the starting balance of 100, plus 20 for level 1 and 40 for level
        // 2.
        assertEquals(100 + 20 + 40, me.get("gold_num").getAsInt());
    }
}
