/*
 * Holds a user's profile values (avatar, avatar pendant, day, id and journal counts, nickname,
 * remark name and a user integer) and derives the name to show from them. getDisplayName is the
 * only method with logic. It also reads the stored current-user id through UserPrefs, so its
 * result can change when that stored value changes even if this bean does not.
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;

public class HSUserBean extends BaseBean {
    private String avatar;
    private String avatar_pendant;
    private int day_num;
    private int id_num;
    private int journal_num;
    private String nickname;
    private String remark_name;
    private int user;


    public String getAvatarPendant() {
        return avatar_pendant;
    }

    public int getDayNum() {
        return day_num;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getJournalNum() {
        return journal_num;
    }

    /**
     * Chooses a label in priority order: an id_num of 0 yields a fixed placeholder string, an
     * empty remark name yields the nickname, and otherwise the remark name is shown unless id_num
     * equals UserPrefs.getUserId(). Example: remark "Ann", id_num 42 and current id 7 give "Ann";
     * with current id 42 the nickname is returned.
     */
    public String getDisplayName() {
        if (id_num == 0) {
            return "用户已注销";
        } else if (StringUtils.isEmpty(getRemarkName())) {
            return nickname;
        } else {
            // The current user always sees their own nickname
            if (id_num == UserPrefs.getUserId()){
                return nickname;
            }else {
                return getRemarkName();
            }
        }
    }

    public String getRemarkName() {
        return remark_name;
    }


    public int getUser() {
        return user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPendant(String avatarPendant) {
        avatar_pendant = avatarPendant;
    }

    public void setDayNum(int dayNum) {
        day_num = dayNum;
    }

    public void setIdNum(int idNum) {
        id_num = idNum;
    }

    public void setJournalNum(int journalNum) {
        journal_num = journalNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemarkName(String remarkName) {
        remark_name = remarkName;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
