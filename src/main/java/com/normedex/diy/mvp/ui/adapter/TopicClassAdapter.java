/*
 * Shows topic categories as single text rows whose selected state comes from each TopicBean's
 * isSelect flag, and reports taps to a TopicClassClickListener. A tap changes no selection here,
 * so the row looks selected only after the data is updated and the row rebound.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class TopicClassAdapter extends BaseAdapter<TopicClassAdapter.TopicClassHolder, TopicBean> {

    private TopicClassClickListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicClassHolder holder, int position) {
        TopicBean topic = getData().get(position);
        if (topic != null) {
            try {
                holder.getName().setText(getData().get(position).getName());
                // setSelected lets a selector on the text view style the chosen category; it is
                // set on every bind, so a recycled row drops a stale highlight.
                holder.getName().setSelected(getData().get(position).isSelect());
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // With a null listener a tap does nothing; exceptions from the handler are
                        // caught and printed, and the position passed is the one captured at bind.
                        if (listener != null) {
                            try {
                                listener.onItemClick(topic, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public TopicClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is stored in BaseAdapter's shared mContext here, before any bind runs.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_class, parent, false);
        return new TopicClassHolder(view);
    }

    public void setListener(TopicClassClickListener listener) {
        this.listener = listener;
    }

    public static class TopicClassHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public TopicClassHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_topic_class);
        }

        TextView getName() {
            return name;
        }
    }

    public interface TopicClassClickListener {
        void onItemClick(TopicBean bean, int position);
    }
}
