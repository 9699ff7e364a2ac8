/*
 * Keeps the signed-in user's data in the default shared-preferences store, puts the IM account in
 * the "im_data" store and hands experience data to UserPrefs. setUserLogin stores the login
 * response and setUserIfo stores the profile. Both write user_id and user_ids, so whichever runs
 * last wins. The getters read the same keys with fixed fallbacks, and the gold helpers read
 * user_gold, change it and write it back. login_status, user_w_head and user_w_head_id are only
 * read here.
 */
package com.normedex.diy.mvp.ui.sharedp;

import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;

public class SPUserInfo {
    /**
     * Stores the credential, both ids, the own IM account and level. Profile fields come from
     * setUserIfo. Null input is ignored.
     */
    public static void setUserLogin(UserBean loginBean) {
        // Only the credential, both ids, the IM account and the experience data are written here,
        // so profile getters keep their earlier values until setUserIfo runs.
        if (loginBean != null) {
            //用户凭证
            SPUtils.getInstance().put("auth", loginBean.getAuth());
            //用户id
            SPUtils.getInstance().put("user_id", loginBean.getUser());
            //用户自增长id号
            SPUtils.getInstance().put("user_ids", loginBean.getId_num());
            //用户IM账号与等级
            if (loginBean.getExt() != null) SPUtils.getInstance("im_data").put("im_acc_id", loginBean.getExt().getIm_accid());
            if (loginBean.getUser_exp() != null) UserPrefs.getInstance().saveUserExp(loginBean.getUser_exp());
        }
    }

    public static void setUserIfo(UserBean userBean) {
        // Overwrites the profile keys for any non-null bean. An empty signature is replaced by
        // fixed default text, so getUserSignature then returns that text rather than an empty
        // string.
        if (userBean != null) {
            //用户id
            SPUtils.getInstance().put("user_id", userBean.getUser());
            //用户头像
            SPUtils.getInstance().put("user_head", userBean.getAvatar());
            //用户昵称
            SPUtils.getInstance().put("user_nick_name", userBean.getNickname());
            //手机号码
            SPUtils.getInstance().put("user_phone", userBean.getMobile());
            //用户签名
            SPUtils.getInstance().put("user_signature", StringUtils.isEmpty(userBean.getUser_sign()) ? "随时记录生活小美好" : userBean.getUser_sign());
            //用户会员到期时间
            SPUtils.getInstance().put("user_vip_time", userBean.getVip_time());
            //用户自增长id号
            SPUtils.getInstance().put("user_ids", userBean.getId_num());
            //用户金币
            SPUtils.getInstance().put("user_gold", userBean.getGold_num());
            //是否关注
            SPUtils.getInstance().put("user_is_follow", userBean.getIs_follow());
            //用户关注
            SPUtils.getInstance().put("user_follow", userBean.getFollow_num());
            //用户被点赞数
            SPUtils.getInstance().put("user_agree", userBean.getAgree_num());
            //用户收藏数
            SPUtils.getInstance().put("user_collection", userBean.getCollection_num());
            //用户粉丝数
            SPUtils.getInstance().put("user_fans", userBean.getFans_num());
            //用户等级
            if (userBean.getUser_exp() != null) UserPrefs.getInstance().saveUserExp(userBean.getUser_exp());
        }
    }

    public static boolean isLogin() {
        return SPUtils.getInstance().getBoolean("login_status", false);
    }

    /**
     * 添加金币
     */
    public static void addGoldNum(int addGold) {
        // Adds to the stored count with no clamp, so 10 plus 5 stores 15, and a negative addGold
        // can push the count below zero.
        SPUtils.getInstance().put("user_gold", getGoldNum() + addGold);
    }

    /**
     * 减少金币
     */
    public static void reduceGoldNum(int reduceGold) {
        // Clamps at zero: 30 gold minus 50 stores 0, not -20.
        SPUtils.getInstance().put("user_gold", Math.max(getGoldNum() - reduceGold, 0));
    }

