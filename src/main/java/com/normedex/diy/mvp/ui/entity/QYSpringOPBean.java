/*
 * Holds a user's progress in a levelled pass: exp toward the next level, the current level, total
 * exp, start and end times as ints, an unlock int, a float price, and the list of levels. Each
 * LevelListBean pairs a level number with its up_exp and a RewardBean. The RewardBean holds normal
 * and advanced lists of SignGiftBean.DataBean items and receive and record ints. OpType defines
 * the int codes 1, 2 and 3 for the pass kinds, and nothing in this file reads them.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class QYSpringOPBean extends BaseBean {

    private int user_up_exp;
    private int user_level;
    private int user_total_up_exp;
    private int start_time;
    private int end_time;
    private int unlock;
    /**
     * A float stores amounts such as 0.1 only as the nearest representable value, so formatting
     * the price may show rounding digits.
     */
    private float price;
    /**
     * Has no initializer, so it stays null until setLevelList runs; getLevelList returns it
     * unchanged.
     */
    private List<LevelListBean> level_list;

    public int getEndTime() {
        return end_time;
    }

    public List<LevelListBean> getLevelList() {
        return level_list;
    }

    public float getPrice() {
        return price;
    }

    public int getStartTime() {
        return start_time;
    }

    public int getUnlock() {
        return unlock;
    }

    public int getUserLevel() {
        return user_level;
    }

    public int getUserTotalUpExp() {
        return user_total_up_exp;
    }

    public int getUserUpExp() {
        return user_up_exp;
    }

    public void setEndTime(int end_time) {
        this.end_time = end_time;
    }

    public void setLevelList(List<LevelListBean> level_list) {
        this.level_list = level_list;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setStartTime(int start_time) {
        this.start_time = start_time;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public void setUserLevel(int user_level) {
        this.user_level = user_level;
    }

    public void setUserTotalUpExp(int user_total_up_exp) {
        this.user_total_up_exp = user_total_up_exp;
    }

    public void setUserUpExp(int user_up_exp) {
        this.user_up_exp = user_up_exp;
    }

    /**
     * 通行证类型
     */
    public interface OpType {
        /**
         * 普通
         */
        int REWARDS_O = 1;

        /**
         * 进阶
         */
        int REWARDS_A = 2;

        /**
         * 完整
         */
        int REWARDS_ALL = 3;

    }

    /**
     * One entry of level_list: a level number, its up_exp and a nested reward. These start as 0, 0
     * and null until set.
     */
    public static class LevelListBean extends BaseBean {

        private int level;
        private int up_exp;
        private RewardBean reward;

        public int getLevel() {
            return level;
        }

        public RewardBean getReward() {
            return reward;
        }

        public int getUpExp() {
            return up_exp;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        public void setUpExp(int up_exp) {
            this.up_exp = up_exp;
        }

        /**
         * Holds one level's rewards as normal and advanced lists. Unlike its enclosing classes, it
         * does not extend BaseBean.
         */
        public static class RewardBean {

            /**
             * receive and record are plain ints with no checks, and both lists remain null until
             * their setters are called.
             */
            private int receive;
            private int record;
            private List<SignGiftBean.DataBean> normal;
            private List<SignGiftBean.DataBean> advanced;

            public List<SignGiftBean.DataBean> getAdvanced() {
                return advanced;
            }

            public List<SignGiftBean.DataBean> getNormal() {
                return normal;
            }

            public int getReceive() {
                return receive;
            }

            public int getRecord() {
                return record;
            }

            public void setAdvanced(List<SignGiftBean.DataBean> advanced) {
                this.advanced = advanced;
            }

            public void setNormal(List<SignGiftBean.DataBean> normal) {
                this.normal = normal;
            }

            public void setReceive(int receive) {
                this.receive = receive;
            }

            public void setRecord(int record) {
                this.record = record;
            }
        }
    }
}
