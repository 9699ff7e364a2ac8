package com.normedex.diy.social;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;

import org.junit.Test;

import backend.AccountTestData;
import backend.AreaCTestData;
import backend.T3TestData;

/** Another user's home page loads from the backend with their journals; following them is stored there. */
public class UserHomePageTest extends T3ScreenTest {

    @Test
    public void openAndFollow() {
        JsonObject me = signIn("13700003501");
        JsonObject other = AccountTestData.user(server, "13700003502");
        AreaCTestData.journal(server, other, "秋日手帐");
        UserHomePageActivity act = start(UserHomePageActivity.class, intent(UserHomePageActivity.class)
                .putExtra("user", other.get("user").getAsInt()).putExtra("idNum", other.get("id_num").getAsInt()));
        TextView name = act.findViewById(R.id.user_nick_name);
        assertTrue("profile shown", waitFor(() -> other.get("nickname").getAsString().equals(name.getText().toString()), 10000));
        assertTrue("journal listed", waitFor(() -> visibleTexts(act).contains("秋日手帐"), 10000));

        click(R.id.title_focus);
        assertTrue("followed", waitFor(() -> T3TestData.follows(server, me, other), 10000));
    }
}
