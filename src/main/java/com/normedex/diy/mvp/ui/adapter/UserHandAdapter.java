/*
 * Lists UserHandBean cards followed by one extra "add new" tile, so the adapter has one more row
 * than its data. getItemViewType marks the last position as TYPE_ADD, and onCreateViewHolder
 * inflates a separate layout for it. onBindViewHolder sizes both kinds of card the same way, from
 * the screen width and the height of the RecyclerView passed to setRecyclerView, which must be set
 * before any bind. Clicks on the add tile, a card or its settings icon all go to one
 * OnItemClickListener with the clicked view and the position.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class UserHandAdapter extends BaseAdapter<RecyclerView.ViewHolder, UserHandBean> {

    /**
     * Card size in pixels, recomputed on every bind; viewHeight is the height available inside the
     * list.
     */
    private int mWidth = 0, mHeight = 0, viewHeight = 0;
    public final static int TYPE_ADD = 111;
    public final static int TYPE_NORMAL = 222;
    private OnItemClickListener onItemClickListener;
    /**
     * Must be set before binding, because onBindViewHolder reads its height.
     */
    private RecyclerView recyclerView;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_ADD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_hand_add, parent, false);
            return new AddNewViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_hand, parent, false);
            return new HandViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cards may use the list height minus a 30dp margin. Width is 70% of the screen with a
        // fixed width/height ratio of 0.79545456, so a 1080px screen gives 756 x 950. If the list
        // is 900px tall and dp2px(30) = 90, viewHeight is 810. Height is then capped to 810 and
        // width shrinks to 644 to keep the ratio.
        viewHeight = recyclerView.getHeight() - DensityUtils.dp2px(30);
        mWidth = (int) (DensityUtils.getScreenWidth(mContext) * 0.7);
        mHeight = (int) (mWidth / 0.79545456f);
        if (mHeight > viewHeight) {
            mHeight = viewHeight;
            mWidth = (int) (mHeight * 0.79545456f);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth, mHeight);
        // The add tile sits at position getData().size(), past the end of the data, so this branch
        // never reads a bean.
        if (holder instanceof AddNewViewHolder) {
            AddNewViewHolder addHolder = (AddNewViewHolder) holder;
            addHolder.addNewLayout.setLayoutParams(lp);
            addHolder.addNewLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
        } else {
            // Errors here, including running out of memory while binding, are printed and the row
            // is left partly bound.
            try {
                UserHandBean data = getData().get(position);
                HandViewHolder handHolder = (HandViewHolder) holder;
                handHolder.userHandLayout.setLayoutParams(lp);
                handHolder.userHandBgImg.setCornerRadius(DensityUtils.dp2px(12));
                // The bean is stored as a tag on both click targets so the listener can read it
                // from the clicked view. The view passed to onClick tells the settings icon and
                // the card apart.
                handHolder.userHandSettingImg.setTag(data);
                handHolder.userHandSettingImg.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(v, position);
                        }
                    }
                });
                handHolder.userHandLayout.setTag(data);
                handHolder.userHandLayout.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(v, position);
                        }
                    }
                });
                handHolder.name.setText(data.getName());
                handHolder.number.setText(String.format(mContext.getResources().getString(R.string.add_hand_num), data.getCount() + ""));
                // Type 1 is labelled public; every other value is labelled private.
                if (data.getType() == 1) {
                    handHolder.type.setText(R.string.add_hand_public);
                } else {
                    handHolder.type.setText(R.string.add_hand_private);
                }
                GlideUtils.getInstance().glideLoad(mContext, GlideUtils.getHttpUrl(data.getCover()),
                        handHolder.userHandBgImg);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add tile; with empty data that is position 0, and it is
        // the only row.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add tile.
        return getData().size() + 1;
    }

    private class AddNewViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout addNewLayout;

        public AddNewViewHolder(View view) {
            super(view);
            addNewLayout = view.findViewById(R.id.user_hand_add_item_layout);
        }
    }

    private class HandViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout userHandLayout;
        private ImageView userHandSettingImg;
        private RoundishImageView userHandBgImg;
        private TextView name, number, type;

        public HandViewHolder(View view) {
            super(view);
            userHandLayout = view.findViewById(R.id.user_hand_item_layout);
            userHandBgImg = view.findViewById(R.id.user_hand_item_bg);
            userHandSettingImg = view.findViewById(R.id.user_hand_item_setting);
            name = view.findViewById(R.id.user_hand_item_name);
            number = view.findViewById(R.id.user_hand_item_num);
            type = view.findViewById(R.id.user_hand_item_type);
        }
    }

}
