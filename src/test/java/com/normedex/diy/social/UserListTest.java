/*
 * Tests the user's list screen in Robolectric against the test backend. Each test seeds books or
 * journals on the server and signs in, then hosts the list fragment in a bare FragmentActivity
 * through host and taps rows. It then checks either the intent recorded by the host's shadow or
 * the rows the server stored. host waits until the list reaches an expected size and copies the
 * row names into the caller's list, so the order is asserted afterwards. The private-book tests
 * share passwordAsked, which sets the password 1234 on the first tap and stops at the second
 * password prompt; each test then enters a right, wrong or reset password.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHandActivity;
import com.normedex.diy.mvp.ui.activity.UserHandSortActivity;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.fragment.UserListFragment;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.Server;
import backend.CommunityTestData;
import backend.WorldTestData;

/**
 * The user list (hosted in a plain activity: no screen of this version shows it): the user's journal books open, a
 * private one after a password is set and entered, their new order from the sort screen is saved (the add tile takes
 * no part in a move); and the user's published and liked journals, where a like is taken back.
 */
public class UserListTest extends AppTest {

    /** The list of this type (0 books, 1 own journals, 2 liked journals) with its names, once it shows count items. */
    private FragmentActivity host(int type, int count, List<String> names) {
        // The fragment is added with commitNow, so it is attached synchronously and its list view
        // can be looked up on the next line.
        FragmentActivity host = start(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, UserListFragment.newInstance(type)).commitNow();
        BSRecyclerViewLayout list = host.findViewById(R.id.rv_list_view);
        // The list loads asynchronously, so its size is polled for up to ten seconds. Counts
        // include the default book that heads the list: one seeded book gives 2 rows.
        assertTrue("listed", waitFor(() -> list.getAdapter().getData().size() == count, 10000));
        // Names go into the caller's list in adapter order; the cast requires every item to be a
        // UserHandBean.
        for (Object b : list.getAdapter().getData()) names.add(((UserHandBean) b).getName());
        return host;
    }

    private static void enterPassword(String digitKeys) {
        // Each digit finds its key in the password pad by a view id of digit minus '1', so '1' is
        // id 0 and '4' is id 3.
        for (char k : digitKeys.toCharArray()) find(R.id.set_pwd_nlp).findViewById(k - '1').performClick();
        // Lets the UI work queued by the key clicks run before the caller checks the outcome.
        idle();
    }

    @Test
    public void bookOpens() {
        JsonObject me = signIn("13700001501");
        CommunityTestData.book(server, me, "旅行本", 1);
        List<String> names = new ArrayList<>();
        // 2 rows: the default book plus the seeded one, asserted in that order.
        FragmentActivity host = host(0, 2, names);
        assertEquals(List.of("我的手账本", "旅行本"), names);
        idleFor(1000);
        Rows.row("旅行本").findViewById(R.id.user_hand_item_layout).performClick();
        // getNextStartedActivity removes the recorded intent, so each started screen can be read
        // only once.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UserHandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("旅行本", ((UserHandBean) next.getSerializableExtra("item")).getName());
    }

    /** Taps a private book, sets the password 1234 and is asked for it. */
    private FragmentActivity passwordAsked(String mobile) {
        // The last argument 2 makes this book ask for a password when tapped; the other tests pass
        // 1 and the book opens directly.
        CommunityTestData.book(server, signIn(mobile), "秘密本", 2);
        FragmentActivity host = host(0, 2, new ArrayList<>());
        idleFor(1000);
        Rows.row("秘密本").findViewById(R.id.user_hand_item_layout).performClick();
        idle();
        // No password is set yet, so the first tap offers to set one.
        assertTrue(visibleTexts(host).contains("为保护你的隐私\n请给私密手帐本设置一个密码吧~"));
        click(R.id.popup_sure_bt);
        enterPassword("1234");
        // Passes only when the pad is shown again and no screen was started: setting the password
        // asks for it instead of opening the book. peek leaves the intent queue untouched.
        assertTrue("password asked", waitFor(() -> find(R.id.set_pwd_nlp) != null && shadowOf(host).peekNextStartedActivity() == null, 5000));
        return host;
    }

