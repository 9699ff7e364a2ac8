/*
 * Binds HandAccountBean records into a RecyclerView that can switch between list rows and a
 * two-column grid of covers. getItemViewType returns 1 in grid mode and 0 otherwise.
 * onCreateViewHolder inflates the matching holder for that type, and onBindViewHolder branches on
 * the holder's class to fill dates, name, images, the pin icon and the tag badges. setGridMode
 * changes the shared flag and refreshes the whole list so every item is rebuilt with the new type.
 * Clicks in either layout go to the listener set through setItemClickListener, with the position
 * captured at bind time.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;


public class UserPageHandAdapter extends BaseAdapter<RecyclerView.ViewHolder, HandAccountBean> {

    /**
     * Read by getItemViewType for every position, so all items share one layout at a time; false
     * selects the list layout.
     */
    private boolean gridMode = false;
    private OnItemClickListener itemClickListener;

    /**
     * Holder for list mode; views are looked up once here and reused each time the holder is
     * rebound.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layout;
        private TextView nameView;
        private TextView dateView;
        private TextView weekView;
        private ImageView headView;
        private ImageView sunView;
        private ImageView topView;
        private TextView tagView;
        private ImageView templateView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.account_item_layout);
            nameView = itemView.findViewById(R.id.account_item_name);
            weekView = itemView.findViewById(R.id.account_item_week);
            dateView = itemView.findViewById(R.id.account_item_date);
            sunView = itemView.findViewById(R.id.account_item_sun);
            headView = itemView.findViewById(R.id.account_item_head);
            topView = itemView.findViewById(R.id.iv_journal_top);
            tagView = itemView.findViewById(R.id.item_tag);
            templateView = itemView.findViewById(R.id.item_template);

            // Only the starting state; onBindViewHolder sets this view's visibility from
            // getTagState on every bind.
            templateView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for grid mode; the cover image gets explicit width and height on each bind rather
     * than from the layout file.
     */
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layout;
        private RoundishImageView image;
        private TextView nameView;
        private TextView timeView;
        private ImageView topView;
        private TextView tagView;
        private ImageView templateView;

        public GridItemViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_hand_image);
            nameView = itemView.findViewById(R.id.item_hand_name);
            timeView = itemView.findViewById(R.id.item_hand_time);
            layout = itemView.findViewById(R.id.item_layout);
            topView = itemView.findViewById(R.id.iv_journal_top);
            tagView = itemView.findViewById(R.id.item_tag);
            templateView = itemView.findViewById(R.id.item_template);

            templateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry returns early, so the holder keeps whatever it showed the last time it was
        // bound.
        HandAccountBean bean = getData().get(position);
        if (null == bean) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            try {
                // A createTime of 0 falls back to the current time. Any other value is multiplied
                // by 1000L, treating it as seconds, and the long literal makes the product a long.
                // For example, createTime 86400 becomes 86400000 ms.
                if (0 == bean.getCreateTime()) {
                    itemViewHolder.dateView.setText(TimeUtils.formatDate(TimeUtils.now(), "yyyy-MM-dd"));
                    // The weekday label comes from the same timestamp that is used for the date
                    // text.
                    itemViewHolder.weekView.setText(TimeUtils.getWeekText(TimeUtils.getDayOfWeek(TimeUtils.now())));
                } else {
                    itemViewHolder.dateView.setText(TimeUtils.formatDate(bean.getCreateTime() * 1000L, "yyyy-MM-dd"));
                    itemViewHolder.weekView.setText(TimeUtils.getWeekText(TimeUtils.getDayOfWeek(bean.getCreateTime() * 1000L)));
                }
            } catch (Exception e) {
                // A formatting failure is only printed, and the name and images below still bind
                // because they sit in a separate try.
                e.printStackTrace();
            }
            try {
                itemViewHolder.nameView.setText(bean.getName());
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.toImageUrl(bean.getIcon()), itemViewHolder.headView);
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.toImageUrl(bean.getSunIcon()), itemViewHolder.sunView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bean is stored on the clickable layout, so code that receives the view can read
            // it back with getTag.
            itemViewHolder.layout.setTag(bean);
            itemViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        // The position is the one captured when this listener was created at bind
                        // time, and it is passed on unchanged.
                        itemClickListener.onClick(v, position);
                    }
                }
            });

            // A topState of 0 hides the pin icon, and any other value shows it; both branches set
            // visibility so recycled rows do not keep old state.
            itemViewHolder.topView.setVisibility(bean.getTopState() == 0 ? View.GONE : View.VISIBLE);

            // A templateType of 2 shows the tag with the grey background, and 1 shows it with the
            // normal one. Any other value hides the tag.
            if (1 == bean.getTemplateType() || bean.getTemplateType() == 2) {
                itemViewHolder.tagView.setVisibility(View.VISIBLE);
                if (bean.getTemplateType() == 2) {
                    itemViewHolder.tagView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon_grey));
                } else {
                    itemViewHolder.tagView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon));
                }
            } else {
                itemViewHolder.tagView.setVisibility(View.GONE);
            }

            // A non-zero tagState shows the template view that the holder hid at creation.
            itemViewHolder.templateView.setVisibility(bean.getTagState() == 0 ? View.GONE : View.VISIBLE);

        } else {
            GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) holder;
            try {
                // Column width is the screen width minus four 10dp gaps, split in two. On a 1080px
                // screen at density 3 this is (1080 - 4 * 30) / 2 = 480. mWidth is a shared field
                // that is recomputed on every grid bind.
                mWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 10) * 4) / 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // fixed cover aspect ratio (width / height)
                mHeight = (int) (mWidth / 0.60211265f);
                // With mWidth 480, the int cast truncates 480 / 0.60211265 ≈ 797.2 to a height of
                // 797.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
                // Margins are 2.5dp on the left, top and right, and 1.5dp on the bottom.
                layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 2.5f);
                layoutParams.topMargin = DensityUtils.dpToPx(mContext, 2.5f);
                layoutParams.rightMargin = DensityUtils.dpToPx(mContext, 2.5f);
                layoutParams.bottomMargin = DensityUtils.dpToPx(mContext, 1.5f);

                // This inner try lets a failed date, name or image step still reach the size,
                // click and badge setup below.
                try {

                    if (0 == bean.getCreateTime()) {
                        gridItemViewHolder.timeView.setText(TimeUtils.formatDate(TimeUtils.now(), "yyyy-MM-dd"));
                    } else {
                        gridItemViewHolder.timeView.setText(TimeUtils.formatDate(bean.getCreateTime() * 1000L, "yyyy-MM-dd"));
                    }
                    gridItemViewHolder.nameView.setText(bean.getName());
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.toImageUrl(bean.getIcon()), gridItemViewHolder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The computed size is applied to the cover image even when the text binding above
                // threw.
                gridItemViewHolder.image.setLayoutParams(layoutParams);

                gridItemViewHolder.layout.setTag(bean);
                gridItemViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemClickListener) {
                            itemClickListener.onClick(v, position);
                        }
                    }
                });

                // The pin, tag and template rules are the same as in the list branch.
                gridItemViewHolder.topView.setVisibility(bean.getTopState() == 0 ? View.GONE : View.VISIBLE);

                if (1 == bean.getTemplateType() || bean.getTemplateType() == 2) {
                    gridItemViewHolder.tagView.setVisibility(View.VISIBLE);
                    if (bean.getTemplateType() == 2) {
                        gridItemViewHolder.tagView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon_grey));
                    } else {
                        gridItemViewHolder.tagView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon));
                    }
                } else {
                    gridItemViewHolder.tagView.setVisibility(View.GONE);
                }

                gridItemViewHolder.templateView.setVisibility(bean.getTagState() == 0 ? View.GONE : View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is taken from the parent here, and the bind code uses it for resources and
        // image loading.
        mContext = parent.getContext();
        // viewType 1 inflates the grid item, and every other value inflates the list item.
        if (1 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_page_hand_grid, parent, false);
            return new GridItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_page_hand_lay, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (gridMode) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * notifyDataSetChanged makes RecyclerView query the view type again, so existing holders are
     * replaced by the new layout.
     */
    public void setGridMode(boolean isGrid) {
        gridMode = isGrid;
        notifyDataSetChanged();
    }

    /**
     * Stored without checks; the click handlers skip the call while this is null.
     */
    public void setItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }
}
