/*
 * String tags that label event-bus messages, kept in one place so the code that posts an event and
 * the code that subscribes to it use the identical value.
 */
package com.normedex.diy.event;

/**
 * 事件接收的Tags
 */
public interface EventBusTags {

    /**
     * Interface fields are implicitly public static final, so each tag is a compile-time constant;
     * the values are all distinct and are matched as exact, case-sensitive strings, such as
     * set_video_wallPaper with its capital P.
     */
    String LOGIN_POPUP_VISIBLE = "login_popup_visible";//登录窗口
    String STORE_TO_DECORATE = "store_to_decorate";//应用主题或图片
    String HOME_MENU_VISIBLE = "home_menu_visible";//首页菜单
    String HOME_UI_REFRESH = "home_ui_refresh";//首页ui刷新
    String USER_INFO_REFRESH = "user_info_refresh";//个人信息界面ui刷新
    String GOLD_UI_REFRESH = "gold_ui_refresh";//金币刷新
    String REFRESH_HOME = "refresh_home";//主界面刷新
    String CLOSE_FINISH = "close_finish";
    String WX_LOGIN_TYPE = "wx_login_type";
    String QQ_LOGIN_TYPE = "qq_login_type";
    String USER_UI_REFRESH = "user_ui_refresh";
    String REFRESH_FOLLOW = "refresh_follow";
    String EXIT ="exit";
    String WX_PAY_TYPE = "wx_pay_type";
    String STORE_BUY_SUCCESS = "store_buy_success";//商店购买成功
    String SET_VIDEO_WALLPAPER = "set_video_wallPaper";
    String REFRESH_AGREE_COLL = "refresh_agree_coll";
    String BUY_THEME_TO_USER_THEME = "buy_theme_to_user_theme";
    String STOP_OR_PLAY_MUSIC = "stop_or_play_music";
    String EDIT_HAND_SCORE = "edit_hand_score";
    String REFRESH_USERDATA = "refresh_userdata";
    String REFRESH_USERDATA_USER = "refresh_userdata_user";

}