    @Test
    public void privateBookOpensWithItsPassword() {
        FragmentActivity host = passwordAsked("13700001502");
        // The same 1234 entered at the second prompt opens the book.
        enterPassword("1234");
        assertTrue("book opened", waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 10000));
        assertEquals(UserHandActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordKeepsItClosed() {
        FragmentActivity host = passwordAsked("13700001506");
        enterPassword("1111");
        assertTrue("refused", waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // peek rather than get, so an empty queue gives null and proves that nothing was started.
        assertNull(shadowOf(host).peekNextStartedActivity());
    }

    /** A forgotten password is reset with the phone's SMS code; a mistyped code leaves it as it was. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String mobile = "13700001507";
        FragmentActivity host = passwordAsked(mobile);
        // Key id 9 of the pad leads to the reset form with phone, code and new-password fields.
        find(R.id.set_pwd_nlp).findViewById(9).performClick();
        idle();
        type(R.id.input_phone, mobile);
        click(R.id.get_code);
        assertTrue("code sent", waitFor(() -> Server.lastSmsCode(mobile) != null, 10000));
        String code = Server.lastSmsCode(mobile);
        // The mistyped code is the real one plus one, wrapped to six digits: 123456 gives 123457
        // and 999999 gives 000000, so it always differs from a six-digit code.
        resetPassword(mobile, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        assertTrue("mistyped code refused", waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        idleFor(1000);
        // The refused reset leaves the book closed, so the row is tapped again to return to the
        // pad.
        Rows.row("秘密本").findViewById(R.id.user_hand_item_layout).performClick();
        idle();
        find(R.id.set_pwd_nlp).findViewById(9).performClick();
        idle();
        resetPassword(mobile, code);
        assertTrue("reset", waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // 5678 is the password resetPassword sets; the book opening proves the reset took effect.
        enterPassword("5678");
        assertTrue("book opened", waitFor(() -> shadowOf(host).peekNextStartedActivity() != null, 10000));
    }

    /**
     * Fills the reset form; the new password is fixed at 5678, the value the caller enters
     * afterwards.
     */
    private static void resetPassword(String mobile, String code) {
        type(R.id.input_phone, mobile);
        type(R.id.input_verificationCode, code);
        type(R.id.input_newPwd, "5678");
        click(R.id.update_confirm);
    }

    @Test
    public void newOrderIsSaved() throws Exception {
        JsonObject me = signIn("13700001503");
        CommunityTestData.book(server, me, "旅行本", 1);
        CommunityTestData.book(server, me, "手工本", 1);
        // 3 rows: the default book plus the two seeded ones, in the order 我的手账本, 旅行本, 手工本.
        FragmentActivity host = host(0, 3, new ArrayList<>());
        click(R.id.item_hand_sort);
        // startRecorded launches the recorded intent, so the sort screen actually runs.
        Activity sort = startRecorded(shadowOf(host).getNextStartedActivity());
        assertEquals(UserHandSortActivity.class, sort.getClass());
        // Drags from position 0 to position 3, after the three books, where the add tile sits;
        // this move must leave the order unchanged.
        Rows.drag(sort.findViewById(R.id.rv_list_view), 0, 3);
        // Moves the third book to the front, so the stored order must become 手工本, 我的手账本, 旅行本.
        Rows.drag(sort.findViewById(R.id.rv_list_view), 2, 0);
        assertTrue("order stored", waitFor(() -> CommunityTestData.bookNames(server, me).equals(List.of("手工本", "我的手账本", "旅行本")), 10000));
    }

    @Test
    public void ownAndLikedJournals() {
        JsonObject me = signIn("13700001504");
        OperationTestData.journal(server, me, "我的作品");
        JsonObject author = AccountTestData.user(server, "13700001505");
        // The liked journal belongs to another user, so it appears only in the liked list (type
        // 2).
        WorldTestData.like(server, me, OperationTestData.journal(server, author, "喜欢的作品"));
        List<String> own = new ArrayList<>(), liked = new ArrayList<>();
        host(1, 1, own);
        FragmentActivity likedHost = host(2, 1, liked);
        assertEquals(List.of("我的作品"), own);
        assertEquals(List.of("喜欢的作品"), liked);
        assertFalse("another's journal not labelled mine", visibleTexts(likedHost).contains("我的"));
        View authorTap = Rows.row("喜欢的作品").findViewById(R.id.item_user_rl);
        assertEquals("author's name in the tap target", author.get("nickname").getAsString(),
                ((TextView) authorTap.findViewById(R.id.item_user_name)).getText().toString());
        authorTap.performClick();
        // Tapping the author area starts a screen whose "idNum" extra is the author's id_num; the
        // default 0 would fail the comparison.
        assertEquals(author.get("id_num").getAsInt(), shadowOf(likedHost).getNextStartedActivity().getIntExtra("idNum", 0));

        View agree = Rows.row("喜欢的作品").findViewById(R.id.item_agree_iv);
        // A selected agree icon means the journal is liked.
        assertTrue(agree.isSelected());
        agree.performClick();
        // Compares the JsonElements of "user" with equals, so the poll ends only when no like row
        // of this user remains.
        assertTrue("unliked", waitFor(() -> AccountTestData.rows(server, "likes").stream().noneMatch(l -> l.get("user").equals(me.get("user"))), 10000));
        assertTrue("row shows the unlike", waitFor(() -> !Rows.row("喜欢的作品").findViewById(R.id.item_agree_iv).isSelected(), 10000));
    }
}
