/*
 * Shows a list of UserHandBean items, each with a name and a cover image loaded through
 * GlideUtils, and marks one position as selected. A click on a row stores its position as
 * selectIndex, then redraws every row so only that row shows its selection mark, then tells the
 * registered listener. The image load is given the Activity set through setActivity, so that call
 * belongs before rows are bound.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class HandAdapter extends BaseAdapter<HandAdapter.HandViewHolder, UserHandBean> {

    private Activity mActivity;
    /**
     * Position of the selected row; it starts at 0, so the first row is marked before any click.
     */
    private int selectIndex = 0;
    private onItemClickListener itemClickListener;

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Redraws the whole list, because both the old and the new selected rows need their marks
     * changed.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public HandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hand_book, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HandViewHolder holder, int position) {
        final UserHandBean data = getData().get(position);
        if (null == data) {
            return;
        }

        // INVISIBLE rather than GONE keeps the mark's space, so a row has the same size whether it
        // is selected or not.
        holder.itemSelect.setVisibility(selectIndex == position ? View.VISIBLE : View.INVISIBLE);
        holder.itemName.setText(data.getName());
        // Errors from the image load, OutOfMemoryError included, are only printed, so a bad cover
        // does not stop the rest of the row from binding.
        try {
            GlideUtils.getInstance().glideLoad(mActivity, GlideUtils.getHttpUrl(data.getCover()), holder.itemImage);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // 设置item点击事件
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The selection moves before the listener runs, and it moves even when no listener
                // is set.
                setSelectIndex(position);
                if (null != itemClickListener)
                    itemClickListener.onItemClick(position, data);
            }
        });
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same index always yields the same id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is only reused for
        // that same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 定义接口
    public interface onItemClickListener {
        void onItemClick(int position, UserHandBean bean);
    }

    public class HandViewHolder extends RecyclerView.ViewHolder {

        private RoundishImageView itemImage;
        private ImageView itemSelect;
        private TextView itemName;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);

            itemImage = itemView.findViewById(R.id.item_hand_image);
            itemSelect = itemView.findViewById(R.id.item_hand_select);
            itemName = itemView.findViewById(R.id.item_hand_name);
        }
    }
}
