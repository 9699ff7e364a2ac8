/*
 * Drives the comment detail and report screens against the test backend: data is seeded through
 * the backend helpers, a user is signed in by writing preferences, and each test then clicks and
 * types on the live screen and waits for the backend's rows to show the result.
 */
package com.normedex.diy.world;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.CommentDetailsActivity;
import com.normedex.diy.mvp.ui.activity.ReportActivity;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.WorldTestData;

/** Opened from a comment notice, the comment shows and a reply to it is stored under it; a comment is reported with a photo. */
public class CommentDetailsTest extends AppTest {

    @Test
    public void replyToTheComment() {
        // The author and the signed-in user use different numbers, so the reply and the report
        // come from a user other than the comment's author.
        JsonObject author = AccountTestData.user(server, "13700000511");
        JsonObject journal = OperationTestData.journal(server, author, "秋日手帐");
        JsonObject comment = WorldTestData.comment(server, journal, author, "第一条评论");
        agree();
        JsonObject me = AccountTestData.signIn(server, "13700000512");
        // The session is written straight into the default preferences from the backend's sign-in
        // answer, so no login screen is needed.
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", me.get("user").getAsInt());
        SPUtils.getInstance("comment_sp").put("comment_specifications", true);

        CommentAndAtBean bean = new CommentAndAtBean();
        bean.setComment(comment.get("id").getAsInt());
        bean.setJournalId(journal.get("id").getAsInt());
        bean.setCommentText("第一条评论");
        bean.setIdNum(1);
        CommentDetailsActivity act = start(CommentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class)
                        .putExtra("commentAndAtBean", bean).putExtra("type", 1));
        assertTrue("comment shown", waitFor(() -> visibleTexts(act).contains("第一条评论"), 10000));

        // The input is opened from the comment's top area, so the text typed next becomes a reply
        // to that comment.
        click(R.id.rl_comment_top);
        type(R.id.input_comment, "谢谢喜欢");
        click(R.id.input_send);
        // A reply is told apart from a new comment by its parent column holding the comment's id.
        assertTrue("reply stored", waitFor(() -> AccountTestData.rows(server, "comments").stream()
                .anyMatch(c -> "谢谢喜欢".equals(c.get("content").getAsString())
                        && c.get("parent").getAsInt() == comment.get("id").getAsInt()), 10000));
        // Matched with contains because the listed row holds more than the reply's text.
        assertTrue("reply listed", waitFor(() -> visibleTexts(act).stream().anyMatch(t -> t.contains("谢谢喜欢")), 5000));
    }

    @Test
    public void reportComment() throws Exception {
        JsonObject author = AccountTestData.user(server, "13700000513");
        JsonObject comment = WorldTestData.comment(server, OperationTestData.journal(server, author, "冬日手帐"), author, "加我领福利");
        agree();
        JsonObject me = AccountTestData.signIn(server, "13700000514");
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        // Storage permissions are granted up front so the photo step needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // as a comment's report action opens it: kind 0, the comment, its text
        ReportActivity act = start(ReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("reportType", 0).putExtra("reportID", comment.get("id").getAsInt()).putExtra("reportCContent", "加我领福利"));
        RecyclerView reasons = act.findViewById(R.id.report_list);
        // Waits for more than one reason, since position 1 is clicked next; the stored reason
        // checked below is the one at that position.
        assertTrue("reasons listed", waitFor(() -> reasons.getAdapter().getItemCount() > 1, 10000));
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The add button starts another activity to pick photos; instead of running it, the test
        // answers it below with a PNG path under SELECTED_PHOTOS.
        click(R.id.iv_report_add);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        // A 40x40 PNG is written so the chosen path points at a file that exists and decodes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(photo.getPath()))));
        settle();
        click(R.id.report_sure);
        // Type 0 and a record matching the comment id show the report went to that comment.
        assertTrue("report stored", waitFor(() -> AccountTestData.rows(server, "reports").stream()
                .anyMatch(r -> r.get("type").getAsInt() == 0 && r.get("record").getAsInt() == comment.get("id").getAsInt()
                        && "广告营销".equals(r.get("reason").getAsString())), 10000));
    }
}
