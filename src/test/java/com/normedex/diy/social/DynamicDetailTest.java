package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.DynamicDetailActivity;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The dynamics page opens as the share list opens it, shows its title and an empty list, and its back button closes it. */
public class DynamicDetailTest extends AppTest {

    @Test
    public void opensAndCloses() throws Exception {
        agree();
        Activity host = start(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        DynamicDetailActivity.start(host);
        DynamicDetailActivity act = (DynamicDetailActivity) startRecorded(shadowOf(host).getNextStartedActivity());
        assertTrue(visibleTexts(act).contains("动态"));
        BSRecyclerViewLayout list = act.findViewById(R.id.rv_list_view);
        assertEquals(0, list.getAdapter().getItemCount());
        click(R.id.title_back);
        assertTrue(act.isFinishing());
    }
}
