/*
 * Fills daily collect-record cards. Each card shows the date, three counts, and a nested vertical
 * list of that day's entries drawn by CRecordItemAdapter. Each holder builds its own nested
 * adapter and layout manager once, in its constructor. onBindViewHolder then only swaps the nested
 * data, so a recycled card reuses its inner list.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.CRecordBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class CRecordAdapter extends BaseAdapter<CRecordAdapter.CRecordViewHolder, CRecordBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CRecordViewHolder holder, int position) {
        CRecordBean cRecordBean = getData().get(position);
        if(cRecordBean != null) {
            // createdAt is in seconds and is turned into milliseconds. The 1000L makes the
            // multiplication use long arithmetic; with int, any value above 2,147,483 seconds
            // would overflow.
            holder.dateText.setText(TimeUtils.formatTime(cRecordBean.getCreatedAt()*1000L, "MM月dd日"));
            // Each count is turned into a string with "" + before it is put into the format
            // resource. This suits a resource that takes a string argument.
            holder.numText.setText(mContext.getResources().getString(R.string.item_c_record_num, ""+cRecordBean.getTotalCollectNum()));
            holder.collectText.setText(mContext.getResources().getString(R.string.item_c_record_collect, ""+cRecordBean.getCollectOthersNum()));
            holder.collectedText.setText(mContext.getResources().getString(R.string.item_c_record_collected, ""+cRecordBean.getLoseNum()));
            // With a null list the nested adapter is given an empty list, so a recycled card does
            // not keep the previous day's entries.
            if(cRecordBean.getList() != null){
                holder.itemAdapter.setData2(cRecordBean.getList());
            } else {
                holder.itemAdapter.setData2(new ArrayList<>());
            }
        }
    }

    @NonNull
    @Override
    public CRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_f_c_record_view, viewGroup, false);
        return new CRecordViewHolder(view);
    }

    public static class CRecordViewHolder extends RecyclerView.ViewHolder{
        private TextView dateText, numText, collectText, collectedText;
        private RecyclerView recordList;

        private CRecordItemAdapter itemAdapter;

        public CRecordViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.item_date);
            numText = view.findViewById(R.id.item_c_record_num_tv);
            collectText = view.findViewById(R.id.item_c_record_collect_tv);
            collectedText = view.findViewById(R.id.item_c_record_collected_tv);
            recordList = view.findViewById(R.id.item_c_record_list);

            // Created here instead of in onBindViewHolder, so every bind of this card feeds the
            // same nested adapter.
            itemAdapter = new CRecordItemAdapter();
            recordList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            recordList.setAdapter(itemAdapter);
        }
    }
}
