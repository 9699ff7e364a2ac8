/*
 * Seeds a journal through the backend helpers, signs a second user in through preferences, and
 * starts each detail screen from a plain host activity via its static launch method; the started
 * screen is checked for the title and author name before its buttons are clicked.
 */
package com.normedex.diy.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.mvp.ui.activity.JournalDetailActivity;
import com.normedex.diy.mvp.ui.activity.UserHandDetailsActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.HomeTestData;

/**
 * The two journal detail screens (nothing in this version opens them): each shows the backend's journal and its
 * author and opens it in the editor; the first also collects it.
 */
public class JournalDetailTest extends AppTest {

    /**
     * The author's number is the reader's with a 0 appended, so each test gets two distinct
     * accounts from one argument; every journal here is titled 夏日手帐, which shown waits for.
     */
    private JsonObject journal(String mobile) {
        agree();
        JsonObject journal = OperationTestData.journal(server, HomeTestData.user(server, mobile + "0", "作者小暖"), "夏日手帐");
        JsonObject me = AccountTestData.signIn(server, mobile);
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", me.get("user").getAsInt());
        return journal;
    }

    /**
     * launch only records an intent on the host, so the helper starts that recorded intent itself;
     * name is the id of the title view, which differs between the two screens.
     */
    private Activity shown(Activity host, int name) throws Exception {
        Activity act = startRecorded(shadowOf(host).getNextStartedActivity());
        assertTrue("journal shown", waitFor(() -> "夏日手帐".equals(((TextView) act.findViewById(name)).getText().toString()), 10000));
        assertTrue(visibleTexts(act).contains("作者小暖"));
        return act;
    }

    private Activity host() {
        // A bare Activity is enough as the launching context.
        return start(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
    }

    @Test
    public void journalDetailCollectsAndOpensTheEditor() throws Exception {
        JsonObject journal = journal("1370000160");
        Activity host = host();
        JournalDetailActivity.launch(host, journal.get("id").getAsInt());
        Activity act = shown(host, R.id.title_choose);
        click(R.id.journal_coll_btn);
        assertTrue("collect stored", waitFor(() -> AccountTestData.rows(server, "collects").stream()
                .anyMatch(c -> c.get("target").getAsInt() == journal.get("id").getAsInt()), 10000));
        // Waited on separately because the button's selected state may change after the row is
        // stored.
        assertTrue("shown collected", waitFor(() -> act.findViewById(R.id.journal_coll_btn).isSelected(), 10000));
        click(R.id.journal_use_btn);
        // Only the intent aimed at EditActivity is checked; the editor is never started.
        assertEquals(EditActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void handDetailsOpensTheEditor() throws Exception {
        JsonObject journal = journal("1370000161");
        Activity host = host();
        UserHandDetailsActivity.launch(host, journal.get("id").getAsInt());
        Activity act = shown(host, R.id.item_hand_name);
        click(R.id.world_detail_use);
        assertEquals(EditActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
