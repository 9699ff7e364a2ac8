/*
 * Tests the clothes-changing screen for the role and the pet. Tapping a shop piece tries it on and
 * switches the title button from its save text to a buy count. Buying goes through a popup's
 * purchase button, and saving writes the worn list to the backend. open starts the screen with
 * role and pet beans parsed from JSON with empty clothing lists, and with local gold copied from
 * the backend. shop polls the fragment tree for the shop list. Further tests cover too little
 * gold, resetting, the prompt on leaving and a free piece's label.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.WarmChangeActivity;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.fragment.WarmPetsFragment;
import com.normedex.diy.mvp.ui.fragment.WarmRoleFragment;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.DressTestData;

/** Changing the role's and the pet's clothes: try on, buy for gold or get free, save; reset; save on leaving. */
public class WarmChangeTest extends DressScreenTest {

    private WarmChangeActivity open(JsonObject me, boolean pets) {
        // Copying the backend balance lets the buy test expect 40 both locally and on the server.
        UserPrefs.getInstance().setGold(DressTestData.field(server, me, "gold_num"));
        Gson gson = new Gson();
        // Every clothing list in the beans is empty, so nothing is worn on opening and the worn
        // lists checked later hold only what a test saved; isPets picks the side the screen opens
        // on.
        Intent i = intent(WarmChangeActivity.class)
                .putExtra("roleBean", gson.fromJson("{\"role\":1,\"clothingList\":[]}", HomeInfoBean.RoleBean.class))
                .putExtra("petsBean", gson.fromJson("{\"pets\":1,\"defaultClothes\":[],\"wearClothes\":[]}", HomeInfoBean.PetsBean.class))
                .putExtra("isPets", pets);
        return start(WarmChangeActivity.class, i);
    }

