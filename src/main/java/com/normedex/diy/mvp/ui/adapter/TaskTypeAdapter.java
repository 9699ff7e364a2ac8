/*
 * Shows task groups, each row holding a group name, a tip shown for one group only, and a nested
 * vertical list of that group's tasks built with a fresh TaskAdapter on every bind. Claim clicks
 * from any nested list are forwarded to this adapter's TaskTypeClickListener, which is read at tap
 * time.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.TaskBean;
import com.normedex.diy.mvp.ui.entity.TaskTypeBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class TaskTypeAdapter extends BaseAdapter<TaskTypeAdapter.TaskTypeHolder, TaskTypeBean> {

    private TaskTypeClickListener listener;
    /**
     * Holds only the nested adapter from the most recent bind; each bind replaces it.
     */
    private TaskAdapter taskAdapter;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull TaskTypeHolder holder, int position) {
        TaskTypeBean type = getData().get(position);
        if (type != null) {
            try {
                holder.getTypeName().setText(getData().get(position).getName());
                // Calling equals on the literal copes with a null name; for other groups the tip
                // is INVISIBLE rather than GONE, so it keeps its space.
                if("每日任务".equals(getData().get(position).getName())){
                    holder.getTips().setVisibility(View.VISIBLE);
                }else holder.getTips().setVisibility(View.INVISIBLE);
                taskAdapter = new TaskAdapter();
                // Only onItemClick is forwarded; onBrowse falls back to its empty default, so
                // browse notices stop here. The lambda reads this adapter's listener when called,
                // so a later setListener still applies.
                taskAdapter.setListener((bean, pos) -> { if (listener != null) listener.onItemClick(bean, pos); });
                // A null task list skips setData2 on the fresh nested adapter.
                if(getData().get(position).getList() != null)
                    taskAdapter.setData2(getData().get(position).getList());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
                holder.getTaskList().setLayoutManager(linearLayoutManager);
                holder.getTaskList().setAdapter(taskAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public TaskTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_type, parent, false);
        return new TaskTypeHolder(view);
    }

    public void setListener(TaskTypeClickListener listener) {
        this.listener = listener;
    }

    public static class TaskTypeHolder extends RecyclerView.ViewHolder {
        private TextView typeName;
        private RecyclerView taskList;
        private TextView tips;
        public TaskTypeHolder(@NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.tv_type_name);
            taskList = itemView.findViewById(R.id.rv_novice_task);
            tips = itemView.findViewById(R.id.task_tips);
        }

        TextView getTips() {
            return tips;
        }

        RecyclerView getTaskList() {
            return taskList;
        }

        TextView getTypeName() {
            return typeName;
        }
    }

    public interface TaskTypeClickListener {
        void onItemClick(TaskBean bean, int position);
    }
}
