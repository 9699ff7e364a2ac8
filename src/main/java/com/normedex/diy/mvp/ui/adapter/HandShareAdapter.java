/*
 * Lists HandAccountBean journals either as full-width rows or as a two-column grid, chosen for the
 * whole adapter by gridMode. getItemViewType returns 1 in grid mode and 0 otherwise,
 * onCreateViewHolder inflates the matching layout and holder class, and onBindViewHolder branches
 * on the holder class to fill it. Both layouts show journal name, cover image, author avatar with
 * pendant, author name, pinned marker and a status label, and both open WorldDetailsActivity for
 * the journal or the author's home page on tap. mContext is captured when holders are created and
 * reused for image loading, sizing and navigation.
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

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StatusTextUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;


import java.util.List;

public class HandShareAdapter extends BaseAdapter<RecyclerView.ViewHolder, HandAccountBean> {

    /**
     * All rows share one type at any moment, e.g. gridMode true gives type 1 for every position,
     * so switching modes changes every row together.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (gridMode) {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture this bean, so each tap acts on the journal and author
        // bound to that row.
        HandAccountBean user = getData().get(position);
        if (user == null) {
            return;
        }
        // Holders are only ever created as ItemViewHolder or GridItemViewHolder, so anything that
        // is not the list holder is cast to the grid holder.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A top value of 0 hides the pinned marker; any other value shows it.
            ItemViewHolder.getJournalTop(itemViewHolder).setVisibility(user.getTop() == 0 ? View.GONE : View.VISIBLE);
            // The journal's creation time (seconds), formatted yyyy-MM-dd.
            ItemViewHolder.getTime(itemViewHolder).setText(TimeUtils.formatTime(user.getCreateTime() * 1000L,"yyyy-MM-dd"));
            ItemViewHolder.getJournalName(itemViewHolder).setText(user.getName());
            ImageLoader.getInstance().loadImage(
                    mContext,
                    ImageLoader.getFullUrl(user.getImageUrl()),
                    ItemViewHolder.getJournalImage(itemViewHolder)
            );
            ItemViewHolder.getHead(itemViewHolder).bindData(user.getAvatar(),user.getAvatarPendant(),ItemViewHolder.getHead(itemViewHolder), HeadPendantRelativeLayout.ViewType.linearLayout);
            ItemViewHolder.getName(itemViewHolder).setText(user.getDisplayName());
            // The label text is set for every status; the visibility check below decides whether
            // it is shown.
            ItemViewHolder.getJournalMantle(itemViewHolder).setText(StatusTextUtils.getStatusText(user.getStatus()));
            //隐藏状态
            if (user.getStatus() != 1&&user.getStatus() !=-1) {
                ItemViewHolder.getJournalMantle(itemViewHolder).setVisibility(View.VISIBLE);
            }else {
                ItemViewHolder.getJournalMantle(itemViewHolder).setVisibility(View.GONE);
            }


            //进入详情
            ItemViewHolder.getLayLayout(itemViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorldDetailsActivity.start(mContext,user.getId());
                }
            });
            //进入主页
            ItemViewHolder.getHeadLayout(itemViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看用户信息
                    if (user.getIdNum() == 0) {
                        ToastUtils.show("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(mContext, user.getUser(), user.getIdNum());
                }
            });
        }else {
            GridItemViewHolder itemViewHolder = (GridItemViewHolder) holder;
            // Cell width is half of the screen after removing 40dp, e.g. a 1080px screen at
            // density 3 gives (1080 - 120) / 2 = 480; if measuring throws, mWidth keeps the value
            // from the previous bind.
            try {
                int pad = DensityUtils.dp2px(mContext,40);
                int width = (DensityUtils.getScreenWidth(mContext) - pad) / 2;
                mWidth =  width;
            }catch (Exception e){
                e.printStackTrace();
            }
            // Height is width divided by the fixed ratio and truncated to int, e.g. 480 /
            // 0.56393445 ≈ 851.17, giving 851px.
            mHeight = (int)(mWidth/0.56393445f);
            // New params replace the cover image's layout on every bind, sized from mWidth and
            // mHeight with 2dp margins on top, left and right and none at the bottom.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(mWidth, mHeight);
            layoutParams.topMargin = DensityUtils.dp2px(mContext,2);
            layoutParams.leftMargin = DensityUtils.dp2px(mContext,2);
            layoutParams.rightMargin = DensityUtils.dp2px(mContext,2);
            GridItemViewHolder.getJournalImage(itemViewHolder).setLayoutParams(layoutParams);
            GridItemViewHolder.getJournalName(itemViewHolder).setText(user.getName());
            ImageLoader.getInstance().loadImage(
                    mContext,
                    ImageLoader.getFullUrl(user.getImageUrl()),
                    GridItemViewHolder.getJournalImage(itemViewHolder)
            );
            GridItemViewHolder.getHead(itemViewHolder).bindData(user.getAvatar(),user.getAvatarPendant(),GridItemViewHolder.getHead(itemViewHolder), HeadPendantRelativeLayout.ViewType.linearLayout);
            GridItemViewHolder.getName(itemViewHolder).setText(user.getDisplayName());
            GridItemViewHolder.getJournalTop(itemViewHolder).setVisibility(user.getTop() == 0 ? View.GONE : View.VISIBLE);
            GridItemViewHolder.getJournalMantle(itemViewHolder).setText(StatusTextUtils.getStatusText(user.getStatus()));

            //隐藏状态
            if (user.getStatus() == 1|| user.getStatus() == -1|| user.getStatus() == -2) {
                GridItemViewHolder.getJournalMantle(itemViewHolder).setVisibility(View.GONE);
            }else {
                GridItemViewHolder.getJournalMantle(itemViewHolder).setVisibility(View.VISIBLE);
            }

            //进入详情
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorldDetailsActivity.start(mContext,user.getId());
                }
            });
            //进入主页
            GridItemViewHolder.getHeadLayout(itemViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看用户信息
                    if (user.getIdNum() == 0) {
                        ToastUtils.show("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(mContext, user.getUser(), user.getIdNum());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        // Type 1 comes from getItemViewType in grid mode; every other type falls back to the list
        // layout.
        if (i == 1) {
            View holder= LayoutInflater.from(mContext).inflate(R.layout.item_hand_share_grid, viewGroup, false);
            return new GridItemViewHolder(holder);
        }else {
            View holder = LayoutInflater.from(mContext).inflate(R.layout.item_hand_share_lay, viewGroup, false);
            return new ItemViewHolder(holder);
        }
    }

    /**
     * Rebinds every row from the adapter's current data.
     */
    public void updateList(List<HandAccountBean> list){
        notifyDataSetChanged();
    }

    /**
     * Read by getItemViewType; the default false means the list layout.
     */
    private boolean gridMode = false;

    /**
     * notifyDataSetChanged makes RecyclerView query view types again, so rows are rebound with
     * holders of the new type.
     */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        notifyDataSetChanged();
    }

    private OnItemClickListener actionListener;

    public void setActionListener(OnItemClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * List-layout views looked up once per inflated row; the static getters let the adapter reach
     * the private fields.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layLayout;
        private LinearLayout headLayout;
        private HeadPendantRelativeLayout head;
        private TextView name;
        private TextView journalName;
        private TextView time;
        private TextView journalMantle;
        private RoundishImageView journalImage;
        private ImageView journalTop;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            layLayout = itemView.findViewById(R.id.item_lay_layout);
            headLayout = itemView.findViewById(R.id.item_head_layout);
            head = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            journalName = itemView.findViewById(R.id.item_journal_name);
            time = itemView.findViewById(R.id.item_time);
            journalMantle = itemView.findViewById(R.id.item_journal_mantle);
            journalImage = itemView.findViewById(R.id.item_journal_image);
            journalTop = itemView.findViewById(R.id.item_journal_top);
        }

        static HeadPendantRelativeLayout getHead(ItemViewHolder itemViewHolder) {
            return itemViewHolder.head;
        }

        static LinearLayout getHeadLayout(ItemViewHolder itemViewHolder) {
            return itemViewHolder.headLayout;
        }

        static RoundishImageView getJournalImage(ItemViewHolder itemViewHolder) {
            return itemViewHolder.journalImage;
        }

        static TextView getJournalName(ItemViewHolder itemViewHolder) {
            return itemViewHolder.journalName;
        }

        static LinearLayout getLayLayout(ItemViewHolder itemViewHolder) {
            return itemViewHolder.layLayout;
        }

        static TextView getJournalMantle(ItemViewHolder itemViewHolder) {
            return itemViewHolder.journalMantle;
        }

        static TextView getName(ItemViewHolder itemViewHolder) {
            return itemViewHolder.name;
        }

        static TextView getTime(ItemViewHolder itemViewHolder) {
            return itemViewHolder.time;
        }

        static ImageView getJournalTop(ItemViewHolder itemViewHolder) {
            return itemViewHolder.journalTop;
        }
    }

    /**
     * Grid counterpart of ItemViewHolder without the time view or a separate row container, since
     * the grid cell's itemView is the tap target.
     */
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout headLayout;
        private HeadPendantRelativeLayout head;
        private TextView name;
        private TextView journalName;
        private TextView journalMantle;
        private RoundishImageView journalImage;
        private ImageView journalTop;


        public GridItemViewHolder(@NonNull View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.item_head_layout);
            head = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            journalName = itemView.findViewById(R.id.item_journal_name);
            journalMantle = itemView.findViewById(R.id.item_journal_mantle);
            journalImage = itemView.findViewById(R.id.item_journal_image);
            journalTop = itemView.findViewById(R.id.item_journal_top);
        }

        static HeadPendantRelativeLayout getHead(GridItemViewHolder gridItemViewHolder) {
            return gridItemViewHolder.head;
        }

        static LinearLayout getHeadLayout(GridItemViewHolder gridItemViewHolder) {
            return gridItemViewHolder.headLayout;
        }

        static RoundishImageView getJournalImage(GridItemViewHolder gridItemViewHolder) {
            return gridItemViewHolder.journalImage;
        }

        static TextView getJournalName(GridItemViewHolder gridItemViewHolder) {
            return gridItemViewHolder.journalName;
        }

        static TextView getJournalMantle(GridItemViewHolder gridItemViewHolder) {
            return gridItemViewHolder.journalMantle;
        }

        static TextView getName(GridItemViewHolder gridItemViewHolder) {
            return gridItemViewHolder.name;
        }

        static ImageView getJournalTop(GridItemViewHolder gridItemViewHolder) {
            return gridItemViewHolder.journalTop;
        }
    }

}
