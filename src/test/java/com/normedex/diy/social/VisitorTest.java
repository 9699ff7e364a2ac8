/*
 * Seeds two visitors of the signed-in user's home and checks the visitor list the backend returns.
 * The screen is opened through VisitorActivity.start, called from a bare host activity; the
 * recorded intent is then launched with startRecorded. The test reads the adapter's data rather
 * than the views: a day heading first, then the visitors, newest first.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.VisitorActivity;
import com.normedex.diy.mvp.ui.entity.VisitorBean;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.AccountTestData;
import backend.CommunityTestData;
import backend.HomeTestData;

/** Who visited my home: the backend's visitors of the home, newest first, under a day heading. */
public class VisitorTest extends AppTest {

    @Test
    public void listsWhoVisited() throws Exception {
        agree();
        JsonObject me = AccountTestData.signIn(server, "13700001401");
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        // The visit given 20 is expected after the one given 10, so the smaller number is the more
        // recent visit.
        CommunityTestData.visit(server, HomeTestData.user(server, "13700001402", "来访者甲"), me, 20);
        CommunityTestData.visit(server, HomeTestData.user(server, "13700001403", "来访者乙"), me, 10);
        // The bare activity only serves as the Context for the screen's own start helper, which
        // records an intent instead of showing anything.
        Activity host = start(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        VisitorActivity.start(host, me.get("user").getAsInt(), "小暖", "2", "2");
        Activity act = startRecorded(shadowOf(host).getNextStartedActivity());
        BSRecyclerViewLayout list = act.findViewById(R.id.rv_list_view);
        // 3 items: the two visitors plus the heading. The heading is a data item whose nickname is
        // the heading text.
        assertTrue("visitors listed", waitFor(() -> list.getAdapter().getItemCount() == 3, 10000));
        List<String> names = new ArrayList<>();
        for (Object v : list.getAdapter().getData()) names.add(((VisitorBean) v).getNickname());
        assertEquals(List.of("今日", "来访者乙", "来访者甲"), names);
        // The title is built from the name passed to start.
        assertTrue(visibleTexts(act).contains("小暖的访客"));
    }
}
