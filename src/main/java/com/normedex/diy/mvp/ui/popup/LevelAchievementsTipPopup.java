/*
 * Builds a full-screen tip that announces either a level upgrade or an unlocked achievement from
 * one LevelUpgradeTipBean, and on tap sends the user to the levels and achievements screen. The
 * constructor stores the context and the bean. onCreate looks up the views, applies the status bar
 * offset, then shows exactly one of two containers based on the bean's type: 101 gives the level
 * layout and any other value gives the achievement layout. The same type test picks the tab index
 * the target screen opens with. The context is cast to Activity in two places, so it must be an
 * Activity.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.LevelsAndAchievementsActivity;
import com.normedex.diy.mvp.ui.entity.LevelUpgradeTipBean;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.bar.StatusBarUtils;
import com.normedex.diy.widget.LevelLayout;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**等级成就Tip
 *
 */
public class LevelAchievementsTipPopup extends BasePopupView {

    private Context popupContext;
    private View offsetView;
    LevelLayout levelView;
    private ImageView rewardImage;
    private TextView levelTipsText;
    private LinearLayout levelContainer;
    private LinearLayout achievementsContainer;
    private TextView achievementsNameText;
    private TextView achievementsNumberText;
    private ImageView badgeImage;
    private TextView achievementsBottomNameText;
    LevelUpgradeTipBean tipBean;

    public LevelAchievementsTipPopup(@NonNull Context context, LevelUpgradeTipBean bean) {
        super(context);

        this.popupContext = context;
        tipBean = bean;

    }

    /**
     * Looks up each decimal place in its own table and joins the results; for example 1994 gives
     * "M" + "CM" + "XC" + "IV" = "MCMXCIV". Zero returns an empty string, and the thousands table
     * has four entries, so inputs from 0 to 3999 are covered.
     */
    public static String toRomanNumeral(int num) {

        if(num==0){
            return "";
        }

        String[] thousands = {"", "M", "MM", "MMM"};
        String[] hundreds = {"", "C", "CC", "CCC", "CD", "D", "DC", "DCC", "DCCC", "CM"};
        String[] tens = {"", "X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC"};
        String[] ones = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};

        return thousands[num / 1000] +
                hundreds[(num % 1000) / 100] +
                tens[(num % 100) / 10] +
                ones[num % 10];
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rewardImage = findViewById(R.id.image_get);
        offsetView = findViewById(R.id.needOffsetView);
        levelView=findViewById(R.id.level);
        levelTipsText=findViewById(R.id.level_tips);


        levelContainer = findViewById(R.id.ll_level);
        achievementsContainer = findViewById(R.id.ll_achievements);
        achievementsNameText = findViewById(R.id.tv_achievements_name);
        achievementsNumberText = findViewById(R.id.tv_achievements_number);
        badgeImage = findViewById(R.id.image_badge);
        achievementsBottomNameText = findViewById(R.id.tv_achievements_bottom_name);

        StatusBarUtils.applyStatusBarOffset((Activity) popupContext,offsetView);

        //等级
        if(tipBean.getType()==101){

            levelContainer.setVisibility(VISIBLE);
            // The level branch previews the bean's icon and font, and swaps the tap target to the
            // level_upgradation_tips_get drawable.
            levelView.setLevelImages(tipBean.getData().getIcon(),tipBean.getData().getFont());
            rewardImage.setImageDrawable(popupContext.getResources().getDrawable(R.drawable.level_upgradation_tips_get));
            achievementsContainer.setVisibility(GONE);
        }else {
            levelContainer.setVisibility(GONE);
            rewardImage.setImageDrawable(popupContext.getResources().getDrawable(R.drawable.level_upgrade_tip_look_detail));
            achievementsContainer.setVisibility(VISIBLE);
            //成就
            achievementsNameText.setText(tipBean.getData().getEvent());
            // The complete count and the unit are joined with no space between them, so a count of
            // 30 appears as "达到30" followed directly by the unit.
            achievementsNumberText.setText("达到"+tipBean.getData().getCompleteNum()+tipBean.getData().getEventUnit()+"! 解锁新的成就");
            //设置图片
            ImageLoader.getInstance().load(popupContext, ImageLoader.getFullUrl(tipBean.getData().getIcon()), badgeImage);
            // Joins the name and the Roman level with one space; level 3 gives "name III", and
            // level 0 leaves a trailing space because toRomanNumeral returns "".
            achievementsBottomNameText.setText(String.format("%s %s",tipBean.getData().getName(),toRomanNumeral(tipBean.getData().getLevel())));

        }


        //跳转等级与成就页
        rewardImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(popupContext).getSoundOne();
                // Passes tab 0 for type 101 and tab 1 otherwise, matching the branch chosen in
                // onCreate; the popup is dismissed after the screen is launched.
                LevelsAndAchievementsActivity.launch((Activity) popupContext,tipBean.getType()==101?0:1);
                //关闭
                dismiss();

            }
        });

    }

    /**
     * BasePopupView takes its layout from getInnerLayoutId, while the center and bottom popups in
     * this package override getImplLayoutId.
     */
    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_level_achievements_tip;
    }
}
