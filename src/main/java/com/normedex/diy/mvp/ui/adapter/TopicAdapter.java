/*
 * Shows topics in one of two layouts chosen for the whole list by viewType: 0 gives a compact row
 * of name and labels, any other value a row that adds a banner image and a divider.
 * getItemViewType returns the same field for every position, and onCreateViewHolder reads it to
 * pick the layout and holder class, so onBindViewHolder can tell the two apart with instanceof.
 * Both layouts put the topic's labels in a nested horizontal list and report row taps to the
 * TopicClickListener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class TopicAdapter extends BaseAdapter<RecyclerView.ViewHolder, TopicBean> {

    private TopicClickListener listener;
    /**
     * 0 selects the compact layout and any other value the banner layout; the value applies to
     * every row at once.
     */
    private int viewType = 0;
    /**
     * Points at the label adapter of the most recently bound row only; each row's own adapter
     * stays attached to that row's RecyclerView.
     */
    private TopicLabelAdapter labelAdapter;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one layout at a time.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicBean topic = getData().get(position);
        if (topic != null) {
            try {
                // The holder class follows viewType at creation time; a TopicListHolder reaches
                // the else branch through the cast.
                if(holder instanceof TopicHolder){
                    TopicHolder topicHolder = (TopicHolder) holder;
                    // A null label list clears the label RecyclerView left over from a recycled row.
                    if(topic.getTopicsLabel() != null){
                        // A new label adapter and horizontal layout manager are built on each
                        // bind, replacing those from whatever row the holder showed before.
                        labelAdapter = new TopicLabelAdapter();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
                        topicHolder.getLabelList().setLayoutManager(linearLayoutManager);
                        topicHolder.getLabelList().setAdapter(labelAdapter);
                        labelAdapter.setData2(topic.getTopicsLabel());
                    } else {
                        topicHolder.getLabelList().setAdapter(null);
                    }
                    topicHolder.getName().setText(topic.getName());

                    topicHolder.itemView.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (listener != null) {
                                try {
                                    // The listener gets the position captured at bind, and its
                                    // exceptions are caught and printed so a failing handler does
                                    // not escape the click.
                                    listener.onItemClick(topic, position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                else {
                    // Same label handling as the compact layout, plus the banner image and the
                    // divider.
                    TopicListHolder topicHolder = (TopicListHolder) holder;
                    if(topic.getTopicsLabel() != null){
                        labelAdapter = new TopicLabelAdapter();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
                        topicHolder.getLabelList().setLayoutManager(linearLayoutManager);
                        topicHolder.getLabelList().setAdapter(labelAdapter);
                        labelAdapter.setData2(topic.getTopicsLabel());
                    } else {
                        topicHolder.getLabelList().setAdapter(null);
                    }
                    // The banner value passes through ImageLoader.getImageUrl before loading into
                    // the rounded image view.
                    ImageLoader.getInstance().loadImage(mContext,ImageLoader.getImageUrl(topic.getBanner()),topicHolder.getImage());
                    topicHolder.getName().setText(topic.getName());
                    // The last row's divider is INVISIBLE, keeping its space, while TaskAdapter
                    // uses GONE for the same case.
                    if (position == getData().size() - 1) {
                        topicHolder.getLine().setVisibility(View.INVISIBLE);
                    } else topicHolder.getLine().setVisibility(View.VISIBLE);
                    topicHolder.itemView.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (listener != null) {
                                try {
                                    listener.onItemClick(topic, position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }




            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Reads the field rather than the viewType argument; the two agree because getItemViewType
        // returns the field.
        if(this.viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_view, parent, false);
            return new TopicHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_list_view, parent, false);
            return new TopicListHolder(view);
        }
    }

    public void setListener(TopicClickListener listener) {
        this.listener = listener;
    }

    public int getViewType() {
        return viewType;
    }
    /**
     * Existing rows keep their layout until RecyclerView rebinds them, since no refresh is
     * triggered here.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static class TopicHolder extends RecyclerView.ViewHolder {
        private RecyclerView labelList;
        private TextView name;

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            labelList = itemView.findViewById(R.id.item_topic_label_list);
            name = itemView.findViewById(R.id.item_topic_name);
        }

        RecyclerView getLabelList() {
            return labelList;
        }

        TextView getName() {
            return name;
        }
    }

    public static class TopicListHolder extends RecyclerView.ViewHolder {
        private RecyclerView labelList;
        private TextView name;
        private ImageView line;
        private RoundishImageView image;

        public TopicListHolder(@NonNull View itemView) {
            super(itemView);
            labelList = itemView.findViewById(R.id.item_topic_label_list);
            name = itemView.findViewById(R.id.item_topic_name);
            line = itemView.findViewById(R.id.item_line);
            image = itemView.findViewById(R.id.item_image);
        }

        RoundishImageView getImage() {
            return image;
        }

        ImageView getLine() {
            return line;
        }

        RecyclerView getLabelList() {
            return labelList;
        }

        TextView getName() {
            return name;
        }
    }

    public interface TopicClickListener {
        void onItemClick(TopicBean bean, int position);
    }
}
