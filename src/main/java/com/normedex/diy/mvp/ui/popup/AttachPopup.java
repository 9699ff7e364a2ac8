/*
 * Shows a list of UserHandBean items in an XPopup attach popup and reports the row the user picks.
 * The list and the change listener are handed in through the three-argument constructor. onCreate
 * runs once the layout from getImplLayoutId is in place and binds a vertical RecyclerView with
 * AttachAdapter to that list. A row click passes the matching item to the listener and then closes
 * the popup.
 */
package com.normedex.diy.mvp.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.AttachAdapter;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.listener.OnItemChangeListener;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class AttachPopup extends AttachPopupView {
    private RecyclerView mlist;
    private List<UserHandBean> datas = new ArrayList<>();
    private AttachAdapter adapter;
    private OnItemChangeListener onItemChangeListener;
    private Context context;

    public AttachPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Replaces the default empty list with the caller's list, and the click handler indexes this
     * field. Each adapter position must therefore be valid for it.
     */
    public AttachPopup(@NonNull Context context, List<UserHandBean> datas, OnItemChangeListener onItemChangeListener) {
        this(context);
        this.datas = datas;
        this.onItemChangeListener = onItemChangeListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mlist = findViewById(R.id.attach_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mlist.setLayoutManager(layoutManager);
        mlist.setAdapter(adapter = new AttachAdapter(context, datas));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (onItemChangeListener != null) {
                    // The item is looked up by adapter position, so a click on row 2 passes
                    // datas.get(2). The popup closes whether or not a listener was given.
                    onItemChangeListener.OnItemChange(datas.get(position));
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_attach_view;
    }

}
