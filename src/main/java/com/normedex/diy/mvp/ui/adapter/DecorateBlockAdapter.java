/*
 * Lists decoration blocks as tabs with one selected by index and a small marker on blocks flagged
 * as new. A tap moves the selection and then reports the block to the listener, and a block can
 * also be selected by its id. Replacing the blocks copies them and resets the selection to the
 * first block.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:装饰块节点
 */
public class DecorateBlockAdapter extends RecyclerView.Adapter<DecorateBlockAdapter.ViewHolder> {
    private List<LabelBean> blocks;
    private int             selectIndex;

    private BlockAdapterCallBack listener;

    public DecorateBlockAdapter() {
        blocks = new ArrayList<>();
        selectIndex = 0;
    }

    public void setBlocks(List<LabelBean> blocks) {
        this.selectIndex=0;
        this.blocks.clear();
        this.blocks.addAll(blocks);
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so a caller's changes to it show after the next notify.
     */
    public List<LabelBean> getBlocks() {
        return blocks;
    }

    public LabelBean getSelectBlock() {
        if (blocks.size() > 0) {
            return blocks.get(selectIndex);
        }
        // Returns null when there are no blocks.
        return null;
    }

    /**
     * Matches on the LabelBean id and selects the first block when none matches; for example, ids
     * [4, 7, 9] with blockId 7 select index 1, and blockId 5 selects index 0.
     */
    public void setSelectById(int blockId) {
        int index = 0;
        for (int i = 0; i < blocks.size(); i++) {
            if(blockId == blocks.get(i).getId()){
                index = i;
                break;
            }
        }
        setSelectIndex(index);
    }

    public void setListener(BlockAdapterCallBack listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decorate_block, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemBlock.setText(blocks.get(position).getName());
        holder.itemBlock.setSelected(selectIndex == position);
        // The marker shows for any is_new value other than 0.
        holder.itemRed.setVisibility(blocks.get(position).getIs_new() == 0 ? View.GONE : View.VISIBLE);
        // While the first block is selected its marker is hidden even if it is flagged new; any
        // other selected block keeps its marker.
        if(selectIndex == position && position == 0)holder.itemRed.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The selection changes before the callback, so getSelectBlock inside the callback
                // returns this block.
                setSelectIndex(position);
                if (listener != null) {
                    listener.blockOnClick(blocks.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView  itemBlock;
        ImageView itemRed;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBlock = itemView.findViewById(R.id.item_block_tv);
            itemRed = itemView.findViewById(R.id.item_block_red);
        }
    }

    public interface BlockAdapterCallBack {
        void blockOnClick(LabelBean label, int position);
    }

}
