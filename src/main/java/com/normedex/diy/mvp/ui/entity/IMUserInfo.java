/*
 * Holds user info values: user and id_num integers, mobile, remark name and avatar pendant
 * strings, follow and blacklist flags as ints, a UserStatusBean and a UserBean.UserExt. The
 * constructor fills all nine fields at once, and setters can overwrite any of them afterwards.
 * There is no no-argument constructor, so every instance starts from a full set of arguments.
 */
package com.normedex.diy.mvp.ui.entity;

public class IMUserInfo extends BaseBean {

    private String avatar_pendant;
    private int is_follow;
    private int id_num;
    private String remark_name;
    private UserStatusBean status_tab;
    private UserBean.UserExt ext;
    private int is_blacklist;
    private int user;
    private String mobile;

    /**
     * Argument order differs from field order: user, id_num and mobile come first, then
     * remark_name and avatar_pendant, then is_follow and is_blacklist, both ints and easy to swap
     * without a compile error, then the status and ext objects. Both objects are stored by
     * reference, so later changes to them show through this bean.
     */
    public IMUserInfo(int user, int id_num, String mobile, String remark_name, String avatar_pendant, int is_follow, int is_blacklist, UserStatusBean statusTabBean, UserBean.UserExt extBean) {
        this.user = user;
        this.id_num = id_num;
        this.mobile = mobile;
        this.remark_name = remark_name;
        this.avatar_pendant = avatar_pendant;
        this.is_follow = is_follow;
        this.is_blacklist = is_blacklist;
        this.status_tab = statusTabBean;
        this.ext = extBean;
    }

    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public UserBean.UserExt getExt() {
        return ext;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getIsBlacklist() {
        return is_blacklist;
    }

    public int getIsFollow() {
        return is_follow;
    }

    public String getRemarkName() {
        return remark_name;
    }

    public UserStatusBean getStatusTab() {
        return status_tab;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUser() {
        return user;
    }

    public void setAvatarPendant(String avatarPendant) {
        avatar_pendant = avatarPendant;
    }

    public void setExt(UserBean.UserExt ext) {
        this.ext = ext;
    }

    public void setIdNum(int idNum) {
        id_num = idNum;
    }

    public void setIsBlacklist(int isBlacklist) {
        is_blacklist = isBlacklist;
    }

    public void setIsFollow(int isFollow) {
        is_follow = isFollow;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRemarkName(String remarkName) {
        remark_name = remarkName;
    }

    public void setStatusTab(UserStatusBean statusTab) {
        status_tab = statusTab;
    }

    public void setUser(int user) {
        this.user = user;
    }


}
