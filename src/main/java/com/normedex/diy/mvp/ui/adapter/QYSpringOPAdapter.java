/*
 * Renders one row per level, and each row holds two nested horizontal reward lists: a normal list
 * on top and an advanced list below, each driven by its own QYSpringRewardsAdapter. On bind, the
 * level's receive code sets each nested adapter's owned state. The level and this adapter's mode
 * are passed down as current and required level, and the reward lists are handed over with
 * setData2. Taps inside the nested lists become onRewardSelected calls carrying the level, section
 * 1 or 2, the record value and the whole section list. setSelectedIndex rebinds every row, but
 * setMode does not, so a new mode shows only on the next bind.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.QYSpringOPBean;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.util.List;

public class QYSpringOPAdapter extends BaseAdapter<QYSpringOPAdapter.ColorViewHolder, QYSpringOPBean.LevelListBean> {

    public interface OnLevelActionListener {
        void onRewardSelected(int level, int rewardSection, int levelNum, List<SignGiftBean.DataBean> data, int position);
    }

    /**
     * The nested adapters are created once per holder. A recycled row reuses them, and bind only
     * replaces their state, data and listeners.
     */
    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        private TextView levelText;
        private RecyclerView oRewardsList;
        private QYSpringRewardsAdapter oRewardsAdapter;
        private RecyclerView aRewardsList;
        private QYSpringRewardsAdapter aRewardsAdapter;

        private ImageView line1;
        private ImageView line2;
        private ImageView line3;

        public ColorViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.item_level);
            oRewardsList = itemView.findViewById(R.id.item_o_rewards_list);
            aRewardsList = itemView.findViewById(R.id.item_a_rewards_list);
            line1 = itemView.findViewById(R.id.item_line);
            line2 = itemView.findViewById(R.id.item_line2);
            line3 = itemView.findViewById(R.id.item_line3);

            //绑定上方
            oRewardsAdapter = new QYSpringRewardsAdapter();
            oRewardsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            oRewardsList.setAdapter(oRewardsAdapter);

            //绑定下方
            aRewardsAdapter = new QYSpringRewardsAdapter();
            // A grid with span count 1 in horizontal orientation lays cells out in one row, like
            // the linear manager used for the upper list.
            aRewardsList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1, RecyclerView.HORIZONTAL, false));
            aRewardsList.setAdapter(aRewardsAdapter);
        }
    }

    //记录当前选择列表
    private int selectedIndex = 0;

    //记录需要显示等级
    private int mode = 0;

    //点击监听
    private OnLevelActionListener listener = null;

    /**
     * The value is passed to the lower adapter as its list mode. The value 1 also lets taps in the
     * lower list reach the listener. notifyDataSetChanged rebinds every row so both effects apply
     * at once.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setListener(OnLevelActionListener listener) {
        this.listener = listener;
    }

    /**
     * Used as the required level in both nested adapters. Nothing is refreshed here.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
        final QYSpringOPBean.LevelListBean bean = getData().get(position);
        if (null != bean) {
            holder.levelText.setText(bean.getLevel() + "");

            //判断物品是否领取
            if (null != bean.getReward()) {

                // Receive codes map to owned states: 0 means neither claimed, 1 the upper list, 2
                // the lower list, and 3 both. Negative codes fall to default and change neither
                // state, so the nested adapters keep the state from their previous bind.
                switch (bean.getReward().getReceive()) {
                    case 0:
                        //都没领
                        holder.oRewardsAdapter.setOwnedState(0);
                        holder.aRewardsAdapter.setOwnedState(0);
                        break;
                    case 1:
                        //上面领取
                        holder.oRewardsAdapter.setOwnedState(1);
                        holder.aRewardsAdapter.setOwnedState(0);
                        break;
                    case 2:
                        //下面领取
                        holder.oRewardsAdapter.setOwnedState(0);
                        holder.aRewardsAdapter.setOwnedState(1);
                        break;
                    case 3:
                        //都领取
                        holder.oRewardsAdapter.setOwnedState(1);
                        holder.aRewardsAdapter.setOwnedState(1);
                        break;
                    default:
                        // Any code above 3 is treated like 3, so both lists show as claimed.
                        if (bean.getReward().getReceive() > 3) {
                            //都领取
                            holder.oRewardsAdapter.setOwnedState(1);
                            holder.aRewardsAdapter.setOwnedState(1);
                        }
                        break;
                }

                // When the normal list is null, the upper adapter's data and settings stay as an
                // earlier bind left them.
                if (null != bean.getReward().getNormal()) {
                    //上方奖励
                    holder.oRewardsAdapter.setCurrentLevel(bean.getLevel());
                    // The nested adapter shows its lock when currentLevel > requiredLevel. For
                    // example, level 5 with mode 3 shows the lock, and level 3 with mode 3 hides
                    // it.
                    holder.oRewardsAdapter.setRequiredLevel(mode);
                    // Show mode 0 makes the upper list decide its lock by the level comparison
                    // alone.
                    holder.oRewardsAdapter.setShowMode(0);
                    holder.oRewardsAdapter.setData2(bean.getReward().getNormal());

                }

                if (null != bean.getReward().getAdvanced()) {
                    //下方奖励
                    holder.aRewardsAdapter.setCurrentLevel(bean.getLevel());
                    holder.aRewardsAdapter.setRequiredLevel(mode);
                    holder.aRewardsAdapter.setShowMode(1);
                    // Only when selectedIndex is 1 does the lower list use the level comparison;
                    // otherwise its lock icon is shown on every cell.
                    holder.aRewardsAdapter.setListMode(selectedIndex);
                    holder.aRewardsAdapter.setData2(bean.getReward().getAdvanced());
                }

                //上方点击监听
                holder.oRewardsAdapter.setRewardListener(new QYSpringRewardsAdapter.OnRewardClickListener() {
                    @Override
                    public void onRewardClick(SignGiftBean.DataBean data, int rewardPosition) {
                        // The tapped item and its index are ignored. The call reports the level,
                        // section 1, the reward's record as levelNum, the whole normal list and
                        // this row's position. The nested adapter fires this only while its owned
                        // state is 0.
                        if (null != listener) {
                            //上方点击
                            listener.onRewardSelected(bean.getLevel(), 1, bean.getReward().getRecord(), bean.getReward().getNormal(), position);
                        }
                    }
                });

                //下方点击监听
                holder.aRewardsAdapter.setRewardListener(new QYSpringRewardsAdapter.OnRewardClickListener() {
                    @Override
                    public void onRewardClick(SignGiftBean.DataBean data, int rewardPosition) {
                        // Lower taps are forwarded only when selectedIndex is 1, in addition to
                        // the nested adapter's own unclaimed check.
                        if (null != listener && 1 == selectedIndex) {
                            //下方点击
                            listener.onRewardSelected(bean.getLevel(), 2, bean.getReward().getRecord(), bean.getReward().getAdvanced(), position);
                        }
                    }
                });

            }

        }

        //判断是否显示分割线
        holder.line1.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // The last row hides all three dividers. INVISIBLE keeps the space they take, and this
        // runs even when the bean is null.
        holder.line2.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.line3.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qy_spring_op_view, parent, false);
        return new QYSpringOPAdapter.ColorViewHolder(view);
    }
}
