/*
 * Displays a ranking with two view types. Positions 0 to 2 inflate a placeholder layout and bind
 * nothing, while later positions get a full row with rank number, avatar with pendant, name, a
 * stat line and an action button. displayMode picks the stat prefix, and it decides whether the
 * button is a visit action (modes 0 and 2) or a follow toggle (other modes). Taps pass checkLogin
 * and a check for a zero user id before reaching OnRankingActionListener. The last row of a list
 * shorter than 10 items is stretched to a computed height.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.RankingBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class RankListAdapter extends BaseAdapter<RecyclerView.ViewHolder, RankingBean> {

    /**
     * 查看头像监听
     */
    public interface OnRankingActionListener {

        void onFocusClick(RankingBean data, int position);

        void onAvatarClick(RankingBean data, int position);

        void onItemClick(RankingBean data, int position);
    }


    public static class RankingListHolder extends RecyclerView.ViewHolder {

        private TextView rankText;//名次
        private HeadPendantRelativeLayout avatar;//头像
        private TextView nicknameText;//昵称
        private TextView fansCollectText;//粉丝和作品收藏
        private LinearLayout listLayout;//内容布局
        private LinearLayout itemLayout;//Item布局
        private TextView visitFocusText;//访问和聚焦


        public RankingListHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank);
            avatar = itemView.findViewById(R.id.civ_avatar);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            fansCollectText = itemView.findViewById(R.id.tv_fans_and_collect);
            listLayout = itemView.findViewById(R.id.item_list_layout);
            itemLayout = itemView.findViewById(R.id.item_layout);
            visitFocusText = itemView.findViewById(R.id.item_visit_focus);
        }
    }

    //显示模式（0=魅力，1=点赞+收藏，2=互动值，3=经验值，4=学习时长）
    private int displayMode = 0;

    /**
     * Nothing is refreshed here; the mode applies to rows bound afterwards.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * View type for positions 3 and above. It only needs to differ from emptyViewType.
     */
    private int listViewType = 1;

    //头部布局
    private int emptyViewType = 2;

    //点击监听
    private OnRankingActionListener listener;


    /**
     * Keeps no view references; onBindViewHolder skips it because of the instanceof check.
     */
    public static class RankingEmptyHolder extends RecyclerView.ViewHolder {
        public RankingEmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setListener(OnRankingActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }


    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 2 become placeholders, and the items at positions 3 and 4
        // show ranks 4 and 5, since the rank text is position + 1.
        if (position >= 0 && position < 3) {
            return emptyViewType;
        }
        return listViewType;
    }

    /**
     * Mode 4 formats the value as a duration and returns before the shared setText. An unknown
     * mode leaves the prefix empty, so only the formatted number shows.
     */
    private void bindStatText(TextView target, int value) {
        try {
            String prefix = "";
            switch (displayMode) {
                case 0:
                    prefix = "魅力值：";
                    break;
                case 1:
                    prefix = "点赞+收藏：";
                    break;
                case 2:
                    prefix = "互动值：";
                    break;
                case 3:
                    prefix = "获得经验值：";
                    break;
                case 4:
                    target.setText("学习时长：" + TimeUtils.formatDuration(value));
                    return;
                default:
                    break;
            }
            target.setText(prefix + StringUtils.format(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final RankingBean bean = getData().get(position);
        if (null != bean) {

            //区分布局
            if (holder instanceof RankingListHolder) {

                final RankingListHolder rankingListHolder = (RankingListHolder) holder;

                try {
                    // Avatar errors are caught on their own, so the text, listeners and height
                    // below are still bound.
                    try {

                        //显示头像
                        rankingListHolder.avatar.bindData(bean.getAvatar(), bean.getAvatarPendant(), rankingListHolder.avatar, HeadPendantRelativeLayout.ViewType.linearLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    //显示数据
                    rankingListHolder.rankText.setText(String.valueOf(position + 1));
                    rankingListHolder.nicknameText.setText(bean.getDisplayName());

                    bindStatText(rankingListHolder.fansCollectText, bean.getNum());

                    // In these modes only the text is set. Visibility and selected state keep
                    // whatever a previous bind in another mode left on the reused view.
                    if ((0 == displayMode) || (2 == displayMode)) {

                        //显示拜访
                        rankingListHolder.visitFocusText.setText("拜访");


                    } else {
                        // Reset to visible first, because a reused holder may come from the
                        // current user's own row, where the button was hidden.
                        rankingListHolder.visitFocusText.setVisibility(View.VISIBLE);

                        // INVISIBLE hides the follow button on the user's own row and keeps its
                        // space in the layout.
                        if (bean.getIdNum() == UserPrefs.getUserId()) {

                            rankingListHolder.visitFocusText.setVisibility(View.INVISIBLE);
                        }

                        //显示是否聚焦
                        switch (bean.getIsFollow()) {
                            // Follow codes 1 and 2 show different selected strings, 0 and -1 show
                            // the unselected one, and any other code leaves the previous text and
                            // selection.
                            case 1:
                                rankingListHolder.visitFocusText.setText(R.string.square_focus_s);
                                rankingListHolder.visitFocusText.setSelected(true);
                                break;
                            case 2:
                                rankingListHolder.visitFocusText.setText(R.string.square_focus_a);
                                rankingListHolder.visitFocusText.setSelected(true);
                                break;
                            case 0:
                            case -1:
                                rankingListHolder.visitFocusText.setText(R.string.square_focus);
                                rankingListHolder.visitFocusText.setSelected(false);
                                break;
                        }

                    }

                    //item点击监听
                    rankingListHolder.itemLayout.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            //检查登录
                            if (!checkLogin()) {
                                return;
                            }
                            // A user id of 0 is treated as a deactivated account. A toast is shown
                            // and no listener is called.
                            if (bean.getIdNum() == 0) {
                                ToastUtils.show("用户已注销");
                                return;
                            }

                            // A row tap is reported as onAvatarClick, not onItemClick.
                            if (null != listener) {
                                listener.onAvatarClick(bean, position);
                            }
                        }
                    });

                    //动态设置高度
                    LinearLayout.LayoutParams params;
                    // Only the last item of a list shorter than 10 gets half the screen height
                    // minus 120dp. For example, on a 2000 px screen where dp2px(120) gives 360,
                    // the height is 1000 - 360 = 640 px.
                    if (position == getData().size() - 1 && getData().size() < 10) {

                        //动态计算高度
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(mContext) / 2 - DensityUtils.dp2px(mContext, 120.0F));

                    } else {

                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    rankingListHolder.listLayout.setLayoutParams(params);

                    //聚焦点击监听
                    rankingListHolder.visitFocusText.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            //检查登录
                            if (!checkLogin()) {
                                return;
                            }
                            if (bean.getIdNum() == 0) {
                                ToastUtils.show("用户已注销");
                                return;
                            }

                            if (null != listener) {
                                // Modes 0 and 2 treat the button as a visit, reported as
                                // onItemClick; other modes report a follow tap as onFocusClick.
                                if (0 == displayMode || 2 == displayMode) {
                                    listener.onItemClick(bean, position);
                                } else {
                                    listener.onFocusClick(bean, position);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any other failure is printed, and the row may stay partly bound.
                    e.printStackTrace();
                }


            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        View view;

        // The placeholder layout is used for positions 0 to 2, as decided by getItemViewType.
        if (viewType == emptyViewType) {

            //加载头部布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_empty, parent, false);
            viewHolder = new RankingEmptyHolder(view);
            return viewHolder;
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false);
        viewHolder = new RankingListHolder(view);

        return viewHolder;
    }


}
