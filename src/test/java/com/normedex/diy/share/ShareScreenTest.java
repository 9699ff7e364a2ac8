package com.normedex.diy.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.social.Rows;
import com.normedex.diy.mvp.ui.activity.HandShareListActivity;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** Signs users in and out of the app by turns, and opens a share book's page as the user who sees it. */
abstract class ShareScreenTest extends ScreenTest {

    /** The app is now signed in as this user. */
    protected static void as(JsonObject user) {
        agree();
        SPUtils.getInstance().put("auth", user.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", user.get("user").getAsInt());
        SPUtils.getInstance().put("user_ids", user.get("id_num").getAsInt());
    }

    /** The share book's page, with the book as the picked item and the only one in the picker. */
    protected HandShareListActivity openBook(JsonObject book) {
        UserHandBean item = new Gson().fromJson(book, UserHandBean.class);
        return start(HandShareListActivity.class, new Intent(RuntimeEnvironment.getApplication(), HandShareListActivity.class)
                .putExtra("item", item).putExtra("list", new ArrayList<>(Collections.singletonList(item))));
    }

    /** Starts the screen the last one opened, as Android would. */
    protected Activity next() throws ClassNotFoundException {
        return startRecorded(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The shown list row that holds this text. */
    protected static View row(String text) {
        View v = Rows.row(text);
        if (v == null) throw new AssertionError("no row " + text);
        return v;
    }
}
