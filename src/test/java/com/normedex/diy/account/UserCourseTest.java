/*
 * Opens the course list and waits for three courses, then taps the second one. It checks that the
 * started screen is the problem list titled with that course's name, that it loads one problem,
 * and that it received category 2.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.CourseCommonProblemActivity;
import com.normedex.diy.mvp.ui.activity.UserCourseActivity;

import org.junit.Test;

/** The courses load from the backend; tapping one opens its common problems under the course's name. */
public class UserCourseTest extends ScreenTest {

    @Test
    public void openCourseProblems() throws Exception {
        agree();
        UserCourseActivity act = start(UserCourseActivity.class, intent(UserCourseActivity.class));
        assertTrue("listed", waitFor(() -> count(list(act)) == 3, 10000));
        settle();
        // An idle second passes before the tap, as in the problem detail test.
        idleFor(1000);
        // Child 1 is the second course, whose name and category 2 are checked on the next screen.
        list(act).getChildAt(1).performClick();
        Activity problems = startRecorded(shadowOf(act).getNextStartedActivity());
        assertTrue(problems instanceof CourseCommonProblemActivity);
        assertTrue(visibleTexts(problems).contains("排版技巧"));
        assertTrue("listed", waitFor(() -> count(recycler(problems.findViewById(R.id.rv_list_view))) == 1, 10000));
        // 0 is the fallback for a missing extra, so the check fails if the category was not passed
        // on.
        assertEquals(2, problems.getIntent().getIntExtra("category", 0));
    }

    private static RecyclerView list(UserCourseActivity act) {
        return recycler(act.findViewById(R.id.rv_list_view));
    }
}
