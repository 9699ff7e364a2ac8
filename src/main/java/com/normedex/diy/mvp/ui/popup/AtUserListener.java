/*
 * A bottom popup listing users to mention. Callers fill it through setUsers, either adding a page
 * or replacing the list, and showPopup hands the view to XPopup for display. A tap on a user
 * reports it through the select listener and then dismisses the popup.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.ATUserAdapter;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.listener.AtUserSelectListener;

import java.util.List;

/**
 * The list of users to mention (@). A picked user goes to the AtUserSelectListener and closes the
 * list.
 */
public class AtUserListener extends BottomPopupView {
    private final AtUserSelectListener selectListener;
    /**
     * Exists before onCreate, so setUsers works before the popup is first shown; onCreate only
     * attaches it.
     */
    private final ATUserAdapter adapter = new ATUserAdapter();

    public AtUserListener(@NonNull Context context, AtUserSelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_at_user;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView listView = findViewById(R.id.popup_at_user_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        adapter.setListener((user, position) -> {
            // With a null listener the tap still closes the popup.
            if (selectListener != null) {
                selectListener.onUserSelected(user);
            }
            dismiss();
        });
    }

    public void showPopup() {
        new XPopup.Builder(getContext()).asCustom(this).show();
    }

    /**
     * replace: the users are a first page, so they take the place of the ones shown.
     */
    public void setUsers(List<UserBean> users, boolean replace) {
        // With replace false the users are appended; for example, 20 shown plus a page of 20 gives
        // 40.
        if (replace) {
            adapter.getData().clear();
        }
        if (users != null) {
            adapter.getData().addAll(users);
        }
        adapter.notifyDataSetChanged();
    }
}
