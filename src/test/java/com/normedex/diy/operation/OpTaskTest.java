/*
 * Signs in, opens the task screen and expects exactly two tasks, then presses the first task's
 * state button twice. The first press starts the square screen and moves the task's status from 0
 * to 1. The second posts the claim, which adds a task_rewards row, raises the user's gold and
 * moves the status to 2.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.MSquareActivity;
import com.normedex.diy.mvp.ui.adapter.TaskAdapter;
import com.normedex.diy.mvp.ui.operation.OpTaskActivity;

import org.junit.Test;

import backend.AccountTestData;

/** Going to the page of a browse task completes it; its claim button then takes its reward on the backend, and the task shows as taken. */
public class OpTaskTest extends ScreenTest {

    @Test
    public void browsingCompletesTheTaskThenItsRewardIsTaken() {
        JsonObject me = signIn("13700000314");
        OpTaskActivity act = start(OpTaskActivity.class, intent(OpTaskActivity.class));
        RecyclerView list = act.findViewById(R.id.rv_task_list);
        // The adapter count and the laid-out children must both be 2 before row 0 can be clicked.
        assertTrue("tasks listed", waitFor(() -> count(list) == 2 && list.getChildCount() == 2, 10000));
        assertEquals(0, ((TaskAdapter) list.getAdapter()).getData().get(0).getTaskStatus());

        idleFor(1000);
        list.getChildAt(0).findViewById(R.id.img_state).performClick();
        assertEquals(MSquareActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue("browsed", waitFor(() -> ((TaskAdapter) list.getAdapter()).getData().get(0).getTaskStatus() == 1, 10000));

        idleFor(1000);
        list.getChildAt(0).findViewById(R.id.img_state).performClick();
        assertTrue("reward taken", waitFor(() -> AccountTestData.rows(server, "task_rewards").size() == 1, 10000));
        // 110 reads as the starting balance of 100, the figure the spring-event test also starts
        // from, plus this task's reward.
        assertEquals(110, me.get("gold_num").getAsInt());
        assertTrue("shown as taken", waitFor(() -> ((TaskAdapter) list.getAdapter()).getData().get(0).getTaskStatus() == 2, 10000));
    }
}
