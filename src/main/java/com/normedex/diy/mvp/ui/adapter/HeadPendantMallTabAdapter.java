/*
 * Shows a list of tab beans, each as one text view holding the bean's name, marked selected when
 * the bean's select flag is set. The adapter only reads that flag and never changes it, so moving
 * the highlight means updating the beans and rebinding from outside. Taps on a row go to the
 * listener given to setListener, along with the bean and the position it was bound at.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HeadPendantMallTabBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class HeadPendantMallTabAdapter extends BaseAdapter<HeadPendantMallTabAdapter.HeadPendantMallTabHolder, HeadPendantMallTabBean> {

    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull final HeadPendantMallTabHolder holder, final int position) {
        final HeadPendantMallTabBean bean = getData().get(position);
        // Null entries in the data list are skipped, so the row keeps whatever a recycled holder
        // showed before.
        if (bean != null) {
            try {
                holder.getTopicClassView().setText(getData().get(position).getName());
                // The selected state is set on every bind, true or false, so a recycled row never
                // keeps an earlier row's selected state.
                holder.getTopicClassView().setSelected(getData().get(position).isSelect());
                // A new listener replaces the old one on each bind, so a tap reports the bean from
                // this bind.
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                            if (listener != null) {
                                try {
                                    // Exceptions thrown by the caller's handler are printed and
                                    // swallowed, so a failing handler does not break the click.
                                    listener.onItemClick(bean, position);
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
    public HeadPendantMallTabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        mContext = parent.getContext();
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_pendant_mall_tab, parent, false);

        return new HeadPendantMallTabHolder(item);
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HeadPendantMallTabBean item, int position);
    }

    public static class HeadPendantMallTabHolder extends RecyclerView.ViewHolder {

        private TextView topicClassView;

        public HeadPendantMallTabHolder(@NonNull View itemView) {
            super(itemView);
            topicClassView = itemView.findViewById(R.id.tv_topic_class);
        }

        public TextView getTopicClassView() {
            return topicClassView;
        }
    }
}
