/*
 * Lists users with an avatar, a nickname, a level, an optional status badge and a follow button
 * whose label and selected state come from each user's follow state. Two optional UserItemListener
 * callbacks receive taps: one for the follow button and one for the whole row, and each gets the
 * user and a position read at tap time. listType and showMutual choose between two label sets and
 * are read on every bind, so a change reaches only rows that are bound afterwards. The follow
 * button is hidden on the signed-in user's own entry.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.UserItemListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LevelLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class FocusFAdapter extends BaseAdapter<FocusFAdapter.FocusFViewHolder, UserBean> {

    /**
     * Receives taps on the row itself; if it is null, row taps do nothing.
     */
    private UserItemListener itemClickListener;
    /**
     * Receives taps on the follow button only.
     */
    private UserItemListener focusClickListener;

    //列表类型
    private int listType = 0;
    /**
     * This flag only matters when listType is 1, where it switches the button to the follow-back
     * label set.
     */
    private boolean showMutual = false;

    public void setItemClickListener(UserItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFocusClickListener(UserItemListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setShowMutual(boolean showMutual) {
        this.showMutual = showMutual;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull FocusFViewHolder holder, int position) {
        UserBean user = getData().get(position);
        if (user != null) {
            holder.avatar.bindData(user.getAvatar(), user.getAvatarPendant(), holder.avatar, HeadPendantRelativeLayout.ViewType.relativeLayout);
            // In follow-back mode, states -1 and 0 show the follow-back label unselected, and
            // states 1 and 2 share one selected label. Any other state falls to default and keeps
            // the text and selection from the row's earlier bind.
            if (1 == listType && showMutual) {
                switch (user.getFollowState()) {
                    case -1:
                    case 0:
                        holder.focus.setText(R.string.square_focus_back);
                        holder.focus.setSelected(false);
                        break;
                    case 1:
                    case 2:
                        holder.focus.setText(R.string.square_focus_a);
                        holder.focus.setSelected(true);
                        break;
                    default:
                        break;
                }
            } else {
                // Otherwise states 1 and 2 each get their own selected label. For example, state 2
                // shows square_focus_a in both modes, but state 1 shows square_focus_s here.
                switch (user.getFollowState()) {
                    case -1:
                    case 0:
                        holder.focus.setText(R.string.square_focus);
                        holder.focus.setSelected(false);
                        break;
                    case 1:
                        holder.focus.setText(R.string.square_focus_s);
                        holder.focus.setSelected(true);
                        break;
                    case 2:
                        holder.focus.setText(R.string.square_focus_a);
                        holder.focus.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
            holder.name.setText(user.getNickname());
            // The button is hidden when the stored user id equals this entry's id number.
            // INVISIBLE keeps the button's space, so the row's layout does not shift.
            holder.focus.setVisibility(UserPrefs.getUserId() == user.getIdNum() ? View.INVISIBLE : View.VISIBLE);
            //设置等级
            try {
                // An exception from setting the level is only logged, so the rest of the row still
                // binds.
                FocusFViewHolder.getLevelLayout(holder).setData(user.getUser_exp());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置状态
            if (user.getStatus_tab() == null) {
                FocusFViewHolder.getStatusLayout(holder).setVisibility(View.GONE);
            } else {
                // The badge is shown when at least one of icon and name is non-empty. An empty
                // icon is still passed to ImageLoader, and an empty name sets empty text.
                if (StringUtils.isEmpty(user.getStatus_tab().getIcon()) && StringUtils.isEmpty(user.getStatus_tab().getName())) {
                    FocusFViewHolder.getStatusLayout(holder).setVisibility(View.GONE);
                } else {
                    FocusFViewHolder.getStatusLayout(holder).setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.getUrl(user.getStatus_tab().getIcon()), FocusFViewHolder.getStatusIcon(holder));
                    FocusFViewHolder.getStatusText(holder).setText(user.getStatus_tab().getName());
                }
            }
            holder.focus.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (focusClickListener != null) {
                        // getLayoutPosition is read when the button is tapped, so the listener
                        // gets the row's current place in the layout and not its position at bind
                        // time.
                        focusClickListener.onItemClick(user, holder.getLayoutPosition());
                    }
                }
            });
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (itemClickListener != null) {
                        // The row tap uses getAdapterPosition instead. It reflects pending adapter
                        // updates and can be NO_POSITION (-1) while the item is being removed.
                        itemClickListener.onItemClick(user, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public FocusFViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ff_view, viewGroup, false);
        return new FocusFViewHolder(item);
    }

    public static class FocusFViewHolder extends RecyclerView.ViewHolder {

        public HeadPendantRelativeLayout avatar;
        public TextView name;
        public TextView sign;
        public TextView focus;

        //个人状态
        private LinearLayout statusLayout;
        private ImageView statusIcon;
        private TextView statusText;
        private LevelLayout levelLayout;

        public FocusFViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            sign = itemView.findViewById(R.id.item_sign);
            focus = itemView.findViewById(R.id.item_focus);
            statusLayout = itemView.findViewById(R.id.item_status_layout);
            statusIcon = itemView.findViewById(R.id.item_status_iv);
            statusText = itemView.findViewById(R.id.item_status_tv);
            levelLayout = itemView.findViewById(R.id.level);
        }

        /**
         * These static accessors hand the adapter the holder's private views. Each returns the
         * field as found in the constructor, which is null if the row layout lacks that id.
         */
        static LinearLayout getStatusLayout(FocusFViewHolder holder) {
            return holder.statusLayout;
        }

        static ImageView getStatusIcon(FocusFViewHolder holder) {
            return holder.statusIcon;
        }

        static TextView getStatusText(FocusFViewHolder holder) {
            return holder.statusText;
        }

        static LevelLayout getLevelLayout(FocusFViewHolder holder) {
            return holder.levelLayout;
        }
    }


}
