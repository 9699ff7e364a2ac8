/*
 * Shows topic labels as text views whose backgrounds are tinted with each label's own color
 * string. The holder finds the name view once and keeps a mutated copy of its background, so
 * recoloring one row leaves other rows alone.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class TopicLabelAdapter extends BaseAdapter<TopicLabelAdapter.TopicLabelHolder, TopicBean.TopicLabel> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicLabelHolder holder, int position) {
        TopicBean.TopicLabel data = getData().get(position);
        if (data!=null){
            // If Color.parseColor rejects the string, it throws IllegalArgumentException after the
            // name is already set, so the row shows the new text over whatever color its reused
            // background last held.
            try {
                TopicLabelHolder.getNameView(holder).setText(data.getName());
                TopicLabelHolder.getBackground(holder).setColor(Color.parseColor(data.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @NonNull
    @Override
    public TopicLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_label_view, parent, false);
        return new TopicLabelAdapter.TopicLabelHolder(view);
    }

    public static class TopicLabelHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private GradientDrawable background;


        public TopicLabelHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_topic_label_name);
            // mutate() gives this holder its own drawable state, so setColor here does not tint
            // every view that shares the background resource; the cast needs that background to be
            // a GradientDrawable.
            background = (GradientDrawable) nameView.getBackground().mutate();
        }


        static TextView getNameView(TopicLabelHolder holder) {
            return holder.nameView;
        }

        static GradientDrawable getBackground(TopicLabelHolder holder) {
            return holder.background;
        }
    }
}
