/*
 * Dropdown attached to an anchor view that lists rank stages vertically. Tapping a row passes that
 * stage to an OnItemChangeListener and then closes the dropdown. The caller's list feeds the
 * adapter and is also used to resolve the tapped position. The initial selectedIndex only decides
 * where the list scrolls to, and the popup is capped at 75dp wide.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.mvp.ui.listener.OnItemChangeListener;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.RankStageAdapter;
import com.normedex.diy.mvp.ui.entity.RankStageBean;
import com.normedex.diy.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RankStagePopup extends AttachPopupView {
    private Context context;
    private List<RankStageBean> stages = new ArrayList<>();
    private int selectedIndex;
    private OnItemChangeListener listener;
    private RecyclerView listView;
    private RankStageAdapter adapter;
    private LinearLayoutManager layoutManager;

    public RankStagePopup(@NonNull Context context, List<RankStageBean> stages, int selectedIndex, OnItemChangeListener listener) {
        super(context);
        this.context = context;
        // The field holds the caller's list itself; the adapter and the click lookup both use it.
        this.stages = stages;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_rank_stage_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        listView = findViewById(R.id.rank_stage_list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new RankStageAdapter();
        listView.setAdapter(adapter);
        adapter.setData2(stages);
        // Scrolls only when the index is within the list; with 5 stages, an index of 5 skips the
        // scroll.
        if (stages.size() > selectedIndex) {
            listView.scrollToPosition(selectedIndex);
        }
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (listener != null) {
                    // The position from the adapter indexes the same list given to setData2.
                    listener.OnItemChange(stages.get(position));
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // 75dp converted to pixels for the device's screen density.
        return DensityUtils.dp2px(context, 75);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The context is released after the base dismiss runs.
        context = null;
    }
}
