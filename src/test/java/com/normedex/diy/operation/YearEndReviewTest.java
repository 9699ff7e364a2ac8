/*
 * Opens the year-end home screen for a user with two journals. The report button must start
 * nothing until the agreement control has been clicked; after that it starts the report list and
 * finishes the home screen. The list must then state the count of 2. A second test checks that the
 * home title uses the app-wide typeface held in BaseApp.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.base.BaseApp;
import com.normedex.diy.mvp.ui.YearEndReview.YearEndListActivity;
import com.normedex.diy.mvp.ui.YearEndReview.YearEndRActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.OperationTestData;

/** The year-end review opens, once its terms are ticked, on a page telling how many journals the user made. */
public class YearEndReviewTest extends ScreenTest {

    @Test
    public void opensTheReportOfTheYear() throws Exception {
        JsonObject me = signIn("13700000302");
        OperationTestData.journal(server, me, "春天");
        OperationTestData.journal(server, me, "夏天");

        YearEndRActivity home = start(YearEndRActivity.class, intent(YearEndRActivity.class));
        click(R.id.year_end_home_report);
        // Peeking leaves the queue intact; null means the first press, made before the agreement,
        // started nothing.
        assertTrue("terms first", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
        click(R.id.year_end_home_agreement);
        click(R.id.year_end_home_report);
        idleFor(600);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("report opened", next);
        assertTrue(home.isFinishing());

        // The list is created from the recorded intent, since the home screen only requested the
        // start.
        Activity list = startRecorded(next);
        assertTrue(list instanceof YearEndListActivity);
        assertTrue("journal count shown", waitFor(() -> visibleTexts(list).stream().anyMatch(t -> t.startsWith("你创作了 2 篇手帐")), 10000));
    }

    @Test
    public void homeTextsUseTheAppFont() {
        signIn("13700000390");
        YearEndRActivity home = start(YearEndRActivity.class, intent(YearEndRActivity.class));
        // assertSame demands the very same Typeface instance, not merely an equal one.
        assertSame(BaseApp.typeface, ((TextView) home.findViewById(R.id.year_end_home_title)).getTypeface());
    }
}
