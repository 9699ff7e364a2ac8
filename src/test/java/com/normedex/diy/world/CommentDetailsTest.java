package com.normedex.diy.world;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.CommentDetailsActivity;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.AreaCTestData;
import backend.WorldTestData;

/** Opened from a comment notice, the comment shows and a reply to it is stored under it. */
public class CommentDetailsTest extends AppTest {

    @Test
    public void replyToTheComment() {
        JsonObject author = AccountTestData.user(server, "13700000511");
        JsonObject journal = AreaCTestData.journal(server, author, "秋日手帐");
        JsonObject comment = WorldTestData.comment(server, journal, author, "第一条评论");
        agree();
        JsonObject me = AccountTestData.signIn(server, "13700000512");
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

        click(R.id.rl_comment_top);
        type(R.id.input_comment, "谢谢喜欢");
        click(R.id.input_send);
        assertTrue("reply stored", waitFor(() -> AccountTestData.rows(server, "comments").stream()
                .anyMatch(c -> "谢谢喜欢".equals(c.get("content").getAsString())
                        && c.get("parent").getAsInt() == comment.get("id").getAsInt()), 10000));
        assertTrue("reply listed", waitFor(() -> visibleTexts(act).stream().anyMatch(t -> t.contains("谢谢喜欢")), 5000));
    }
}
