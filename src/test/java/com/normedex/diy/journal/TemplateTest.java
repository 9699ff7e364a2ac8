package com.normedex.diy.journal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.TemplateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The template page lists the backend's template labels, and under the first one its templates after the blank page. */
public class TemplateTest extends JournalScreens {


    @Test
    public void templatesListed() {
        signIn("13700000921");
        start(TemplateActivity.class, new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class));
        assertTrue("labels listed", waitFor(() -> count(R.id.rv_list_label) == 4, 10000));
        // the blank page and a placeholder come first, then the label's templates
        assertTrue("templates listed", waitFor(() -> count(R.id.rv_list_view) > 2, 10000));
    }
}
