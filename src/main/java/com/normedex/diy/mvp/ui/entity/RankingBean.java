/*
 * Holds one ranking entry: user identity and avatar, a pet handbook, a role, a level, satiety and
 * time fields. All members but getDisplayName read or write a single field. getDisplayName derives
 * the shown name from id_num and nickname, so the order in which those two are set does not
 * matter. Only the fields set on an instance differ from their defaults.
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.adoptPet.entity.PetInfoBean;

public class RankingBean {
    private String avatar;
    private String avatar_pendant;
    private int created_at;
    private int endTime;
    private PetInfoBean.HandbookBean handbook;
    private int id_num;
    /**
     * is_follow starts at -1 rather than the int default 0, so getIsFollow returns -1 on any
     * instance whose setIsFollow was never called.
     */
    private int is_follow = -1;
    /**
     * level and total_satiety are set to 0 explicitly, which is the same value Java would give
     * them anyway.
     */
    private int level = 0;
    private String name;
    private String nickname;
    private int num;
    private String rankStage;
    private HomeInfoBean.RoleBean role;
    private int startTime;
    private int total_satiety = 0;
    private int user;
    private int user_id;

    public RankingBean() {

    }

    /**
     * Sets only rankStage; every other field keeps its default (null references, 0 ints, -1 for
     * is_follow), so getDisplayName on such an entry gives the deregistered text because id_num is
     * 0.
     */
    public RankingBean(String rankStage) {
        this.rankStage = rankStage;
    }

    /**
     * The nickname stored here is returned by getDisplayName only while id_num is non-zero.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRankStage(String rankStage) {
        this.rankStage = rankStage;
    }

    public void setRole(HomeInfoBean.RoleBean roleBean) {
        this.role = roleBean;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTotalSatiety(int total_satiety) {
        this.total_satiety = total_satiety;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getAvatarPendant() {
        return this.avatar_pendant;
    }

    public int getCreatedAt() {
        return this.created_at;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public PetInfoBean.HandbookBean getHandbook() {
        return this.handbook;
    }

    public int getIdNum() {
        return this.id_num;
    }

    public int getIsFollow() {
        return this.is_follow;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    /**
     * An id_num of 0 selects the fixed deregistered text; any other value returns nickname as
     * stored, even null. Example: id_num 0 with nickname "Ann" gives the deregistered text, while
     * id_num 12 gives "Ann". Because id_num defaults to 0, an entry must have setIdNum called
     * before its nickname can show.
     */
    public String getDisplayName() {
        return this.id_num == 0 ? "用户已注销" : this.nickname;
    }

    public int getNum() {
        return this.num;
    }

    public String getRankStage() {
        return this.rankStage;
    }

    public HomeInfoBean.RoleBean getRole() {
        return this.role;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getTotalSatiety() {
        return this.total_satiety;
    }

    public int getUser() {
        return this.user;
    }

    public int getUserId() {
        return this.user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarPendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setHandbook(PetInfoBean.HandbookBean handbookBean) {
        this.handbook = handbookBean;
    }

    /**
     * Changing id_num between zero and non-zero switches what getDisplayName returns.
     */
    public void setIdNum(int id_num) {
        this.id_num = id_num;
    }

    public void setIsFollow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }
}
