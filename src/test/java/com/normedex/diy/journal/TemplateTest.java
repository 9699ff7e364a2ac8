package com.normedex.diy.journal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.mvp.ui.activity.TemplateActivity;
import com.rallatec.draw.DrawView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The template page lists the backend's template labels, and under the first one its templates after the blank page;
 * a template with an image is fetched with it and opens in the editor with its picture placed.
 */
public class TemplateTest extends JournalScreens {

    @Test
    public void templatesListed() {
        signIn("13700000921");
        start(TemplateActivity.class, new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class));
        assertTrue("labels listed", waitFor(() -> count(R.id.rv_list_label) == 4, 10000));
        // the blank page and a placeholder come first, then the label's templates
        assertTrue("templates listed", waitFor(() -> count(R.id.rv_list_view) > 2, 10000));
    }

    @Test
    public void templateWithImageOpensInTheEditor() throws Exception {
        signIn("13700000922");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(TemplateActivity.class, new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class));
        // the first template after the blank page and the placeholder; its image is fetched from the backend
        tapRow(R.id.rv_list_view, 2);
        assertTrue("editor opened", waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && EditActivity.class.getName().equals(next.getComponent().getClassName());
        }, 20000));
        assertNull("loading popup closed", find(R.id.popup_gif_pro));
        // with the template's picture on the page
        Activity editor = startRecorded(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        DrawView page = editor.findViewById(R.id.fl_edit);
        assertTrue("picture placed", waitFor(() -> page.getAllItem().size() == 1, 10000));
    }
}
