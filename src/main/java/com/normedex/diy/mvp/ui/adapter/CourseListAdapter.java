/*
 * Lists course titles and reports a tap on a row to an optional OnItemClickListener, together with
 * that row's index.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.CourseBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class CourseListAdapter extends BaseAdapter<CourseListAdapter.CourseListHolder, CourseBean> {

    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CourseListHolder holder, int position) {
        CourseBean bean = getData().get(position);
        // A null entry skips binding, so a recycled row keeps the title and click handler from its
        // previous item.
        if (bean != null) {
            holder.title.setText(bean.getTitle());
            // The position is captured at bind time, so if items shift without this row being
            // rebound, the listener receives the old index.
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // If no listener is set, taps are ignored.
                    if (listener != null) {
                        listener.onClick(v, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public CourseListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course, viewGroup, false);
        return new CourseListHolder(item);
    }

    /**
     * The listener can be set or replaced at any time, because each tap reads the field's current
     * value.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class CourseListHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public CourseListHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_content);
        }
    }


}
