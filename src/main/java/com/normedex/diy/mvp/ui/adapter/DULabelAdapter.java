/*
 * Shows labels as text items, with one marked selected by index, and moves that mark to the label
 * that was tapped before telling the listener. Setting new labels copies them and resets the
 * selection to the first label.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class DULabelAdapter extends RecyclerView.Adapter<DULabelAdapter.ViewHolder> {
    private List<LabelBean> labels;
    /**
     * getLabel reads labels at this index, so any value passed to setSelectIndex must lie within
     * the list.
     */
    private int             selectIndex;

    private LabelAdapterCallBack listener;

    public DULabelAdapter() {
        labels = new ArrayList<>();
        selectIndex = 0;
    }

    public void setLabels(List<LabelBean> labels) {
        this.selectIndex = 0;
        this.labels.clear();
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    public LabelBean getLabel() {
        if (labels.size() > 0) {
            return labels.get(selectIndex);
        }
        // An empty list gives null instead of an exception.
        return null;
    }

    public void setListener(LabelAdapterCallBack listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_du_label_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemLabel.setText(labels.get(position).getName());
        holder.itemLabel.setSelected(selectIndex == position);
        holder.itemLabel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The selection moves before the callback, so getLabel inside the callback already
                // returns the tapped label.
                setSelectIndex(position);
                if (listener != null) {
                    listener.OnLabelClick(labels.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLabel = itemView.findViewById(R.id.item_label_tv);
        }
    }

    public interface LabelAdapterCallBack {
        void OnLabelClick(LabelBean label, int position);
    }

}
