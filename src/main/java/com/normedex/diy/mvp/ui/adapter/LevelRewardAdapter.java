/*
 * Drives a level-reward list in three parts. Position 0 is a header that shows the user's level
 * badge, the experience still needed, the friend ranking and an experience bar; the last position
 * is a footer; every position in between is a reward row. Header and row content come from both
 * the data list and upgradeInfo, which setUpgradeInfo stores before redrawing everything. The
 * header's two icons report to LevelTopClickListener, and tapping the receive image of an
 * unclaimed reward reports the row position to OnItemClickListener. Any exception during binding
 * is printed, and the row keeps whatever it already showed.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.LevelRewardBean;
import com.normedex.diy.mvp.ui.entity.LevelUserUpgradeBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.LevelLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class LevelRewardAdapter extends BaseAdapter<RecyclerView.ViewHolder, LevelRewardBean> {
    private OnItemClickListener itemClickListener;
    /**
     * The user's current level and experience. Both the header and every reward row read it, so it
     * must be set before they bind.
     */
    private LevelUserUpgradeBean upgradeInfo;

    /**
     * Receives taps on the header's two icons.
     */
    private LevelRewardAdapter.LevelTopClickListener listener;

    public void setListener(LevelTopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    // 0: header, 1: reward row, 2: footer
    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked before the footer test, so a one-item list shows only a header.
        // Five items give the types 0, 1, 1, 1, 2.
        if (position == 0) {
            return 0;
        } else if (position == getData().size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            if (position == 0) {
                LevelRewardAdapter.LevelTopViewHolder levelTopViewHolder = (LevelRewardAdapter.LevelTopViewHolder) holder;
                // A null upgradeInfo makes this line throw, and the catch below leaves the header
                // unbound.
                levelTopViewHolder.level.setLevelImages(upgradeInfo.getIcon(), upgradeInfo.getFont());

                levelTopViewHolder.doubtImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        listener.onDoubtClick();
                    }
                });
                levelTopViewHolder.changeImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        listener.onChangeClick();
                    }
                });

                // A nextExp of 0 is treated as the top level. Otherwise the text shows nextExp
                // minus exp, so exp 120 with nextExp 200 gives 80.
                if (upgradeInfo.getNextExp() == 0) {
                    levelTopViewHolder.needExpText.setText("已达到最大等级");
                } else {
                    levelTopViewHolder.needExpText.setText("还需要" + (upgradeInfo.getNextExp() - upgradeInfo.getExp()) + "EXP升级");
                }

                // The doubled percent sign in the format produces a literal percent sign after the
                // value.
                levelTopViewHolder.friendsText.setText(String.format("已超越%s%%的好友", upgradeInfo.getBeyondFriendsPercent()));
                // Weights of the filled and the remaining part of the experience bar
                int exp = upgradeInfo.getExp();
                int needExp = upgradeInfo.getNextExp() - upgradeInfo.getExp();

                // At the top level the weights become 1000 to 1, so the filled part takes
                // 1000/1001 of the bar.
                if (upgradeInfo.getNextExp() == 0) {
                    exp = 1000;
                    needExp = 1;
                }
                // A zero width with a weight makes the parent LinearLayout split the space in
                // proportion. Exp 120 with needExp 80 fills 60% and leaves 40%.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, exp * 1.0F);
                levelTopViewHolder.haveExpText.setLayoutParams(params);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, needExp * 1.0F);
                levelTopViewHolder.noExpText.setLayoutParams(params1);
                // The label shows the real experience, not the 1000 used for the weights.
                levelTopViewHolder.haveExpText.setText(upgradeInfo.getExp() + "EXP");

            } else if (position != getData().size() - 1) {
                // Rows read the data at their own adapter position, so the list also holds entries
                // at the header and footer positions.
                final LevelRewardBean bean = getData().get(position);

                if (bean != null) {
                    LevelRewardViewHolder levelRewardViewHolder = (LevelRewardViewHolder) holder;
                    levelRewardViewHolder.level.setLevelImages(bean.getIcon(), bean.getFont());
                    // Reward type 0 shows the built-in gold icon with the bean's amount. Any other
                    // type loads its cover image and is labeled with a count of one.
                    if (bean.getRewardType() == 0) {
                        levelRewardViewHolder.cover.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_gold));
                        levelRewardViewHolder.name.setText(bean.getRewardName() + "x" + bean.getRewardNum());
                    } else {
                        ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getRewardCover()), levelRewardViewHolder.cover);
                        levelRewardViewHolder.name.setText(bean.getRewardName() + "x1");
                    }
                    // Level 1 rows hide the reward and both markers, leaving only the level badge.
                    if (bean.getLevel() == 1) {
                        levelRewardViewHolder.cover.setVisibility(View.GONE);
                        levelRewardViewHolder.name.setVisibility(View.GONE);
                        levelRewardViewHolder.receiveImage.setVisibility(View.GONE);
                        levelRewardViewHolder.nextImage.setVisibility(View.GONE);
                    } else {
                        levelRewardViewHolder.cover.setVisibility(View.VISIBLE);
                        levelRewardViewHolder.name.setVisibility(View.VISIBLE);
                        // Levels up to the user's level show the receive image, with received or
                        // claim art chosen by isReceived. For a user at level 5, level 5 shows
                        // that image, level 6 shows the next marker, and level 7 shows neither.
                        if (bean.getLevel() <= upgradeInfo.getLevel()) {
                            if (bean.getIsReceived() == 1) {
                                levelRewardViewHolder.receiveImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.levels_received));
                            } else {
                                levelRewardViewHolder.receiveImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.levels_receive));
                            }
                            levelRewardViewHolder.receiveImage.setVisibility(View.VISIBLE);
                            levelRewardViewHolder.nextImage.setVisibility(View.GONE);
                        } else {
                            if (bean.getLevel() == upgradeInfo.getLevel() + 1) {
                                levelRewardViewHolder.receiveImage.setVisibility(View.GONE);
                                levelRewardViewHolder.nextImage.setVisibility(View.VISIBLE);
                            } else {
                                levelRewardViewHolder.receiveImage.setVisibility(View.GONE);
                                levelRewardViewHolder.nextImage.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The handler is attached whether or not the image is visible. It reports only
                    // while isReceived is not 1, so taps on claimed rewards do nothing.
                    levelRewardViewHolder.receiveImage.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (bean.getIsReceived() != 1) {
                                itemClickListener.onClick(view, position);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The viewType values match getItemViewType. Any value other than 0 or 1 inflates the
        // footer layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.levels_top_layout, parent, false);
            return new LevelRewardAdapter.LevelTopViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_reward, parent, false);
            return new LevelRewardAdapter.LevelRewardViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_level_reward_bottom, parent, false);
            return new LevelRewardAdapter.LevelBottomViewHolder(view);
        }

    }

    /**
     * Header views. haveExpText and noExpText are the two weighted halves of the experience bar.
     */
    public static class LevelTopViewHolder extends RecyclerView.ViewHolder {
        public LevelLayout level;
        public ImageView doubtImage, changeImage;
        public TextView needExpText, friendsText, haveExpText, noExpText;

        public LevelTopViewHolder(@NonNull View itemView) {
            super(itemView);
            doubtImage = itemView.findViewById(R.id.image_doubt);
            changeImage = itemView.findViewById(R.id.image_change);
            level = itemView.findViewById(R.id.level);
            needExpText = itemView.findViewById(R.id.tv_need_exp);
            friendsText = itemView.findViewById(R.id.beyond_friends);
            haveExpText = itemView.findViewById(R.id.tv_have_exp);
            noExpText = itemView.findViewById(R.id.tv_no_exp);
        }
    }

    public static class LevelRewardViewHolder extends RecyclerView.ViewHolder {
        public LevelLayout level;
        public ImageView cover, receiveImage, nextImage;
        public TextView name;

        public LevelRewardViewHolder(@NonNull View itemView) {
            super(itemView);
            level = itemView.findViewById(R.id.level);
            cover = itemView.findViewById(R.id.reward_cover);
            name = itemView.findViewById(R.id.reward_name);
            receiveImage = itemView.findViewById(R.id.levels_receive);
            nextImage = itemView.findViewById(R.id.level_next);
        }
    }

    /**
     * Footer view. Its text is not touched by onBindViewHolder.
     */
    public static class LevelBottomViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public LevelBottomViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * A full redraw is needed because the header and every reward row depend on this value.
     */
    public void setUpgradeInfo(LevelUserUpgradeBean upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        notifyDataSetChanged();

    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the screen to handle the header's two icons.
     */
    public interface LevelTopClickListener {
        void onDoubtClick();

        void onChangeClick();
    }
}