    /** The shop's clothes of the first kind, on the role's or the pet's side. */
    private static RecyclerView shop(WarmChangeActivity act, Class<? extends Fragment> side) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("clothes listed", waitFor(() -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                // Each poll walks the top-level fragments, takes the one of the requested side,
                // and looks in its child fragment manager for the page tagged f1.
                Fragment page = side.isInstance(f) ? f.getChildFragmentManager().findFragmentByTag("f1") : null;
                if (page != null && page.getView() != null) {
                    // The list sits inside the page's BSRecyclerViewLayout, and the inner
                    // RecyclerView is taken from it.
                    list[0] = ((BSRecyclerViewLayout) page.getView().findViewById(R.id.rv_list_view)).getRecyclerView();
                }
            }
            // The wait needs four items and four laid-out children, so getChildAt with indexes 0
            // to 3 returns views afterwards.
            return count(list[0]) == 4 && list[0].getChildCount() == 4;
        }, 10000));
        settle();
        return list[0];
    }

    @Test
    public void roleTriesOnBuysForGoldAndSaves() {
        JsonObject me = signIn("13700002141");
        WarmChangeActivity act = open(me, false);
        RecyclerView clothes = shop(act, WarmRoleFragment.class);
        TextView complete = act.findViewById(R.id.title_complete);
        assertEquals("保存", complete.getText().toString());
        // Trying on a piece the user does not own changes the title to a buy count of one. The
        // next tap opens the purchase popup, whose tv_purchase pays.
        clothes.getChildAt(1).performClick();
        idle();
        assertEquals("购买(1)", complete.getText().toString());
        click(R.id.title_complete);
        click(R.id.tv_purchase);
        assertTrue("bought", waitFor(() -> DressTestData.field(server, me, "gold_num") == 40, 10000));
        // After the purchase the title returns to its save text. Tapping it again saves, and the
        // backend's role_clothes becomes the list holding 2.
        assertTrue("save offered", waitFor(() -> "保存".contentEquals(complete.getText()), 10000));
        assertEquals(40, UserPrefs.getInstance().getGold());
        assertEquals("保存", complete.getText().toString());
        click(R.id.title_complete);
        assertTrue("worn", waitFor(() -> DressTestData.worn(server, me, "role_clothes").equals(Collections.singletonList(2)), 10000));
    }

    @Test
    public void tooLittleGoldBuysNothing() {
        JsonObject me = signIn("13700002145");
        WarmChangeActivity act = open(me, false);
        // Index 3 costs more than the user has. The refusal text must be visible, the backend gold
        // stays 100, and the title keeps its buy count.
        shop(act, WarmRoleFragment.class).getChildAt(3).performClick();
        idle();
        click(R.id.title_complete);
        click(R.id.tv_purchase);
        assertTrue("recharge asked", visibleTexts(act).contains("喵爪不足啦！无法购买哦"));
        settle();
        assertEquals(100, DressTestData.field(server, me, "gold_num"));
        assertEquals("购买(1)", ((TextView) act.findViewById(R.id.title_complete)).getText().toString());
    }

    @Test
    public void resetGoesBackToTheSavedClothes() {
        JsonObject me = signIn("13700002142");
        // Clothing 2 is owned beforehand, so trying it on only marks the title selected, with no
        // buy step.
        DressTestData.ownClothing(server, me, 2);
        WarmChangeActivity act = open(me, false);
        shop(act, WarmRoleFragment.class).getChildAt(1).performClick();
        idle();
        TextView complete = act.findViewById(R.id.title_complete);
        assertTrue(complete.isSelected());
        // Reset followed by the back-to-last choice returns to the saved outfit and clears the
        // selection. Back then finishes at once, and nothing is worn.
        click(R.id.role_image_reset);
        click(R.id.tv_back_last);
        assertFalse(complete.isSelected());
        click(R.id.title_back);
        assertTrue(act.isFinishing());
        assertTrue(DressTestData.worn(server, me, "role_clothes").isEmpty());
    }

    @Test
    public void leavingSavesOwnedClothes() {
        JsonObject me = signIn("13700002143");
        DressTestData.ownClothing(server, me, 2);
        WarmChangeActivity act = open(me, false);
        shop(act, WarmRoleFragment.class).getChildAt(1).performClick();
        idle();
        // Here the owned piece is still tried on, so back brings up a prompt. Its right button
        // saves before the screen finishes, leaving role_clothes as the list holding 2.
        click(R.id.title_back);
        click(R.id.popup_right_bt);
        assertTrue("saved", waitFor(act::isFinishing, 10000));
        assertEquals(Collections.singletonList(2), DressTestData.worn(server, me, "role_clothes"));
    }

    @Test
    public void petGetsAFreePieceAndWearsIt() {
        JsonObject me = signIn("13700002144");
        WarmChangeActivity act = open(me, true);
        // The first pet piece still passes through the purchase popup, yet the gold stays 100;
        // saving is confirmed by a toast and pet_clothes holds 13.
        shop(act, WarmPetsFragment.class).getChildAt(0).performClick();
        idle();
        TextView complete = act.findViewById(R.id.title_complete_pets);
        assertEquals("购买(1)", complete.getText().toString());
        click(R.id.title_complete_pets);
        click(R.id.tv_purchase);
        // Getting the piece must both restore the save text and select the title before saving is
        // tapped.
        assertTrue("got", waitFor(() -> "保存".contentEquals(complete.getText()) && complete.isSelected(), 10000));
        click(R.id.title_complete_pets);
        assertTrue("worn", waitFor(() -> "装扮成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(Collections.singletonList(13), DressTestData.worn(server, me, "pet_clothes"));
        assertEquals(100, DressTestData.field(server, me, "gold_num"));
    }

    @Test
    public void freePieceShowsNoGoldIcon() {
        JsonObject me = signIn("13700002146");
        WarmChangeActivity act = open(me, false);
        RecyclerView clothes = shop(act, WarmRoleFragment.class);
        // the first piece costs nothing: it reads free, with no gold icon beside it
        assertEquals("免费", ((TextView) clothes.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, clothes.getChildAt(0).findViewById(R.id.image_money).getVisibility());
    }
}
