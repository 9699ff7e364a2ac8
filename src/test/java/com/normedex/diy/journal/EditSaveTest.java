/*
 * Opens the editor on a blank page (an empty DrawParams) with a signed-in user whose auth, login
 * flag and user id are in preferences. One test draws and saves a titled journal to the backend,
 * and one checks that the save popup's calendar can be reopened after being confirmed. Two others
 * check that the sticker grid fills and that the brush picker reopens after back. The stroke
 * helper draws with touch events dispatched straight to the page view.
 */
package com.normedex.diy.journal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.EditActivity;
import com.normedex.diy.utils.SPUtils;
import com.rallatec.draw.DrawParams;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;

/**
 * A stroke drawn on a blank page is saved, with its title, as a journal in the user's book on the backend; the
 * sticker button shows the stickers of the user's first sticker group.
 */
public class EditSaveTest extends AppTest {

    @Test
    public void drawAndSaveJournal() {
        agree();
        // The returned JSON carries both the auth token, stored for requests, and the numeric user
        // id, used below to match the saved journal's owner.
        JsonObject me = AccountTestData.signIn(server, "13700000901");
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", me.get("user").getAsInt());
        // Storage permissions are granted up front so the screen meets no runtime permission
        // prompt during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.KEY_PARAMS, new DrawParams());
        EditActivity act = start(EditActivity.class, intent);
        View page = act.findViewById(R.id.fl_edit);
        // The brush button is tapped and pending work settled before drawing, so the stroke lands
        // with a brush chosen.
        click(R.id.bt_pain);
        settle();
        stroke(page);

        click(R.id.bt_save_hand);
        // The popup appears only after asynchronous work, so it is waited for rather than looked
        // up at once.
        assertTrue("save popup", waitFor(() -> find(R.id.edit_save_complete) != null, 10000));
        type(R.id.edit_save_title, "第一篇手帐");
        click(R.id.edit_save_complete);
        // A row counts only if it has this title, belongs to this user, has draft 0 (saved, not a
        // draft) and carries journal_json; the 20 s limit covers the upload.
        assertTrue("journal stored", waitFor(() -> AccountTestData.rows(server, "journals").stream()
                .anyMatch(j -> j.has("name") && "第一篇手帐".equals(j.get("name").getAsString())
                        && j.get("user").getAsInt() == me.get("user").getAsInt()
                        && j.get("draft").getAsInt() == 0 && j.has("journal_json")), 20000));
    }

    @Test
    public void calendarReopensAfterSure() {
        agree();
        JsonObject me = AccountTestData.signIn(server, "13700000903");
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", me.get("user").getAsInt());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity act = start(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.KEY_PARAMS, new DrawParams()));
        click(R.id.bt_pain);
        settle();
        stroke(act.findViewById(R.id.fl_edit));

        click(R.id.bt_save_hand);
        assertTrue("save popup", waitFor(() -> find(R.id.edit_save_complete) != null, 10000));
        // Tapping the week field opens the calendar, and find() returns null for its confirm
        // button once it closes.
        click(R.id.edit_save_week);
        assertTrue("calendar open", find(R.id.calendar_sure_btn) != null);
        click(R.id.calendar_sure_btn);
        assertTrue("calendar closed", find(R.id.calendar_sure_btn) == null);
        // one tap on the week opens it again
        click(R.id.edit_save_week);
        assertTrue("calendar reopened", find(R.id.calendar_sure_btn) != null);
    }

    @Test
    public void stickerGroupShowsItsStickers() {
        agree();
        JsonObject me = AccountTestData.signIn(server, "13700000902");
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        EditActivity act = start(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.KEY_PARAMS, new DrawParams()));
        click(R.id.bt_icon);
        // The grid is looked up once, and the wait covers both the adapter being set and its six
        // items arriving.
        RecyclerView grid = act.findViewById(R.id.rv_select_view);
        // the first sticker group's six stickers, asked for by the group's element id
        assertTrue("stickers shown", waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6, 10000));
    }

    /** The brush picker, closed with the title bar's back, opens again on the next tap of the brush button. */
    @Test
    public void brushPickerReopensAfterBack() {
        agree();
        JsonObject me = AccountTestData.signIn(server, "13700000903");
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        EditActivity act = start(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.KEY_PARAMS, new DrawParams()));
        // The picker layout lives in the activity, so isShown() tracks it opening and closing.
        View picker = act.findViewById(R.id.edit_select_layout);
        click(R.id.bt_pain);
        assertTrue("picker open", waitFor(picker::isShown, 10000));
        click(R.id.title_back);
        // Waits a full second so closing has finished before visibility is checked.
        idleFor(1000);
        assertFalse("picker closed", picker.isShown());
        click(R.id.bt_pain);
        assertTrue("picker open again", waitFor(picker::isShown, 10000));
    }

    /**
     * Starts at one third of the page's width and height, sends ten moves 16 ms apart stepping by
     * (12, 8), and lifts at (+120, +80), the last move's point. On a 300×600 page the stroke goes
     * from (100, 200) to (220, 280).
     */
    private static void stroke(View page) {
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 3f, y = page.getHeight() / 3f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 16, MotionEvent.ACTION_MOVE, x + k * 12, y + k * 8, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 120, y + 80, 0));
        idle();
    }
}
