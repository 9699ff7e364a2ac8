/*
 * Opens a course's problem list for category 1 with a given title and waits for its one entry. It
 * checks the entry's title, then taps it. The recorded start intent is turned into the detail
 * screen, and the test checks that this screen shows both the answer and the problem title.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.CourseCommonProblemActivity;

import org.junit.Test;

/** A course's common problems load from the backend; opening one shows its answer. */
public class CommonProblemTest extends ScreenTest {

    @Test
    public void readProblemAnswer() throws Exception {
        agree();
        Intent intent = intent(CourseCommonProblemActivity.class).putExtra("title", "常见问题").putExtra("category", 1);
        CourseCommonProblemActivity act = start(CourseCommonProblemActivity.class, intent);
        assertTrue("listed", waitFor(() -> count(list(act)) == 1, 10000));
        settle();
        RecyclerView list = list(act);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_content);
        assertEquals("新手入门常见问题", title.getText().toString());

        idleFor(1000);
        list.getChildAt(0).performClick();
        // getNextStartedActivity only returns the recorded intent; startRecorded turns it into a
        // running activity whose texts can be read.
        Activity detail = startRecorded(shadowOf(act).getNextStartedActivity());
        // The answer must be visible on the detail screen, and the next line checks the title
        // alongside it.
        assertTrue(visibleTexts(detail).contains("新手入门：打开编辑页即可开始。"));
        assertTrue(visibleTexts(detail).contains("新手入门常见问题"));
    }

    private static RecyclerView list(CourseCommonProblemActivity act) {
        return recycler(act.findViewById(R.id.rv_list_view));
    }
}
