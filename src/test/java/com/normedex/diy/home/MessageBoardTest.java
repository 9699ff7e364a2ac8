/*
 * Checks the message board end to end: a signed-in visitor opens another user's board, types and
 * sends a message, and the test confirms three things. The backend holds exactly one such message
 * for the owner, the open board counts it, and a freshly opened board lists it.
 */
package com.normedex.diy.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.homein.MessageBoardActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.StudyTestUsers;
import backend.HomeTestData;

/** A visitor leaves a message on a home's board: it is stored for the owner, counted, and listed when the board is opened again. */
public class MessageBoardTest extends AppTest {

    @Test
    public void leaveMessage() {
        agree();
        // The visitor's auth goes into the default preferences, and the comment flag goes into a
        // separate preferences file named comment_sp.
        SPUtils.getInstance().put("auth", StudyTestUsers.signIn(server, "13900000411", 0));
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance("comment_sp").put("comment_specifications", true);
        JsonObject owner = HomeTestData.user(server, "13900000412", "阿禾");
        // The owner's "user" id keys the backend lookup of stored messages, while the board itself
        // is opened with the owner's "id_num".
        int id = owner.get("user").getAsInt();

        MessageBoardActivity act = start(MessageBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class).putExtra("idNum", owner.get("id_num").getAsInt()));
        click(R.id.msg_board_input);
        assertTrue("input shown", waitFor(() -> find(R.id.input_comment) != null, 5000));
        type(R.id.input_comment, "来串门啦");
        click(R.id.input_send);

        // The lookup matches by owner and exact text, so a duplicate send would make the count 2
        // and fail this check.
        assertTrue("stored", waitFor(() -> HomeTestData.boardMessages(server, id, "来串门啦") == 1, 10000));
        assertTrue(waitFor(() -> visibleTexts(act).contains("共1条留言"), 5000));
        // the board loads it when opened again
        act.finish();
        // A new activity instance shows that the message comes back from the backend load rather
        // than from the first screen's local list.
        MessageBoardActivity again = start(MessageBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class).putExtra("idNum", owner.get("id_num").getAsInt()));
        assertTrue("listed", waitFor(() -> visibleTexts(again).contains("来串门啦"), 5000));
    }
}
