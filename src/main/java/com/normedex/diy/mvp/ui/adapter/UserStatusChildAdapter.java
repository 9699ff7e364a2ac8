/*
 * Draws status options as equal-size cells with one selected index and an optional click listener.
 * Each bind sizes the cell background from the screen width, marks it selected when it matches
 * selectedPosition, and fills its icon and name. A click first moves the selection and then
 * reports the bean and its index to OnChildClickListener. An entry at index 0 with an empty icon
 * and name is shown as the user_status_no text without an icon.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserStatusBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class UserStatusChildAdapter extends BaseAdapter<UserStatusChildAdapter.UserStatusViewHolder, UserStatusBean> {

    /**
     * Starts at 0, so the first cell is marked selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private OnChildClickListener clickListener = null;

    public static class UserStatusViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout background;
        private ImageView icon;
        private TextView nameView;

        public UserStatusViewHolder(View itemView) {
            super(itemView);

            background = itemView.findViewById(R.id.item_bg_ll);
            icon = itemView.findViewById(R.id.item_image);
            nameView = itemView.findViewById(R.id.item_name);
        }
    }

    /**
     * A full refresh is used so that both the previously selected cell and the new one redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserStatusViewHolder holder, int position) {
        UserStatusBean bean = getData().get(position);
        if (null != bean) {
            // five cells per row, each with a fixed aspect ratio
            mWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 12) * 6) / 5;
            // On a 1080px screen at density 3, the width is (1080 - 6 * 36) / 5 = 172. The height
            // is then 172 / 1.0187794 ≈ 168.8, truncated to 168.
            mHeight = (int) (mWidth / 1.0187794f);
            // The cast requires item_bg_ll's parent in the item layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.background.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            holder.background.setLayoutParams(layoutParams);
            // Exactly one cell gets the selected state, the one whose index equals
            // selectedPosition; all others are reset to unselected.
            holder.background.setSelected(selectedPosition == position);

            // Only index 0 with both the icon and the name empty shows the text without an icon.
            // Empty values at other indexes still go through the image loader.
            if (position == 0 && StringUtils.isEmpty(bean.getIcon()) && StringUtils.isEmpty(bean.getName())) {
                holder.icon.setVisibility(View.GONE);
                holder.nameView.setText(R.string.user_status_no);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageWithPlaceholder(mContext, ImageLoader.toImageUrl(bean.getIcon()), holder.icon);
                holder.nameView.setText(bean.getName());
            }

            // Without a listener, a click does nothing, and the selection does not move either.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != clickListener) {
                        // The selection is updated before the callback, so the listener runs after
                        // the adapter has already marked the new cell.
                        setSelectedPosition(position);
                        clickListener.onChildClick(bean, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public UserStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_status_child, parent, false);
        return new UserStatusViewHolder(view);
    }

    public void setClickListener(OnChildClickListener l) {
        clickListener = l;
    }

    public interface OnChildClickListener {

        void onChildClick(UserStatusBean bean, int childPosition);
    }
}