    /**
     * 设置个人金币
     */
    public static void setGoldNum(int mGold) {
        SPUtils.getInstance().put("user_gold", mGold);
    }

    /**
     * 获取个人金币
     */
    public static int getGoldNum() {
        return SPUtils.getInstance().getInt("user_gold", 0);
    }

    public static String getGold() {
        // Reads the same stored count as getGoldNum and formats it for display through
        // StringUtils.convertNum.
        return StringUtils.convertNum(SPUtils.getInstance().getInt("user_gold", 0));
    }

    /**
     * 是否设置过手账密码
     */
    public static void setHBPwd(boolean isSetpwd) {
        SPUtils.getInstance().put("is_set_hand_book_pwd", isSetpwd);
    }

    public static boolean iSHBPwd() {
        return SPUtils.getInstance().getBoolean("is_set_hand_book_pwd", false);
    }

    /**
     * 用户id
     */
    public static int getUserId() {
        return SPUtils.getInstance().getInt("user_id", 0);
    }

    /**
     * 用户头像
     */
    public static String getUserHead() {
        // No default is passed, so an unset key yields whatever SPUtils.getString returns by
        // default.
        return SPUtils.getInstance().getString("user_head");
    }
    public static String getUserWHead() {
        return SPUtils.getInstance().getString("user_w_head");
    }
    public static int getUserWHeadId() {
        // Returns -1 when no id has been stored.
        return SPUtils.getInstance().getInt("user_w_head_id",-1);
    }
    /**
     * 用户昵称
     */
    public static String getUserNickName() {
        return SPUtils.getInstance().getString("user_nick_name");
    }

    public static String getUserName() {
        String userNickName = SPUtils.getInstance().getString("user_nick_name");
        String userPhone = SPUtils.getInstance().getString("user_phone");
        // Falls back to the stored phone number when the nickname is empty.
        return StringUtils.isEmpty(userNickName) ? userPhone : userNickName;
    }

    /**
     * 用户签名
     */
    public static String getUserSignature() {
        return SPUtils.getInstance().getString("user_signature");
    }

    /**
     * 判断用户是否是会员
     */
    public static boolean isUserVip() {
        // A negative value means membership never expires, 0 means no membership, and a positive
        // value is an expiry compared with DateUtils.getCurrentDate() divided by 1000. For
        // example, a stored 5000 against a current 4000 is still VIP, while 4000 against 4000 is
        // not.
        int userVipTime = SPUtils.getInstance().getInt("user_vip_time", 0);
        if (userVipTime < 0) {
            return true;
        } else if (userVipTime == 0) {
            return false;
        } else {
            if (userVipTime > DateUtils.getCurrentDate() / 1000) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 用户自增长id号
     */
    public static String getUserIDS() {
        // Reads the same stored id as getUserIDNum but returns it as text, so an unset key gives
        // "0".
        return SPUtils.getInstance().getInt("user_ids", 0) + "";
    }

    public static int getUserIDNum() {
        return SPUtils.getInstance().getInt("user_ids", 0);
    }

    /**
     * 用户是否关注
     */
    public static int getIsFollow() {
        // Returns -1 when the key was never written.
        return SPUtils.getInstance().getInt("user_is_follow", -1);
    }

    /**
     * 用户关注数量
     */
    public static int getUserFollow() {
        return SPUtils.getInstance().getInt("user_follow", 0);
    }

    /**
     * 用户收藏数量
     */
    public static int getUserCollection() {
        return SPUtils.getInstance().getInt("user_collection", 0);
    }

    /**
     * 用户点赞数量
     */
    public static int getUserAgree() {
        return SPUtils.getInstance().getInt("user_agree", 0);
    }

    /**
     * 用户粉丝数量
     */
    public static int getUserFans() {
        return SPUtils.getInstance().getInt("user_fans", 0);
    }

}
