/*
 * Shows a small popup attached to an anchor view with a nickname and user number. Its background
 * drawable points left or right depending on alignRight. Values are copied in the constructor and
 * written to the views when onCreate runs. Each onCreate also sets the shared
 * GlobalState.tipsShown flag to false.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.normedex.diy.R;

public class UserTipsPopup extends AttachPopupView {

    public UserTipsPopup(@NonNull Context context, boolean alignRight, String mName, String mId) {
        super(context);
        this.alignRight = alignRight;
        this.nickname = mName;
        this.userId = mId;
    }

    private boolean alignRight;
    private String nickname;
    private String userId;


    private LinearLayout userInfoLayout;
    private TextView nickNameView;
    private TextView userIdView;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_study_userinfo_tips;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Written on every creation, so any code that reads tipsShown sees false once this popup
        // has built its view.
        GlobalState.tipsShown = false;
        userInfoLayout = findViewById(R.id.study_user_layout);
        nickNameView = findViewById(R.id.study_user_name);
        userIdView = findViewById(R.id.study_user_id_num);
        nickNameView.setText("昵称:" + nickname);
        userIdView.setText("暖暖号:" + userId);
        // True picks the right-hand drawable, false the left-hand one.
        userInfoLayout.setBackgroundResource(
                alignRight ? R.drawable.study_popup_user_tips_right : R.drawable.study_popup_user_tips_left);
    }
}
