/*
 * Shows a centered level popup that touching outside and pressing back cannot close; only the
 * close icon dismisses it. With no UserExpBean passed, it lists the caller's own level rules and
 * reads the level to display from JSON stored under "user_exp". With a bean passed, it lists the
 * other user's rules and displays that bean instead.
 */
package com.normedex.diy.mvp.ui.IM.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.InviteFriendsRuleAdapter;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.mvp.ui.sharedp.AppSettings;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.LevelLayout;

public class IMSurePopup extends CenterPopupView {
    
    private InviteFriendsRuleAdapter adapter ;
    /**
     * Null marks the popup as showing the user's own level. onCreate later replaces null with the
     * stored bean, so after onCreate the field no longer tells the two cases apart.
     */
    private UserExpBean userExp = null ;
    
    public IMSurePopup(@NonNull Context context) {
        super(context);
    }
    
    public IMSurePopup(@NonNull Context context, UserExpBean userExp) {
        this(context);
        this.userExp = userExp ;
    }
    
    @Override
    protected void onCreate() {
        super.onCreate();
        
        // 关闭弹窗配置中的两个开关
        popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = Boolean.FALSE ;
        
        TextView popup_level = findViewById(R.id.popup_level);
        RecyclerView topicList = findViewById(R.id.popup_topic_list) ;
    
        adapter = new InviteFriendsRuleAdapter();
        topicList.setLayoutManager(new LinearLayoutManager(getContext())) ;
        topicList.setAdapter(adapter) ;
        // If loading the rule list throws, the exception is printed and onCreate carries on, so
        // the level display and close button are still set up.
        try {
            if(userExp == null){
                //自己的等级
                popup_level.setText("当前等级") ;
                adapter.setData2(AppSettings.getInstance().getSelfLevelList()) ;
            }else{
                //对方的等级
                popup_level.setText("对方当前等级") ;
                adapter.setData2(AppSettings.getInstance().getOtherLevelList()) ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        LevelLayout level_num = findViewById(R.id.level_num);
        
        // This is a separate try block, so a bad or missing "user_exp" value only affects the
        // level display and not the list above or the close handler below.
        try {
            if(userExp == null) {
                // This runs after the list branch, so the own/other choice above has already been
                // made before userExp is filled from preferences.
                userExp = new Gson().fromJson(SPUtils.getInstance().getString("user_exp"), UserExpBean.class);
            }
            level_num.setData(userExp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        findViewById(R.id.popup_close_iv).setOnClickListener(this::onCloseClick) ;
    }
    
    private void onCloseClick(View view) {
        dismiss() ;
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_im_toast_view;
    }
}
