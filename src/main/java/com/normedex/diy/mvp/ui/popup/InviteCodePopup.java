/*
 * A centre popup that shows one of two states, chosen by InviteFriendsBean.getIsInvited(). A value
 * of 0 shows a code-entry form, and 1 shows the inviter's nickname with a share button. In the
 * entry state, an empty stored "user_phone" preference makes the bind-phone prompts visible. The
 * submit handler later reads that visibility to refuse submission. Every button plays a click
 * sound and forwards to InviteActionListener. Bind, share and close then dismiss the popup, while
 * submit leaves it open. If the bean is null, no state is applied and the layout's own
 * visibilities stay.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normedex.diy.mvp.ui.listener.InviteActionListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.InviteFriendsBean;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * @Description
 * 填写邀请码-弹窗
 *      分两种状态：
 *      1、先去填写邀请码
 *      2、已经填写过邀请码
 */
public class InviteCodePopup extends CenterPopupView {
    /**
     * May be null, in which case onCreate skips all title, visibility and nickname setup.
     */
    private InviteFriendsBean inviteBean;
    /**
     * May be null, and every click handler checks it before calling.
     */
    private InviteActionListener inviteListener;

    private TextView titleText;
    private EditText codeInput;
    /**
     * bindButton is never clicked here; its visibility serves as the flag that blocks submission.
     */
    private TextView bindButton, bindPhoneButton;
    private ImageView submitButton;
    private TextView inviteByName, inviteByNameText, inviteByNotice;
    private ImageView shareButton;

    public InviteCodePopup(@NonNull Context context, InviteFriendsBean inviteBean, InviteActionListener inviteActionListener) {
        super(context);
        this.inviteBean = inviteBean;
        this.inviteListener = inviteActionListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_invite_code;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleText = findViewById(R.id.invite_code_title);
        codeInput = findViewById(R.id.invite_code_input);
        bindButton = findViewById(R.id.invite_code_bind);
        bindPhoneButton = findViewById(R.id.invite_code_bind_phone);
        submitButton = findViewById(R.id.invite_code_submit);
        inviteByName = findViewById(R.id.invite_by_name);
        inviteByNameText = findViewById(R.id.invite_by_name_tv);
        inviteByNotice = findViewById(R.id.invite_by_notice);
        shareButton = findViewById(R.id.invite_code_to_share);

        ClipboardUtils.styleTextView(bindPhoneButton);

        if (null != inviteBean) {
            // Only 0 counts as not invited for the title, input and submit. The invited-only views
            // need exactly 1. For example, a value of 2 shows the invited title but hides both the
            // form and the inviter views.
            titleText.setText(inviteBean.getIsInvited() == 0 ? "填写邀请码" : "已被成功邀请");
            codeInput.setVisibility(inviteBean.getIsInvited() == 0 ? View.VISIBLE : View.GONE);
            submitButton.setVisibility(inviteBean.getIsInvited() == 0 ? View.VISIBLE : View.GONE);
            inviteByName.setVisibility(1 == inviteBean.getIsInvited() ? View.VISIBLE : View.GONE);
            inviteByNameText.setVisibility(1 == inviteBean.getIsInvited() ? View.VISIBLE : View.GONE);
            inviteByNotice.setVisibility(1 == inviteBean.getIsInvited() ? View.VISIBLE : View.GONE);
            shareButton.setVisibility(1 == inviteBean.getIsInvited() ? View.VISIBLE : View.GONE);

            if (inviteBean.getIsInvited() == 0) {
                // With no saved phone, both bind prompts show, and the visible bindButton makes
                // submit refuse with a toast.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("user_phone"))) {
                    bindButton.setVisibility(View.VISIBLE);
                    bindPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps bindButton's space in the layout while no
                    // longer blocking submit.
                    bindButton.setVisibility(View.INVISIBLE);
                    bindPhoneButton.setVisibility(View.GONE);
                }
            } else {
                bindButton.setVisibility(View.GONE);
                bindPhoneButton.setVisibility(View.GONE);
                // The nickname is filled in only on this non-zero branch.
                inviteByNameText.setText(inviteBean.getInviterNickname());
            }
        }

        bindPhoneButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != inviteListener) {
                    inviteListener.onBindClick();
                }
                dismiss();
            }
        });

        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // Checks the visibility decided in onCreate rather than reading the preference
                // again. With a null bean, this depends on the layout's default visibility.
                if (bindButton.getVisibility() == View.VISIBLE) {
                    ToastUtils.show("请绑定手机号", Gravity.CENTER);
                    return;
                }
                String inviteCode = codeInput.getText().toString();
                // An empty code shows a toast and nothing is sent to the listener.
                if (StringUtils.isEmpty(inviteCode)) {
                    ToastUtils.show("请输入邀请码", Gravity.CENTER);
                    return;
                }
                // Unlike the other buttons, submitting does not call dismiss(), so the popup stays open
                // while the code is checked.
                if (null != inviteListener) {
                    inviteListener.onSubmitCode(inviteCode);
                }
            }
        });

        shareButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                if (null != inviteListener) {
                    inviteListener.onShareClick();
                }
                dismiss();
            }
        });

        // Close calls no listener and only dismisses.
        findViewById(R.id.img_popup_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                dismiss();
            }
        });
    }
}
