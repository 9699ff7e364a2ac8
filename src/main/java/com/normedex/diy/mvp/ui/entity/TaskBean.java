package com.normedex.diy.mvp.ui.entity;

import java.util.List;

/**
 * reward_list has no default and is null until set, unlike the lists in RedeemBean. progress and
 * task_progress are separate fields, and no setter keeps them in step.
 */
public class TaskBean {
    private String cover;
    private int is_double;
    private String mark;
    private String name;
    private int progress;
    private int receive_mode;
    private List<RewardListBean> reward_list;
    private int task;
    /**
     * Typed Object, so any value type can be stored. Callers must check its type before casting.
     */
    private Object task_desc;
    private int task_num;
    private String task_params;
    private int task_progress;
    private int task_status;
    private int task_type;
    private String task_url;

    /**
     * exp and reward_exp are separate fields, as are gold_num and the other counts. Nothing here
     * derives one from another.
     */
    public static class RewardListBean {
        private int exp;
        private int gold_num;
        private int reward_content_id;
        private int reward_exp;
        private int reward_id;
        private int reward_type;
        private int reward_vip_exp;
        /**
         * Separate from TaskBean.task. Nothing in this class keeps the two equal.
         */
        private int task;

        public int getExp() {
            return this.exp;
        }

        public int getGoldNum() {
            return this.gold_num;
        }

        public int getRewardContentId() {
            return this.reward_content_id;
        }

        public int getRewardExp() {
            return this.reward_exp;
        }

        public int getRewardId() {
            return this.reward_id;
        }

        public int getRewardType() {
            return this.reward_type;
        }

        public int getRewardVipExp() {
            return this.reward_vip_exp;
        }

        public int getTask() {
            return this.task;
        }

        public void setExp(int i) {
            this.exp = i;
        }

        public void setGoldNum(int i) {
            this.gold_num = i;
        }

        public void setRewardContentId(int i) {
            this.reward_content_id = i;
        }

        public void setRewardExp(int i) {
            this.reward_exp = i;
        }

        public void setRewardId(int i) {
            this.reward_id = i;
        }

        public void setRewardType(int i) {
            this.reward_type = i;
        }

        public void setRewardVipExp(int i) {
            this.reward_vip_exp = i;
        }

        public void setTask(int i) {
            this.task = i;
        }
    }

    public void setTaskProgress(int i) {
        this.task_progress = i;
    }

    public void setTaskStatus(int i) {
        this.task_status = i;
    }

    public void setTaskType(int i) {
        this.task_type = i;
    }

    public void setTaskUrl(String str) {
        this.task_url = str;
    }

    public String getCover() {
        return this.cover;
    }

    public int getIsDouble() {
        return this.is_double;
    }

    public String getMark() {
        return this.mark;
    }

    public String getName() {
        return this.name;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getReceiveMode() {
        return this.receive_mode;
    }

    public List<RewardListBean> getRewardList() {
        return this.reward_list;
    }

    public int getTask() {
        return this.task;
    }

    public Object getTaskDesc() {
        return this.task_desc;
    }

    public int getTaskNum() {
        return this.task_num;
    }

    public String getTaskParams() {
        return this.task_params;
    }

    public int getTaskProgress() {
        return this.task_progress;
    }

    public int getTaskStatus() {
        return this.task_status;
    }

    public int getTaskType() {
        return this.task_type;
    }

    public String getTaskUrl() {
        return this.task_url;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setIsDouble(int i) {
        this.is_double = i;
    }

    public void setMark(String str) {
        this.mark = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setProgress(int i) {
        this.progress = i;
    }

    public void setReceiveMode(int i) {
        this.receive_mode = i;
    }

    public void setRewardList(List<RewardListBean> list) {
        this.reward_list = list;
    }

    public void setTask(int i) {
        this.task = i;
    }

    public void setTaskDesc(Object obj) {
        this.task_desc = obj;
    }

    public void setTaskNum(int i) {
        this.task_num = i;
    }

    public void setTaskParams(String str) {
        this.task_params = str;
    }
}
