/*
 * Shows the user's hand accounts either as list rows or as grid cards, switched with setGrid. In
 * edit mode every row shows a checkbox. Checking it writes the selected state back into the
 * entity, so a caller can collect the selection from the data list. The share icon, move icon, row
 * body and grid card all report through the one OnItemClickListener with the bound position, and
 * each carries its entity as a tag. Calling setGrid or setEditMode triggers a full refresh, so
 * every visible row is rebound under the new mode.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.util.List;

public class HandAccountAdapter extends BaseAdapter<RecyclerView.ViewHolder, HandAccountBean> {

    private OnItemClickListener onItemClickListener;
    /**
     * Decides the view type for every row at once, because getItemViewType reads only this flag.
     */
    private boolean isGrid = false;
    /**
     * When true, the checkboxes show, and in list rows the share and move icons are disabled.
     */
    boolean mEditMode = false;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void notifyAdapter(List<HandAccountBean> mAccountList) {
        // Rebinds every row from the adapter's own data, reached through getData().
        notifyDataSetChanged();
    }

    public void setEditMode(boolean isEdit) {
        this.mEditMode = isEdit;
        notifyDataSetChanged();
    }

    public void setGrid(boolean grid) {
        isGrid = grid;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // View type 1 is the grid card and any other value is the list row, matching the 1 or 0
        // from getItemViewType.
        if (viewType == 1) {
            return new GridItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_hand_grid, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_hand_lay, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isGrid ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HandAccountBean entity = getData().get(position);
        // The holder's class, not the current isGrid flag, picks which branch binds it.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            if (mEditMode) {
                itemHolder.itemBox.setVisibility(View.VISIBLE);
            } else {
                itemHolder.itemBox.setVisibility(View.GONE);
            }
            // A holder marked this way is not put back in the pool for reuse at another position.
            itemHolder.setIsRecyclable(false);
            if (null != entity) {
                // Selection is shown through the checked state, which the listener below also
                // writes back to the entity.
                if (entity.isSelect()) {
                    itemHolder.itemBox.setChecked(true);
                } else {
                    itemHolder.itemBox.setChecked(false);
                }
                try {
                    // updated_at is treated as seconds and scaled to milliseconds, so 1500000000
                    // becomes 1500000000000 before formatting.
                    itemHolder.accountItemDateTxt.setText(DateUtils.millis2String(entity.getUpdated_at() * 1000L, "yyyy-MM-dd"));
                    // The weekday label is derived from the same timestamp formatted with the
                    // default pattern of millis2String.
                    itemHolder.accountItemWeekTxt.setText(DateUtils.getWeek(DateUtils.millis2String(entity.getUpdated_at() * 1000L)));
                    itemHolder.accountItemNameTxt.setText(entity.getName());
                    // Any exception from the date, name or image steps is caught here, so the
                    // enable states and listeners below are still set.
                    GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(entity.getCover()), itemHolder.itemHeadImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // While editing, the share and move icons are disabled, so they do not respond to
                // taps.
                if (mEditMode) {
                    itemHolder.itemShareImg.setEnabled(false);
                    itemHolder.itemMoveImg.setEnabled(false);
                } else {
                    itemHolder.itemShareImg.setEnabled(true);
                    itemHolder.itemMoveImg.setEnabled(true);
                }
                itemHolder.itemShareImg.setTag(entity);
                // The share icon, move icon and row body all call the same onClick with the same
                // position, so the receiver tells them apart by view id.
                itemHolder.itemShareImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(view, position);
                        }
                    }
                });
                itemHolder.itemMoveImg.setTag(entity);
                itemHolder.itemMoveImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(view, position);
                        }
                    }
                });
                itemHolder.accountItemLaout.setTag(entity);
                itemHolder.accountItemLaout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(view, position);
                        }
                    }
                });
                // The listener is attached after setChecked, so setting the checked state during
                // binding does not call this new listener.
                itemHolder.itemBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Keeps the entity's selection in step with the box, so the selected state
                        // survives a rebind.
                        if (b) {
                            entity.setSelect(true);
                        } else {
                            entity.setSelect(false);
                        }
                    }
                });
            }
        } else {
            // Any holder that is not a list row is cast to a grid card here.
            GridItemViewHolder gridHolder = (GridItemViewHolder) holder;
            if (mEditMode) {
                gridHolder.itemBox.setVisibility(View.VISIBLE);
            } else {
                gridHolder.itemBox.setVisibility(View.GONE);
            }

            // Grid cards are also kept out of reuse, the same as list rows.
            gridHolder.setIsRecyclable(false);
            if (null != entity) {
                if (entity.isSelect()) {
                    gridHolder.itemBox.setChecked(true);
                } else {
                    gridHolder.itemBox.setChecked(false);
                }
                try {
                    gridHolder.itemDateTxt.setText(DateUtils.millis2String(entity.getUpdated_at() * 1000L, "yyyy-MM-dd"));
                    gridHolder.itemNameTxt.setText(entity.getName());
                    GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(entity.getCover()), gridHolder.itemImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                gridHolder.gridLayout.setTag(entity);
                // Grid cards use OnMultiClickListener, while list rows use plain click listeners.
                // The card has no share or move icons, so the card itself is the only tap target
                // besides the checkbox.
                gridHolder.gridLayout.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(v, position);
                        }
                    }
                });
                // Like the list row, it writes the checked state back to the entity.
                gridHolder.itemBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            entity.setSelect(true);
                        } else {
                            entity.setSelect(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Views of one list row, found by id in item_user_hand_lay.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout accountItemLaout;
        private TextView accountItemWeekTxt;
        private TextView accountItemNameTxt;
        private TextView accountItemDateTxt;
        private RelativeLayout rlItem;
        private ImageView itemHeadImg;
        private ImageView itemMoveImg;
        private ImageView itemShareImg;
        private CheckBox itemBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            accountItemLaout = itemView.findViewById(R.id.account_item_layout);
            accountItemNameTxt = itemView.findViewById(R.id.account_item_name);
            accountItemWeekTxt = itemView.findViewById(R.id.account_item_week);
            accountItemDateTxt = itemView.findViewById(R.id.account_iten_date);

            itemMoveImg = itemView.findViewById(R.id.account_item_move);
            itemShareImg = itemView.findViewById(R.id.account_item_share);
            itemBox = itemView.findViewById(R.id.account_item_checkbox);
            rlItem = itemView.findViewById(R.id.rl_item);
            itemHeadImg = itemView.findViewById(R.id.account_item_head);
        }
    }

    /**
     * Views of one grid card, found by id in item_user_hand_grid.
     */
    public class GridItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout gridLayout;
        private TextView itemNameTxt;
        private TextView itemDateTxt;
        private CheckBox itemBox;
        private ImageView itemImg;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            gridLayout = itemView.findViewById(R.id.item_hand_grid_layout);
            itemNameTxt = itemView.findViewById(R.id.account_name);
            itemDateTxt = itemView.findViewById(R.id.account_date);
            itemBox = itemView.findViewById(R.id.account_checkbox);
            itemImg = itemView.findViewById(R.id.account_img);
        }
    }
}
