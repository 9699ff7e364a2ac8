/*
 * A centre popup that shows the reward from an invite submission: the inviter's nickname, VIP days
 * when there are any, and a gold count. Building the view also adds the reward gold to UserPrefs.
 * The local balance therefore changes in onCreate, not when OK is tapped. The OK button only plays
 * a sound and dismisses.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.InviteFriendsBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * @Description 成功邀请-奖励信息弹窗
 */
public class InviteRewardPopup extends CenterPopupView {
    private TextView nameText;
    /**
     * When null, both the display and the gold credit are skipped.
     */
    private InviteFriendsBean.InviteSubmitBean bean;
    private ImageView vipIcon;
    private ImageView addButton;
    private TextView vipNumText, goldNumText;

    public InviteRewardPopup(@NonNull Context context, InviteFriendsBean.InviteSubmitBean resultBean) {
        super(context);
        bean = resultBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_invite_reward;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nameText = findViewById(R.id.invite_name_tv);
        vipIcon = findViewById(R.id.invite_reward_vip);
        addButton = findViewById(R.id.invite_add);
        vipNumText = findViewById(R.id.invite_reward_vip_num);
        goldNumText = findViewById(R.id.invite_reward_gold_num);
        if (null != bean) {
            nameText.setText(bean.getInviterNickname());
            // The icon, plus sign and day text share the condition rewardVipDays > 0. For example,
            // 7 shows "会员*7天", and 0 hides all three.
            vipIcon.setVisibility(bean.getRewardVipDays() > 0 ? View.VISIBLE : View.GONE);
            addButton.setVisibility(bean.getRewardVipDays() > 0 ? View.VISIBLE : View.GONE);
            vipNumText.setVisibility(bean.getRewardVipDays() > 0 ? View.VISIBLE : View.GONE);
            if (bean.getRewardVipDays() > 0) {
                vipNumText.setText("会员*" + bean.getRewardVipDays() + "天");
            }
            goldNumText.setText("喵爪*" + bean.getRewardGoldNum());

            // The credit runs as the view is built, whether or not the user ever taps OK.
            UserPrefs.getInstance().addGoldNum(bean.getRewardGoldNum());
        }

        // Dismisses without calling back to any caller.
        findViewById(R.id.invite_reward_ok).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                dismiss();
            }
        });
    }
}
