/*
 * Holds one entry under examination: its ids, status values, owner and operator, cover images,
 * risk list and a floating particle object. Most members are plain accessors; two getters derive
 * values. getCover prefers cover_url and falls back to cover. getParsedFloating parses the
 * floating object's content and copies the result back into that same object, so calling it
 * changes what getFloating later returns. The nested UseBean carries a user's profile, and its
 * display name falls back to a fixed prefix joined with the user's id number when no nickname is
 * set.
 */
package com.normedex.diy.mvp.ui.examine.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;
import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.normedex.diy.mvp.ui.entity.UserExpBean;
import com.normedex.diy.utils.ParticleUtils;
import com.normedex.diy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamineBean extends BaseBean {
    private int access_mode;
    private String cover;
    private String cover_url;
    private String elements;
    private ParticleBean floating;
    private int id;
    private int journal_status;
    private String name;
    private int operate_time;
    private UseBean operate_user;
    private int save_time;
    private int status;
    private int topics_id;
    private UseBean user;
    private int user_id;
    /**
     * Starts as an empty list, so getRiskList returns a non-null list unless setRiskList is given
     * null.
     */
    private List<String> risk_list = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setOperateTime(int operate_time) {
        this.operate_time = operate_time;
    }

    public void setOperateUser(UseBean operate_user) {
        this.operate_user = operate_user;
    }

    public void setRiskList(List<String> risk_list) {
        this.risk_list = risk_list;
    }

    public void setSaveTime(int save_time) {
        this.save_time = save_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopicsId(int topics_id) {
        this.topics_id = topics_id;
    }

    public void setUser(UseBean user) {
        this.user = user;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public int getAccessMode() {
        return access_mode;
    }

    public String getCover() {
        // Uses cover only when StringUtils.isEmpty reports cover_url empty. For example, cover
        // "a.png" with cover_url "" gives "a.png", while any non-empty cover_url wins over cover.
        return StringUtils.isEmpty(getCoverUrl()) ? cover : getCoverUrl();
    }

    public String getCoverUrl() {
        return cover_url;
    }

    public String getElements() {
        return elements;
    }

    public ParticleBean getFloating() {
        return floating;
    }

    public int getId() {
        return id;
    }

    public int getJournalStatus() {
        return journal_status;
    }

    public String getName() {
        return name;
    }

    public int getOperateTime() {
        return operate_time;
    }

    public UseBean getOperateUser() {
        return operate_user;
    }

    /**
     * Returns null, without parsing, when StringUtils.isEmpty reports the floating object empty.
     * Otherwise its content is parsed by ParticleUtils.parse and the parsed bean is returned,
     * which is null when parsing yields nothing.
     */
    public ParticleBean getParsedFloating() {
        if (StringUtils.isEmpty(getFloating())) return null;
        ParticleBean particleBean = ParticleUtils.parse(getFloating().getContent());
        // The copy is made only on a successful parse, so a failed parse leaves the stored
        // floating object as it was.
        if (particleBean != null) {
            // Mutates the shared floating instance rather than replacing it, so every holder of
            // that reference sees the parsed values.
            getFloating().copyFrom(particleBean);
        }
        return particleBean;
    }

    public List<String> getRiskList() {
        return risk_list;
    }

    public int getSaveTime() {
        return save_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTopicsId() {
        return topics_id;
    }

    public UseBean getUser() {
        return user;
    }

    public int getUserId() {
        return user_id;
    }

    public void setAccessMode(int access_mode) {
        this.access_mode = access_mode;
    }

    @Override
    public String toString() {
        // Prints every field of the entry. The nested users and the floating object appear through
        // their own toString.
        return "ExamineBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", status=" + status +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", cover_url='" + cover_url + '\'' +
                ", elements='" + elements + '\'' +
                ", topics_id=" + topics_id +
                ", access_mode=" + access_mode +
                ", save_time=" + save_time +
                ", journal_status=" + journal_status +
                ", operate_user=" + operate_user +
                ", operate_time=" + operate_time +
                ", user=" + user +
                ", risk_list=" + risk_list +
                ", floating=" + floating +
                '}';
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setElements(String elements) {
        this.elements = elements;
    }

    public void setFloating(ParticleBean floating) {
        this.floating = floating;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJournalStatus(int journal_status) {
        this.journal_status = journal_status;
    }

    /**
     * A user's profile, used for both the entry's owner and its operator. Its fields are public
     * and also have setters, so either route can change them.
     */
    public static class UseBean extends BaseBean {
        public String avatar;
        public String avatar_pendant;
        public int id;
        public int id_num;
        public int is_follow;
        public boolean is_recommend;
        public UserExpBean level;
        public String nickname;
        public int vip_time;

        public String getAvatarPendant() {
            return avatar_pendant;
        }

        public int getId() {
            return id;
        }

        public int getIdNum() {
            return id_num;
        }

        public int getIsFollow() {
            return is_follow;
        }

        public UserExpBean getLevel() {
            return level;
        }

        public String getDisplayName() {
            // With nickname null or empty and id_num 42, this returns the fixed prefix followed by
            // "42". Otherwise it returns the nickname unchanged.
            return StringUtils.isEmpty(nickname) ? "暖暖" + getIdNum() : nickname;
        }

        public int getVipTime() {
            return vip_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isRecommend() {
            return is_recommend;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarPendant(String avatar_pendant) {
            this.avatar_pendant = avatar_pendant;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdNum(int id_num) {
            this.id_num = id_num;
        }

        public void setIsFollow(int is_follow) {
            this.is_follow = is_follow;
        }

        public void setRecommend(boolean is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setLevel(UserExpBean level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setVipTime(int vip_time) {
            this.vip_time = vip_time;
        }

        @Override
        public String toString() {
            return "UseBean{" +
                    "id=" + id +
                    ", id_num=" + id_num +
                    ", vip_time=" + vip_time +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", avatar_pendant='" + avatar_pendant + '\'' +
                    ", is_recommend=" + is_recommend +
                    ", is_follow=" + is_follow +
                    ", level=" + level +
                    '}';
        }
    }
}
