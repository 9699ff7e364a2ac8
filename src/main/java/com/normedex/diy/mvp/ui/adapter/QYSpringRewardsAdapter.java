/*
 * Shows one reward per cell: an icon, a "name*count" label, a lock icon and an owned marker. The
 * icon and label come from the reward's type code. The lock and owned marker come from
 * adapter-wide fields that the parent row sets before binding data, so every cell in one list
 * shares the same lock and owned display. A tap reaches the registered listener only while
 * ownedState is 0. mContext is assigned in onCreateViewHolder and read by image loading during
 * bind.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class QYSpringRewardsAdapter extends BaseAdapter<QYSpringRewardsAdapter.ColorViewHolder, SignGiftBean.DataBean> {

    public interface OnRewardClickListener {
        void onRewardClick(SignGiftBean.DataBean data, int position);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView lockIcon;
        private ImageView ownIcon;
        private TextView goldText;

        public ColorViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.item_image);
            lockIcon = itemView.findViewById(R.id.item_lock);
            ownIcon = itemView.findViewById(R.id.item_own);
            goldText = itemView.findViewById(R.id.item_gold_num);
        }
    }

    //当前显示模式（1：下方奖励）
    private int showMode = 0;

    //当前列表模式
    private int listMode = 0;

    //是否领取
    private int ownedState = 0;

    //需要等级
    private int requiredLevel = 0;

    //已获得等级
    private int currentLevel = 0;

    private OnRewardClickListener rewardListener = null;

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public void setOwnedState(int ownedState) {
        this.ownedState = ownedState;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setRewardListener(OnRewardClickListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public int getOwnedState() {
        return ownedState;
    }

    //显示物品图片和“名称*数量”
    private void showReward(String name, int num, String image, ImageView icon, TextView text) {
        // Any exception from image loading or text setting is printed and swallowed, so one bad
        // reward does not abort the bind. For example, name "贴纸" with num 3 produces the label
        // "贴纸*3".
        try {
            // An empty image skips loading and leaves whatever image the reused view last held.
            if (!StringUtils.isEmpty(image)) {
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(image), icon);
            }
            text.setText(name + "*" + num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder holder, final int position) {
        final SignGiftBean.DataBean data = getData().get(position);
        if (null != data) {

            //通过物品类型显示图片
            switch (data.getType()) {
                // Type 0 alone uses a bundled drawable and getGoldNum() instead of getNum().
                case 0:
                    //金币
                    holder.icon.setImageResource(R.drawable.sign_mz_icon);
                    holder.goldText.setText("喵爪*" + data.getGoldNum());
                    break;
                // Type 1 loads its image like showReward does, but outside any try/catch.
                case 1:
                    //家具
                    if (!StringUtils.isEmpty(data.getImage())) {
                        ImageLoader.getInstance().loadImage(mContext,
                                ImageLoader.getImageUrl(data.getImage()), holder.icon);
                    }
                    holder.goldText.setText("家具*" + data.getNum());
                    break;
                case 2:
                    showReward("贴纸", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;
                case 3:
                    showReward("背景", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;
                case 4:
                    showReward("字体", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;
                case 5:
                    showReward("画笔", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;

                case 6:
                    showReward("头像框", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;
                case 7:
                    showReward("空间背景", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;

                case 8:
                    showReward("人物装扮", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;

                case 9:
                    showReward("宠物装扮", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;

                // Unknown or negative type codes get the generic label through showReward.
                default:
                    //其它
                    showReward("其他", data.getNum(), data.getImage(), holder.icon, holder.goldText);
                    break;
            }

            // The lock follows the level comparison for the upper list (showMode 0), or for any
            // list when listMode is 1. For example, currentLevel 4 with requiredLevel 2 shows the
            // lock, and equal or lower levels hide it. In every other case the lock is shown.
            if (0 == showMode || 1 == listMode) {

                //上方列表或列表模式为1时按等级显示
                if (currentLevel > requiredLevel) {
                    //显示锁图标
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    //隐藏锁图标
                    holder.lockIcon.setVisibility(View.GONE);
                }

            } else {
                //显示锁图标
                holder.lockIcon.setVisibility(View.VISIBLE);
            }

            //显示是否已领取
            holder.ownIcon.setVisibility(0 != ownedState ? View.VISIBLE : View.GONE);

            //Item点击事件
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Taps are ignored once the list is marked owned. The position passed is the
                    // one captured at bind time.
                    if (null != rewardListener && 0 == ownedState) {
                        rewardListener.onRewardClick(data, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder and showReward pass mContext to the image loader.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qy_spring_rewards_view, parent, false);
        return new QYSpringRewardsAdapter.ColorViewHolder(view);
    }
}
