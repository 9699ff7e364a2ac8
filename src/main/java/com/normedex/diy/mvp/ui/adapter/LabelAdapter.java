/*
 * Shows a row of text labels from a list of LabelBean and keeps one of them selected. Tapping a
 * label selects it, redraws the list so the selected state moves to that view, and passes the
 * label and its position to the callback; getLabel returns the current choice.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    /**
     * Owned by the adapter: setLabels copies the entries into it instead of keeping the caller's
     * list.
     */
    private List<LabelBean> labels = new ArrayList<>();
    private int selectIndex = 0;
    private LabelAdapterCallBack listener;

    public void setLabels(List<LabelBean> labels) {
        // Reset so the selection points at the first entry of the new list, not at an index taken
        // from the old one.
        selectIndex = 0;
        this.labels.clear();
        this.labels.addAll(labels);
        notifyDataSetChanged();
    }

    /**
     * No bounds check here; the index must stay below the list size for getLabel and binding to
     * work.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public LabelBean getLabel() {
        // Returns null for an empty list; otherwise it returns the entry at selectIndex.
        if (labels.size() > 0) {
            return labels.get(selectIndex);
        }
        return null;
    }

    public void setListener(LabelAdapterCallBack listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemLabel.setText(labels.get(position).getName());
        // Exactly one label, the one at selectIndex, has its selected state set; all others are
        // cleared, because recycled views may carry an old state.
        if (selectIndex == position) {
            holder.itemLabel.setSelected(true);
        } else {
            holder.itemLabel.setSelected(false);
        }

        holder.itemLabel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The selection changes before the callback runs, so getLabel inside the callback
                // already returns the tapped label.
                setSelectIndex(position);
                if (null != listener) {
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
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLabel = itemView.findViewById(R.id.item_label_tv);
        }
    }

    public interface LabelAdapterCallBack {
        void OnLabelClick(LabelBean labelBean, int position);
    }
}
