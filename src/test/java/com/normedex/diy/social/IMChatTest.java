package com.normedex.diy.social;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.IM.IMP2PActivity;
import com.normedex.diy.mvp.ui.adapter.IMP2PAdapter;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A private letter typed in the chat is sent and shows in the chat list. */
public class IMChatTest extends ScreenTest {

    @Test
    public void sentMessageShows() {
        // signed in, with the IM account that the login keeps; the app's prefs helper holds the first application of
        // this test run, the IM stand-in reads the current one's
        String account = signIn("13700003301").get("id_num").getAsString();
        SPUtils.getInstance("im_data").put("im_acc_id", account);
        RuntimeEnvironment.getApplication().getSharedPreferences("im_data", 0).edit().putString("im_acc_id", account).commit();
        UserBean peer = new Gson().fromJson("{\"user\":9001,\"id_num\":9001,\"nickname\":\"小林\","
                + "\"is_follow\":2,\"ext\":{\"im_accid\":\"acc_9001\"}}", UserBean.class);
        IMP2PActivity act = start(IMP2PActivity.class, intent(IMP2PActivity.class).putExtra("userData", peer));
        assertTrue(visibleTexts(act).contains("小林"));

        type(R.id.input_im_msg, "周末一起做手帐吗");
        click(R.id.input_send);
        RecyclerView chat = act.findViewById(R.id.im_p2p_list);
        assertTrue("shown in the chat", waitFor(() -> ((IMP2PAdapter) chat.getAdapter()).getData().stream()
                .anyMatch(m -> "周末一起做手帐吗".equals(m.getContent())), 10000));
    }
}
