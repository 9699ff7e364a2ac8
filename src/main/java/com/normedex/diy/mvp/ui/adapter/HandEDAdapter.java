/*
 * Lists UserHandBean items with a cover image, a name, a count and a public or private label, and
 * marks one row as selected. Rows are bound with the Context saved from the parent in
 * onCreateViewHolder, so binding relies on that call having run first. A click moves the selection
 * and calls the listener, but only when a listener has been set; with none set, clicks change
 * nothing.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class HandEDAdapter extends BaseAdapter<HandEDAdapter.ItemViewHolder, UserHandBean> {

    /**
     * Selected position, 0 at start; only setSelectIndex changes it.
     */
    private int selectIndex = 0;
    private onItemClickListener itemClickListener;

    public void setSelectIndex(int selectIndex) {
        // Redraws every row so the mark leaves the old row and appears on the new one.
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here for onBindViewHolder, which uses it for the string resources and the image
        // load.
        mContext = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hand_ed_book, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final UserHandBean bean = getData().get(position);
        if (null == bean) {
            return;
        }

        // INVISIBLE keeps the mark's space, so the row size does not change with selection.
        holder.itemSelect.setVisibility(selectIndex == position ? View.VISIBLE : View.INVISIBLE);
        holder.name.setText(bean.getName());
        // The count is turned into text and put into the add_hand_num format string; for example,
        // a count of 5 fills the placeholder with "5".
        holder.number.setText(String.format(mContext.getResources()
                .getString(R.string.add_hand_num), bean.getCount() + ""));
        // Only type 1 shows the public label; any other value, 0 included, shows the private
        // label.
        if (bean.getType() == 1) {
            holder.type.setText(R.string.add_hand_public);
        } else {
            holder.type.setText(R.string.add_hand_private);
        }

        // Load errors, OutOfMemoryError included, are printed and skipped so the rest of the row
        // still binds.
        try {
            GlideUtils.getInstance().glideLoad(mContext, GlideUtils.getHttpUrl(bean.getCover()),
                    holder.userHandBgImg);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // 设置item点击事件
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With no listener set, a tap leaves the selection where it was.
                if (null != itemClickListener) {
                    setSelectIndex(position);
                    itemClickListener.onItemClick(position, bean);
                }
            }
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout userHandLayout;
        private RoundishImageView userHandBgImg;
        private ImageView itemSelect;
        private TextView name, number, type;

        public ItemViewHolder(View view) {
            super(view);
            userHandLayout = view.findViewById(R.id.user_hand_item_layout);
            userHandBgImg = view.findViewById(R.id.user_hand_item_bg);
            itemSelect = view.findViewById(R.id.item_hand_select);
            name = view.findViewById(R.id.user_hand_item_name);
            number = view.findViewById(R.id.user_hand_item_num);
            type = view.findViewById(R.id.user_hand_item_type);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 定义接口
    public interface onItemClickListener {
        void onItemClick(int position, UserHandBean bean);
    }
}
