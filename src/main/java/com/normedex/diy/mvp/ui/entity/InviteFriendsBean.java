/*
 * Holds invitation data in three types. The outer bean has the user's invite code, inviter
 * nickname, invite count, an is_invited flag and reward amounts in gold and VIP days.
 * InviteConfigBean holds the configured counts, days, reward amounts and rule strings.
 * InviteSubmitBean is a separate holder of an inviter nickname with gold and VIP-day amounts. Only
 * the outer bean extends BaseBean, and it reaches the config through invite_config; neither of the
 * other types refers to InviteSubmitBean.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class InviteFriendsBean extends BaseBean {

    /**
     * invite_config stays null until setInviteConfig runs, so reading any config value needs a
     * null check first.
     */
    private InviteConfigBean invite_config;
    private int is_invited;
    private int reward_vip_days;
    private int reward_gold_num;
    private int invite_num;
    private String inviter_nickname;
    private String invite_code;

    public String getInviteCode() {
        return invite_code;
    }

    public InviteConfigBean getInviteConfig() {
        return invite_config;
    }

    public int getInviteNum() {
        return invite_num;
    }

    public String getInviterNickname() {
        return inviter_nickname;
    }

    public int getIsInvited() {
        return is_invited;
    }

    public int getRewardGoldNum() {
        return reward_gold_num;
    }

    public int getRewardVipDays() {
        return reward_vip_days;
    }

    public void setInviteCode(String inviteCode) {
        invite_code = inviteCode;
    }

    public void setInviteConfig(InviteConfigBean inviteConfig) {
        invite_config = inviteConfig;
    }

    public void setInviteNum(int inviteNum) {
        invite_num = inviteNum;
    }

    public void setInviterNickname(String inviterNickname) {
        inviter_nickname = inviterNickname;
    }

    public void setIsInvited(int isInvited) {
        is_invited = isInvited;
    }

    public void setRewardGoldNum(int rewardGoldNum) {
        reward_gold_num = rewardGoldNum;
    }

    public void setRewardVipDays(int rewardVipDays) {
        reward_vip_days = rewardVipDays;
    }

    /**
     * Static nested type with no link back to the outer bean; each value is read and written with
     * no range checks, so a zero or negative limit is kept as given.
     */
    public static class InviteConfigBean {

        private int invite_times;
        private int invite_limit_days;
        private int invite_user_limit;
        private int invite_reward_gold_num;
        private int invite_reward_vip_days;
        /**
         * Read and written as a plain int; no conversion is done in this class.
         */
        private int invite_reward_vip_convert;
        /**
         * invite_rules stays null until set, and setInviteRules stores the caller's list itself,
         * so later edits to that list show through getInviteRules.
         */
        private List<String> invite_rules;

        public int getInviteLimitDays() {
            return invite_limit_days;
        }

        public int getInviteRewardGoldNum() {
            return invite_reward_gold_num;
        }

        public int getInviteRewardVipConvert() {
            return invite_reward_vip_convert;
        }

        public int getInviteRewardVipDays() {
            return invite_reward_vip_days;
        }

        public List<String> getInviteRules() {
            return invite_rules;
        }

        public int getInviteTimes() {
            return invite_times;
        }

        public int getInviteUserLimit() {
            return invite_user_limit;
        }

        public void setInviteLimitDays(int inviteLimitDays) {
            invite_limit_days = inviteLimitDays;
        }

        public void setInviteRewardGoldNum(int inviteRewardGoldNum) {
            invite_reward_gold_num = inviteRewardGoldNum;
        }

        public void setInviteRewardVipConvert(int inviteRewardVipConvert) {
            invite_reward_vip_convert = inviteRewardVipConvert;
        }

        public void setInviteRewardVipDays(int inviteRewardVipDays) {
            invite_reward_vip_days = inviteRewardVipDays;
        }

        public void setInviteRules(List<String> inviteRules) {
            invite_rules = inviteRules;
        }

        public void setInviteTimes(int inviteTimes) {
            invite_times = inviteTimes;
        }

        public void setInviteUserLimit(int inviteUserLimit) {
            invite_user_limit = inviteUserLimit;
        }
    }

    /**
     * Mirrors three outer fields (inviter_nickname, reward_gold_num, reward_vip_days) in a
     * standalone static type; copying between the two is left to callers, since neither type
     * converts to the other.
     */
    public static class InviteSubmitBean {
        private String inviter_nickname;
        private int reward_gold_num;
        private int reward_vip_days;

        public String getInviterNickname() {
            return inviter_nickname;
        }

        public int getRewardGoldNum() {
            return reward_gold_num;
        }

        public int getRewardVipDays() {
            return reward_vip_days;
        }

        public void setInviterNickname(String inviterNickname) {
            inviter_nickname = inviterNickname;
        }

        public void setRewardGoldNum(int rewardGoldNum) {
            reward_gold_num = rewardGoldNum;
        }

        public void setRewardVipDays(int rewardVipDays) {
            reward_vip_days = rewardVipDays;
        }
    }
}
