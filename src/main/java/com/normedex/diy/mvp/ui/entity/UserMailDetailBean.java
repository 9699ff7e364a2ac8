/*
 * Pairs one mail's detail with a list of rewards. The nested MailBean and RewardBean classes hold
 * those values as plain fields.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class UserMailDetailBean {

    /**
     * mail and reward both stay null until their setters are called, so callers must check before
     * reading nested fields or iterating.
     */
    private MailBean mail;
    private List<RewardBean> reward;

    public MailBean getMail() {
        return mail;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    public void setMail(MailBean mail) {
        this.mail = mail;
    }

    public void setReward(List<RewardBean> reward) {
        this.reward = reward;
    }

    /**
     * Carries a mail's content, title, draw flag and id. Unlike UserMailBean it has no time or
     * type, and no code converts between the two classes.
     */
    public static class MailBean {

        private String content;
        private int is_draw;
        private int mail;
        private String title;

        public String getContent() {
            return content;
        }

        public int getIsDraw() {
            return is_draw;
        }

        public int getMail() {
            return mail;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIsDraw(int is_draw) {
            this.is_draw = is_draw;
        }

        public void setMail(int mail) {
            this.mail = mail;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One reward line: an amount, a gold value, a name, a cover, an is_ext flag and a reward type,
     * all stored as given.
     */
    public static class RewardBean {

        /**
         * amount and gold are separate ints, and no code relates one to the other.
         */
        private int amount;
        private String cover;
        private int gold;
        /**
         * is_ext is an int flag; this class assigns no meaning to its values.
         */
        private int is_ext;
        private String name;
        private int reward_type;

        public int getAmount() {
            return amount;
        }

        public String getCover() {
            return cover;
        }

        public int getGold() {
            return gold;
        }

        public int getIsExt() {
            return is_ext;
        }

        public String getName() {
            return name;
        }

        public int getRewardType() {
            return reward_type;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIsExt(int is_ext) {
            this.is_ext = is_ext;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRewardType(int reward_type) {
            this.reward_type = reward_type;
        }
    }
}
