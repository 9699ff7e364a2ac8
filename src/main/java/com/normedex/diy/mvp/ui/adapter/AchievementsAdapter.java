/*
 * Renders an achievement list in which each row shows an icon, a name with a Roman-numeral level,
 * progress text and a two-segment progress bar, plus an expandable description. Tapping a row's
 * title expands that row, collapses every other row, and redraws the whole list. When the
 * completed count reaches the next target, a row shows an unlock button at level 0 or an upgrade
 * button otherwise, and each button reports the row position to OnAchievementListener. When
 * showPending is true, a pending text takes the place of those buttons and their taps are ignored.
 * Rows with a level above zero use colored drawables, and all other rows use gray ones.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.annotation.SuppressLint;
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
import com.normedex.diy.mvp.ui.entity.AchievementsBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class AchievementsAdapter extends BaseAdapter<AchievementsAdapter.AchievementsViewHolder, AchievementsBean> {

    /**
     * The unlock and upgrade click handlers call this listener directly, so it must be set before
     * those buttons can be tapped.
     */
    private OnAchievementListener listener;
    /**
     * This flag is read at bind time and at click time. setShowPending does not refresh the rows,
     * so the caller has to notify the adapter for visible rows to change.
     */
    private boolean showPending = false;

    @NonNull
    @Override
    public AchievementsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binding uses mContext to load images and read resources, so it must be set here first.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievements, parent, false);
        return new AchievementsViewHolder(itemView);
    }

    public void setListener(OnAchievementListener listener) {
        this.listener = listener;
    }

    public void setShowPending(boolean showPending) {
        this.showPending = showPending;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @SuppressLint("RecyclerView") @Override
    public void onBindViewHolder(@NonNull AchievementsViewHolder holder, int position) {
        // A null bean skips the whole bind, and a recycled holder keeps its old content.
        AchievementsBean bean = getData().get(position);
        if (bean != null) {
            try {
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.tagText.setVisibility(View.GONE);
                // The bean's isExpend flag sets the expand area's final visibility, overriding the
                // VISIBLE value set two lines above.
                holder.expandLayout.setVisibility(bean.isExpend() ? View.VISIBLE: View.GONE);
                // The loop compares each index with the position captured at bind time. The tapped
                // row flips its own flag and every other row is set to false, so at most one row
                // is open. For example, with three rows and row 0 open, tapping row 2 gives false,
                // false, true, and tapping row 2 again gives all false.
                holder.titleLayout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        for (int i=0; i<getData().size(); i++) {
                            if (i == position) {
                                if (bean.isExpend()) {
                                    getData().get(i).setExpend(false);
                                } else {
                                    getData().get(position).setExpend(true);
                                }
                            } else {
                                getData().get(i).setExpend(false);
                            }
                        }
                        // Every row is rebound so that arrows, backgrounds and expand areas match
                        // the new flags.
                        notifyDataSetChanged();
                    }
                });

                // 图标
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getLevel() > 0 ? bean.getIcon(): bean.getHibernate_icon()), holder.iconImage);
                // Both the title icon and the expanded image use getIcon when the level is above
                // zero, and getHibernate_icon otherwise.
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getLevel() > 0 ? bean.getIcon(): bean.getHibernate_icon()), holder.expendImage);

                // 根据等级判断显示
                if (bean.getLevel() > 0) {
                    // The arrow points down for an expanded row and right for a collapsed one. The
                    // gray branch below uses the same pattern with gray drawables.
                    holder.titleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.levels_get_reward_frame));
                    holder.arrowImage.setImageDrawable(mContext.getResources().getDrawable(bean.isExpend() ? R.drawable.achievements_down: R.drawable.achievements_right));
                    holder.expandLayout.setBackground(mContext.getResources().getDrawable(R.drawable.achievements_expand));
                    holder.haveText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_levels_have_exp));
                    holder.nameText.setTextColor(mContext.getResources().getColor(R.color.color_622426));
                    holder.needNumberText.setTextColor(mContext.getResources().getColor(R.color.color_a77e3d));
                    holder.expendText.setTextColor(mContext.getResources().getColor(R.color.color_a77e3d));
                    holder.contentText.setTextColor(mContext.getResources().getColor(R.color.color_a77e3d));
                } else {
                    holder.titleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.levels_get_reward_frame_gray));
                    holder.arrowImage.setImageDrawable(mContext.getResources().getDrawable(bean.isExpend() ? R.drawable.achievements_down_gray: R.drawable.achievements_right_gray));
                    holder.expandLayout.setBackground(mContext.getResources().getDrawable(R.drawable.achievements_expand_gray));
                    holder.haveText.setBackground(mContext.getResources().getDrawable(R.drawable.shape_levels_have_exp_gray));
                    holder.nameText.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.needNumberText.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.expendText.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.contentText.setTextColor(mContext.getResources().getColor(R.color.gray));
                }

                // Math.max turns a negative level into 0, which toRoman renders as an empty
                // string. For example, level 3 gives "name III", while level 0 leaves only a
                // trailing space after the name.
                holder.nameText.setText(bean.getName() + " " + toRoman(Math.max(0, bean.getLevel())));
                holder.contentText.setText(bean.getEvent() + " " + bean.getComplete_num() + " " + bean.getEvent_unit());

                // The remaining amount is the next target minus the completed count; for example,
                // target 10 and completed 7 gives 3. The checks below may replace this text.
                holder.needNumberText.setText("还差"+ (bean.getNext_target_num()-bean.getComplete_num()) +bean.getEvent_unit());

                // have and need become the layout weights of the two bar segments, so the filled
                // share is have/(have+need). For example, 7 and 3 fill 70%.
                int have = bean.getComplete_num();
                int need = bean.getNext_target_num() - have;
                // Both branches handle a target that has not yet been reached the same way. They
                // differ only once the target is reached: level 0 shows the unlock button or its
                // pending text, and any other level, including a negative one, shows the upgrade
                // button or its pending text.
                if(bean.getLevel() == 0) {
                    if (bean.getComplete_num() < bean.getNext_target_num()) {
                        holder.expLayout.setVisibility(View.VISIBLE);
                        holder.needNumberText.setVisibility(View.VISIBLE);
                        holder.upgradeImage.setVisibility(View.GONE);
                        holder.unlockImage.setVisibility(View.GONE);
                    } else {
                        if (showPending) {
                            holder.expLayout.setVisibility(View.VISIBLE);
                            holder.needNumberText.setVisibility(View.VISIBLE);
                            holder.upgradeImage.setVisibility(View.GONE);
                            holder.unlockImage.setVisibility(View.GONE);
                            holder.needNumberText.setText("成就待解锁");
                        } else {
                            holder.expLayout.setVisibility(View.GONE);
                            holder.needNumberText.setVisibility(View.GONE);
                            holder.upgradeImage.setVisibility(View.GONE);
                            holder.unlockImage.setVisibility(View.VISIBLE);
                        }
                        // Fixed weights of 1000 to 1 fill about 99.9% of the bar. Without them, a
                        // completed count above the target would give a negative need; for
                        // example, 12 against 10 gives -2.
                        have = 1000;
                        need = 1;
                    }
                } else {
                    if (bean.getComplete_num() < bean.getNext_target_num()) {
                        holder.expLayout.setVisibility(View.VISIBLE);
                        holder.needNumberText.setVisibility(View.VISIBLE);
                        holder.upgradeImage.setVisibility(View.GONE);
                        holder.unlockImage.setVisibility(View.GONE);
                    } else {
                        if (showPending) {
                            holder.expLayout.setVisibility(View.VISIBLE);
                            holder.needNumberText.setVisibility(View.VISIBLE);
                            holder.upgradeImage.setVisibility(View.GONE);
                            holder.unlockImage.setVisibility(View.GONE);
                            holder.needNumberText.setText("成就待升级");
                        } else {
                            holder.expLayout.setVisibility(View.GONE);
                            holder.needNumberText.setVisibility(View.GONE);
                            holder.upgradeImage.setVisibility(View.VISIBLE);
                            holder.unlockImage.setVisibility(View.GONE);
                        }

                        have = 1000;
                        need = 1;
                    }
                }

                // A next target of 0 replaces the progress text and fills the bar whatever branch
                // ran above, but it leaves the visibilities set there unchanged.
                if (bean.getNext_target_num() == 0) {
                    holder.needNumberText.setText("成就已满");
                    // 已满级时经验条显示为满
                    have = 1000;
                    need = 1;
                }

                holder.expendText.setText(bean.getDesc());
                // Both segments have zero width and share the row's width by weight alone.
                LinearLayout.LayoutParams haveLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, have * 1f);
                holder.haveText.setLayoutParams(haveLayoutParams);
                LinearLayout.LayoutParams needLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, need * 1f);
                holder.needText.setLayoutParams(needLayoutParams);

                // The position is captured at bind time. While showPending is true, taps on the
                // unlock button do nothing.
                holder.unlockImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (!showPending) {
                            listener.onUnlock(position);
                        }
                    }
                });

                // Same as the unlock button, but this one reports through onUpgrade.
                holder.upgradeImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (!showPending) {
                            listener.onUpgrade(position);
                        }
                    }
                });

            } catch (Exception e) {
                // Any exception during binding is only printed, so the row keeps whatever was set
                // before the failure.
                e.printStackTrace();
            }
        }
    }

    public static class AchievementsViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public LinearLayout itemLayout;
        public LinearLayout titleLayout;
        public TextView tagText;
        public LinearLayout expandLayout;
        public ImageView arrowImage;
        public TextView nameText;
        public TextView contentText;
        public RelativeLayout expLayout;
        public TextView haveText;
        public TextView needText;
        public TextView needNumberText;
        public ImageView expendImage;
        public ImageView upgradeImage;
        public ImageView unlockImage;
        public TextView expendText;

        public AchievementsViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            titleLayout = itemView.findViewById(R.id.ll_item);

            expandLayout = itemView.findViewById(R.id.ll_expend);
            arrowImage = itemView.findViewById(R.id.image_right);
            iconImage = itemView.findViewById(R.id.image);
            tagText = itemView.findViewById(R.id.tv_text);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_content);
            expLayout = itemView.findViewById(R.id.rl_exp);
            haveText = itemView.findViewById(R.id.tv_have);
            needText = itemView.findViewById(R.id.tv_need);
            needNumberText = itemView.findViewById(R.id.tv_need_number);
            upgradeImage = itemView.findViewById(R.id.image_upgrade);
            unlockImage = itemView.findViewById(R.id.image_unlock);

            expendText = itemView.findViewById(R.id.tv_expend_content);
            expendImage = itemView.findViewById(R.id.image_expend);



        }
    }

    /**
     * Both callbacks receive the row's position from when it was last bound.
     */
    public interface OnAchievementListener {
        void onUnlock(int position);
        void onUpgrade(int position);
    }

    /**
     * Builds the numeral one decimal digit at a time from lookup tables. For example, 1994 gives M
     * + CM + XC + IV = MCMXCIV. Zero returns an empty string, and the thousands table only covers
     * inputs from 0 to 3999.
     */
    public static String toRoman(int num){
        if(num==0){
            return "";
        }
        String[] thousands={"", "M", "MM", "MMM"};
        //括号中的string分别表示一千，两千，...
        String [] hundreds={"", "C", "CC", "CCC", "CD", "D", "DC","DCC","DCCC","CM"};
        //括号中的string分别表示一百，两百，...
        String[] tens={"", "X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC"};
        //括号中的string分别表示十，二十，...
        String[] units={"", "I", "II", "III", "IV", "V", "VI","VII","VIII","IX"};
        //括号中的string分别表示一，二，...
        String t=thousands[num/1000];
        // num%1000/100 isolates the hundreds digit; for example, 1994 gives 9, which selects "CM".
        String h=hundreds[num%1000/100];
        String te=tens[num%100/10];
        String u=units[num%10];
        return t+h+te+u;
    }
}
