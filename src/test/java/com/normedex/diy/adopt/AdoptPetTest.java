/*
 * Runs the pet home and the screens it opens against the test backend. open() clears the local pet
 * config, creates a user holding 100 gold on both the backend and in preferences, stores the auth
 * and ids the app reads, then starts the pet home and waits for its level. The store, codex and
 * ranking are opened from the home, and next() turns each recorded start into a running screen.
 * The field me keeps the current user's backend record, so tests can read gold and the pet from it
 * after each action.
 */
package com.normedex.diy.adopt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adoptPet.AdoptCodexActivity;
import com.normedex.diy.mvp.ui.adoptPet.AdoptPetActivity;
import com.normedex.diy.mvp.ui.adoptPet.AdoptRankActivity;
import com.normedex.diy.mvp.ui.adoptPet.AdoptStoreActivity;
import com.normedex.diy.mvp.ui.entity.NickNameUpBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import backend.AdoptTestUsers;
import backend.ShareTestData;
import backend.StudyTestUsers;

/** The pet's home: the adopted pet comes home, is renamed, eats food bought in the store; its codex and the pet ranking. */
public class AdoptPetTest extends AppTest {

    /**
     * Set by each open() call to the user it created; tests read gold and the pet through it.
     */
    private JsonObject me;

    private AdoptPetActivity open(String mobile) {
        agree();
        // a first open: no pet state kept from an earlier one
        SPUtils.getInstance("adopt_config").clear();
        me = ShareTestData.user(server, mobile, "养宠人");
        me.addProperty("gold_num", 100);
        // The auth token and the two ids are stored under the keys the app reads for the signed-in
        // user.
        SPUtils.getInstance().put("auth", me.get("auth").getAsString());
        SPUtils.getInstance().put("user_id", me.get("user").getAsInt());
        SPUtils.getInstance().put("user_ids", me.get("id_num").getAsInt());
        // The local gold matches the 100 put on the backend record, so both start from the same
        // balance.
        UserPrefs.getInstance().setGold(100);
        AdoptPetActivity act = start(AdoptPetActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdoptPetActivity.class));
        // A shown level means the pet data has loaded; the wait accepts level 1 or 2.
        assertTrue("pet home", waitFor(() -> "等级1".equals(text(R.id.user_pet_level)) || "等级2".equals(text(R.id.user_pet_level)), 10000));
        settle();
        return act;
    }

    /**
     * Returns null while the view is not found, so callers can poll on it without failing.
     */
    private static String text(int id) {
        TextView v = find(id);
        return v == null ? null : v.getText().toString();
    }

    /**
     * Starts from these screens are recorded on the application, and the latest one is turned into
     * a running activity.
     */
    private Activity next() throws ClassNotFoundException {
        return startRecorded(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void petComesHome() {
        AdoptPetActivity act = open("13600001351");
        assertEquals("小可爱", text(R.id.user_pet_name));
        assertEquals("昵称：小可爱", ((TextView) act.findViewById(R.id.adopt_pet_name)).getText().toString());
        // The pet image is tapped before the go-home button.
        click(R.id.adopt_pet_iv);
        click(R.id.adopt_set_go_home);
        // accompany_1 on the backend pet marks the first pet kind as keeping the home company.
        assertTrue("at home", waitFor(() -> AdoptTestUsers.pet(server, me).has("accompany_1"), 10000));
    }

    @Test
    public void renamePet() {
        AdoptPetActivity act = open("13600001352");
        click(R.id.adopt_pet_info_cl);
        click(R.id.adopt_pet_name);
        type(R.id.popup_input_content, "豆豆");
        click(R.id.popup_right_bt);
        assertTrue("renamed", waitFor(() -> "豆豆".equals(AdoptTestUsers.pet(server, me).get("name").getAsString()), 10000));
        assertTrue(waitFor(() -> "豆豆".equals(text(R.id.user_pet_name)), 5000));
        // The first rename costs nothing, so the 100 gold are untouched.
        assertEquals(100, me.get("gold_num").getAsInt());
        // the first change is free, the next one costs gold: the config reloaded after the rename says so
        assertTrue("price loaded", waitFor(() -> ReflectionHelpers.<NickNameUpBean>getField(act, "nickNameBean").getStatus() != 0, 10000));
        click(R.id.adopt_pet_name);
        // The popup's confirm button now carries the price of 20 ahead of its label.
        assertEquals("20 保存", text(R.id.popup_right_bt));
        type(R.id.popup_input_content, "团团");
        click(R.id.popup_right_bt);
        // 100 - 20 = 80 once the second rename has been charged.
        assertTrue("paid", waitFor(() -> me.get("gold_num").getAsInt() == 80, 10000));
    }

    @Test
    public void feedASnackBoughtInTheStore() throws Exception {
        AdoptPetActivity home = open("13600001353");
        click(R.id.adopt_pet_store);
        AdoptStoreActivity store = (AdoptStoreActivity) next();
        RecyclerView list = store.findViewById(R.id.rv_list_view);
        assertTrue("store", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000));
        settle();
        // Position 1 is the paid snack, as in the store test.
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Pending work runs so the buy button's popup is on screen before it is tapped.
        idle();
        click(R.id.adopt_store_buy);
        assertTrue("bought", waitFor(() -> AdoptTestUsers.food(server, me.get("auth").getAsString(), "小鱼干") == 1, 10000));
        // The home screen under the store updates its own snack count to one.
        assertTrue("stocked", waitFor(() -> "小鱼干x1".equals(((TextView) home.findViewById(R.id.adopt_pet_snack_num)).getText().toString()), 10000));
        store.finish();

        click(R.id.adopt_pet_snack);
        // The one snack raises total satiety to 20 and uses up the only item in stock.
        assertTrue("fed", waitFor(() -> AdoptTestUsers.pet(server, me).get("total_satiety").getAsInt() == 20, 10000));
        assertEquals(0, AdoptTestUsers.food(server, me.get("auth").getAsString(), "小鱼干"));
        settle();
        // With none left in stock, the snack button is no longer shown.
        assertFalse("snack hidden", home.findViewById(R.id.adopt_pet_snack).isShown());
        // a snack is eaten at once: the pet home, opened again, shows no meal going on
        AdoptPetActivity again = start(AdoptPetActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdoptPetActivity.class));
        TextView status = again.findViewById(R.id.adopt_pet_status);
        assertTrue("not eating", waitFor(() -> "状态：饥饿".equals(status.getText().toString()), 10000));
    }

    @Test
    public void codexKeepsPetsCompany() throws Exception {
        open("13600001354");
        // The test changes this backend pet object in place, and it is the same object polled
        // below for accompany flags.
        JsonObject pet = AdoptTestUsers.pet(server, me);
        // The state is set before the codex opens, so the codex loads it and shows a count of 2 of
        // 4.
        pet.addProperty("total_satiety", 100);
        pet.addProperty("accompany_1", 1);
        click(R.id.adopt_pet_codex);
        AdoptCodexActivity codex = (AdoptCodexActivity) next();
        assertTrue("codex", waitFor(() -> "2/4".equals(text(R.id.adopt_pet_collect_num)), 10000));
        RecyclerView list = codex.findViewById(R.id.adopt_pet_list);
        // the second kind joins the first at home, then the first goes back
        list.getLayoutManager().findViewByPosition(1).performClick();
        click(R.id.adopt_pet_to_accompany);
        assertTrue("joined", waitFor(() -> pet.has("accompany_2"), 10000));
        assertTrue("shown in company", waitFor(() -> codex.findViewById(R.id.adopt_pet_in_company).isShown(), 10000));
        list.getLayoutManager().findViewByPosition(0).performClick();
        click(R.id.adopt_pet_un_accompany);
        assertTrue("left", waitFor(() -> !pet.has("accompany_1"), 10000));
        assertTrue("shown sent back", waitFor(() -> codex.findViewById(R.id.adopt_pet_to_accompany).isShown(), 10000));
        // the last one keeps the home company; the remove button takes a second tap only after its click interval
        idleFor(1000);
        list.getLayoutManager().findViewByPosition(1).performClick();
        click(R.id.adopt_pet_un_accompany);
        settle();
        // The backend still holds accompany_2, so this last remove did not go through.
        assertTrue(pet.has("accompany_2"));
    }

    @Test
    public void ranking() throws Exception {
        JsonObject first = ShareTestData.user(server, "13600001355", "大胃王");
        JsonObject last = ShareTestData.user(server, "13600001356", "小食客");
        // Satieties of 300, 150 and 120 put the signed-in user second, between the two seeded
        // users.
        AdoptTestUsers.pet(server, first).addProperty("total_satiety", 300);
        // above what the other tests' pets eat
        AdoptTestUsers.pet(server, last).addProperty("total_satiety", 120);
        open("13600001357");
        // This is set after open() but before the rank screen is opened, so the ranking loads it.
        AdoptTestUsers.pet(server, me).addProperty("total_satiety", 150);
        click(R.id.adopt_pet_rank);
        AdoptRankActivity rank = (AdoptRankActivity) next();
        assertTrue("ranked", waitFor(() -> "我的排名：2".equals(text(R.id.tv_my_ranking)), 10000));
        assertEquals("大胃王", text(R.id.rank_user_name_1));
        // Rank 1 is shown with level 4 at 300 satiety.
        assertEquals("等级：4", text(R.id.rank_num_1));
        assertEquals("小食客", text(R.id.rank_user_name_3));
        assertEquals("2", text(R.id.tv_my_ranking_number));
        assertFalse(rank.isFinishing());
    }
}
