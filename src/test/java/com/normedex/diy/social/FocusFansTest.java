package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.FocusFansActivity;

import org.junit.Test;

import backend.AccountTestData;
import backend.T3TestData;

/** My fans load from the backend; following one back is stored there. */
public class FocusFansTest extends ScreenTest {

    @Test
    public void followBackAFan() {
        JsonObject me = signIn("13700003001");
        JsonObject fan = AccountTestData.user(server, "13700003002");
        T3TestData.follow(server, fan, me);

        FocusFansActivity act = start(FocusFansActivity.class, intent(FocusFansActivity.class)
                .putExtra("viewType", "粉丝").putExtra("userNum", 0).putExtra("isUser", true));
        RecyclerView list = recycler(act.findViewById(R.id.rv_list_view));
        assertTrue("listed", waitFor(() -> count(list) == 1, 10000));
        settle();
        TextView name = list.getChildAt(0).findViewById(R.id.item_name);
        assertEquals(fan.get("nickname").getAsString(), name.getText().toString());

        list.getChildAt(0).findViewById(R.id.item_focus).performClick();
        assertTrue("followed back", waitFor(() -> T3TestData.follows(server, me, fan), 10000));
    }

    /** In another user's fans list, my own row has no follow button. */
    @Test
    public void ownRowHasNoFollow() {
        JsonObject me = signIn("13700003003");
        JsonObject other = AccountTestData.user(server, "13700003004");
        T3TestData.follow(server, me, other);

        FocusFansActivity act = start(FocusFansActivity.class, intent(FocusFansActivity.class)
                .putExtra("viewType", "粉丝").putExtra("userNum", other.get("id_num").getAsInt()).putExtra("isUser", false));
        RecyclerView list = recycler(act.findViewById(R.id.rv_list_view));
        assertTrue("listed", waitFor(() -> count(list) == 1, 10000));
        settle();
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.item_focus).getVisibility());
    }
}
