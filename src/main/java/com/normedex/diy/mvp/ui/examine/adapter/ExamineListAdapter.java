/*
 * Binds ExamineBean items into a two-column review grid from item_examine_view, where each card
 * shows the cover, uploader, title, world and access flags, a time line and refuse/pass buttons.
 * tabType selects the layout: 100 (the default) is the pending layout, where both buttons always
 * reach the listener. Any other value gives the processed layout, where icons and forwarded clicks
 * follow the item's status and the handler is shown. Clicks go to the ExamineItemListener from
 * setListener. Attaching a card starts particles when the item has floating data, detaching
 * cancels them, and recycling clears the Glide cover load.
 */
package com.normedex.diy.mvp.ui.examine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ExamineItemListener;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

public class ExamineListAdapter extends BaseAdapter<ExamineListAdapter.ExamineListViewHolder, ExamineBean> {

    /**
     * May stay null; every click handler checks it before calling.
     */
    private ExamineItemListener listener;

    /**
     * 100 selects the pending layout; any other value selects the processed layout, and 0 also
     * shows statusImage.
     */
    private int tabType = 100;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExamineListViewHolder holder, int position) {
        ExamineBean bean = getData().get(position);
        if (null == bean) {
            return;
        }

        try {
            // Two columns with four 10 dp gaps: a 1080 px screen at density 3 gives (1080 - 4 ×
            // 30) / 2 = 480 px. If this throws, mWidth keeps its earlier value.
            mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10.0f) * 4) / 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The height follows a fixed width-to-height ratio: 480 / 0.56393445 ≈ 851 px after
        // truncation.
        mHeight = (int) (mWidth / 0.56393445f);

        RelativeLayout.LayoutParams parentParam = (RelativeLayout.LayoutParams)
                holder.particleLayout.getLayoutParams();
        // The particle layer is 4 dp smaller in each dimension, matching the 2 dp margin the cover
        // gets on every side below; at density 3 that is 468 × 839 px.
        parentParam.width = mWidth - DensityUtils.dp2px(mContext, 4.0f);
        parentParam.height = mHeight - DensityUtils.dp2px(mContext, 4.0f);
        holder.particleLayout.setLayoutParams(parentParam);

        // The share of the screen width one card takes, 480 / 1080 ≈ 0.44 in the example, stored
        // in the inherited field.
        parRatio = (mWidth) / (getScreenWidth() * 1.0f);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight);
        params.topMargin = DensityUtils.dp2px(mContext, 2.0f);
        params.leftMargin = DensityUtils.dp2px(mContext, 2.0f);
        params.rightMargin = DensityUtils.dp2px(mContext, 2.0f);
        params.bottomMargin = DensityUtils.dp2px(mContext, 2.0f);
        holder.handImage.setLayoutParams(params);

        try {
            // An empty cover starts no load, leaving the image already in the view, which
            // onViewRecycled resets to item_bg_def.
            if (!StringUtils.isEmpty(bean.getCover())) {
                //封面图
                ImageLoader.getInstance().loadImage(mContext,
                        ImageLoader.getImageUrl(bean.getCover()), holder.handImage,
                        mWidth, mHeight);
            }

            //用户信息
            if (null != bean.getUser()) {
                // Id and avatar are skipped when the user is null, so these views keep what an
                // earlier bind set; the catch keeps a failure here from stopping the rest of the
                // bind.
                holder.idNumText.setText("暖号：" + bean.getUser().getIdNum());
                //用户头像(带挂件)
                holder.userHead.bindData(bean.getUser().getAvatar(), bean.getUser().getAvatarPendant(),
                        holder.userHead, HeadPendantRelativeLayout.ViewType.constraintLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //标题
        holder.titleText.setText("标题：" + bean.getName());

        //是否属于大世界
        holder.worldTypeText.setText(bean.getTopicsId() > 0 ? "是" : "否");

        //状态类型
        if (1 == bean.getAccessMode()) {
            // Access mode 1 is shown as public; every other value is shown as private.
            holder.journalTypeText.setText("公开");
            holder.journalTypeText.setBackgroundResource(R.drawable.shape_ex_46b410_bg);
        } else {
            holder.journalTypeText.setText("私密");
            holder.journalTypeText.setBackgroundResource(R.drawable.shape_ex_f94f5f_bg);
        }

        //处理人默认隐藏
        holder.operateText.setVisibility(View.GONE);

        //根据页面区别针对性修改数据
        if (100 == tabType) {
            //待审核
            holder.leftButton.setImageResource(R.drawable.ic_examine_turn_down);
            holder.rightButton.setImageResource(R.drawable.ic_examine_pass);

            //时间
            holder.timeText.setText(TimeUtils.formatTime(bean.getSaveTime() * 1000L));
        } else {
            //按处理状态切换按钮图标
            if (1 == bean.getStatus()) {
                // Status 1 shows the already-passed icon with a refuse-instead option; any other
                // status shows declined with a pass-instead option, matching which click is
                // forwarded below.
                holder.leftButton.setImageResource(R.drawable.ic_examine_instead_turn_down);
                holder.rightButton.setImageResource(R.drawable.ic_examine_already_pass);
            } else {
                holder.leftButton.setImageResource(R.drawable.ic_examine_declined);
                holder.rightButton.setImageResource(R.drawable.ic_examine_instead_pass);
            }

            //处理日期
            holder.timeText.setText("处理日：" + TimeUtils.formatTime(bean.getOperateTime() * 1000L));

            //处理人
            if (null != bean.getOperateUser()) {
                // Reverses the hiding done earlier in this bind, needed because holders are reused
                // across items.
                holder.operateText.setVisibility(View.VISIBLE);
                holder.operateText.setText("处理人：" + bean.getOperateUser().getIdNum()
                        + "[" + bean.getOperateUser().getDisplayName() + "]");
            }

            //状态图标 (仅在 tabType 为 0 时展示)
            holder.statusImage.setVisibility(0 == tabType ? View.VISIBLE : View.GONE);
            if (0 == tabType) {
                // The selected state marks items whose status is 0.
                holder.statusImage.setSelected(bean.getStatus() == 0);
            }
        }

        //封面点击
        holder.handImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != listener) {
                    // Passes the whole list and the position read at click time, so it stays
                    // correct after items move without a rebind.
                    listener.onItemClick(getData(), holder.getLayoutPosition());
                }
            }
        });

        //去往用户主页
        holder.userHead.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != bean.getUser()) {
                    // Uses the bean captured at this bind; the listener is replaced on every bind,
                    // so it matches the item shown.
                    UserHomePageActivity.startWithIdNum(mContext, bean.getUser().getId(), bean.getUser().getIdNum());
                }
            }
        });

        //左侧按钮 (驳回)
        holder.leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != listener) {
                    // The pending tab forwards every refuse click; processed tabs forward refuse
                    // only for status 1 and pass only for status 0, so any other status forwards
                    // neither.
                    if (100 == tabType) {
                        listener.onRefuseClick(bean, holder.getLayoutPosition());
                    } else {
                        if (1 == bean.getStatus()) {
                            listener.onRefuseClick(bean, holder.getLayoutPosition());
                        }
                    }
                }
            }
        });
        //右侧按钮 (通过)
        holder.rightButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != listener) {
                    if (100 == tabType) {
                        listener.onPassClick(bean, holder.getLayoutPosition());
                    } else {
                        if (bean.getStatus() == 0) {
                            listener.onPassClick(bean, holder.getLayoutPosition());
                        }
                    }
                }
            }
        });

        //风险
        if (null != bean.getRiskList() && bean.getRiskList().size() > 0) {
            // Shown only for a non-null, non-empty risk list; the click handler is attached either
            // way.
            holder.riskImage.setVisibility(View.VISIBLE);
        } else {
            holder.riskImage.setVisibility(View.GONE);
        }
        holder.riskImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null != listener) {
                    listener.onRiskClick(v, bean);
                }
            }
        });
    }

    @NonNull
    @Override
    public ExamineListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stores the parent's context for the Glide, dp conversion and activity-start calls made
        // during binding.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_examine_view, parent, false);
        return new ExamineListViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ExamineListViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        //粒子动态效果
        if (null != holder.particleLayout) {
            try {
                // A holder with no adapter position (-1) makes get throw; the catch absorbs it and
                // no particles start.
                ExamineBean bean = getData().get(holder.getAdapterPosition());
                if (null != bean.getFloating()) {
                    // Passes the holder's four center views and the bean's parsed floating data to
                    // the inherited playParticlesWhenLaidOut.
                    playParticlesWhenLaidOut(holder.particleLayout,
                            ExamineListViewHolder.getLeftCenter(holder),
                            ExamineListViewHolder.getRightCenter(holder),
                            ExamineListViewHolder.getTopCenter(holder),
                            ExamineListViewHolder.getBottomCenter(holder),
                            bean.getParsedFloating());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ExamineListViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (null != holder.particleLayout) {
            try {
                // Hands the list kept in the particle layout's tag to cancelAndClear, so particles
                // started on attach stop when the card leaves the window.
                cancelAndClear((List) holder.particleLayout.getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ExamineListViewHolder holder) {
        if (null != ExamineListViewHolder.getHandImage(holder)) {
            try {
                // Cancels the cover request and shows item_bg_def, so a reused card does not show
                // the previous cover.
                Glide.with(mContext).clear(ExamineListViewHolder.getHandImage(holder));
                ExamineListViewHolder.getHandImage(holder).setImageResource(R.drawable.item_bg_def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onViewRecycled(holder);
    }

    public void setListener(ExamineItemListener listener) {
        this.listener = listener;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Looks up every card view once at creation; statusImage starts hidden, and binding shows it
     * only when tabType is 0.
     */
    static class ExamineListViewHolder extends RecyclerView.ViewHolder {
        //封面图
        private RoundishImageView handImage;
        //头像
        private HeadPendantRelativeLayout userHead;
        //标题
        public TextView titleText;
        //ID号码
        public TextView idNumText;
        //时间
        public TextView timeText;
        //是否属于大世界
        public TextView worldTypeText;
        //状态类型
        public TextView journalTypeText;
        //风险
        public ImageView riskImage;
        //操作人
        public TextView operateText;
        //左侧按钮
        public ImageView leftButton;
        //右侧按钮
        public ImageView rightButton;
        //状态图标
        public ImageView statusImage;
        //动态特效
        public RelativeLayout particleLayout;
        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;

        public ExamineListViewHolder(@NonNull View itemView) {
            super(itemView);

            handImage = itemView.findViewById(R.id.item_hand_image);
            userHead = itemView.findViewById(R.id.item_user_head);
            titleText = itemView.findViewById(R.id.item_title);
            idNumText = itemView.findViewById(R.id.item_id_num);
            timeText = itemView.findViewById(R.id.item_time);
            worldTypeText = itemView.findViewById(R.id.item_world_type);
            journalTypeText = itemView.findViewById(R.id.item_journal_type);
            riskImage = itemView.findViewById(R.id.item_risk);
            operateText = itemView.findViewById(R.id.item_operate);
            leftButton = itemView.findViewById(R.id.item_left_btn);
            rightButton = itemView.findViewById(R.id.item_right_btn);
            statusImage = itemView.findViewById(R.id.item_status);
            statusImage.setVisibility(View.GONE);

            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            leftCenter = itemView.findViewById(R.id.item_left_center);
            rightCenter = itemView.findViewById(R.id.item_right_center);
            topCenter = itemView.findViewById(R.id.item_top_center);
            bottomCenter = itemView.findViewById(R.id.item_bottom_center);
        }

        /**
         * Static accessors return the holder's private views to the adapter.
         */
        public static HeadPendantRelativeLayout getUserHead(ExamineListViewHolder holder) {
            return holder.userHead;
        }

        public static RoundishImageView getHandImage(ExamineListViewHolder holder) {
            return holder.handImage;
        }

        public static View getLeftCenter(ExamineListViewHolder holder) {
            return holder.leftCenter;
        }

        public static View getRightCenter(ExamineListViewHolder holder) {
            return holder.rightCenter;
        }

        public static View getTopCenter(ExamineListViewHolder holder) {
            return holder.topCenter;
        }

        public static View getBottomCenter(ExamineListViewHolder holder) {
            return holder.bottomCenter;
        }

    }
}
