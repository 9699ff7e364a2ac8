/*
 * Describes one task: its name, cover, counters, status, type, URL, parameters and a list of
 * RewardListBean entries. All members read or write a single field directly, with no validation or
 * derived values. The nested RewardListBean has the same plain shape for each reward.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class TaskBean {
    private String cover;
    private int is_double;
    private String mark;
    private String name;
    /**
     * progress and task_progress are separate fields with separate accessors, and no code here
     * keeps them in step.
     */
    private int progress;
    private int receive_mode;
    /**
     * reward_list stays null until setRewardList is called, so callers must guard against null
     * before iterating.
     */
    private List<RewardListBean> reward_list;
    private int task;
    /**
     * Declared as Object, so it holds whatever value is assigned. Callers of getTaskDesc must
     * check its runtime type before using it as text or a structure.
     */
    private Object task_desc;
    private int task_num;
    /**
     * task_params is kept as a single raw string; nothing here parses it.
     */
    private String task_params;
    private int task_progress;
    /**
     * task_status, task_type and receive_mode are unvalidated ints, and any value passed to their
     * setters is kept.
     */
    private int task_status;
    private int task_type;
    private String task_url;

    /**
     * One reward attached to a task. It holds amount fields for experience, gold and VIP
     * experience plus ids and a type, all as ints with plain accessors.
     */
    public static class RewardListBean {
        /**
         * exp and reward_exp are two independent fields, and no code relates one to the other.
         */
        private int exp;
        private int gold_num;
        private int reward_content_id;
        private int reward_exp;
        private int reward_id;
        private int reward_type;
        private int reward_vip_exp;
        /**
         * This inner task int is set on its own and is not tied to the enclosing TaskBean's task
         * field by any code here.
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

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setGoldNum(int gold_num) {
            this.gold_num = gold_num;
        }

        public void setRewardContentId(int reward_content_id) {
            this.reward_content_id = reward_content_id;
        }

        public void setRewardExp(int reward_exp) {
            this.reward_exp = reward_exp;
        }

        public void setRewardId(int reward_id) {
            this.reward_id = reward_id;
        }

        public void setRewardType(int reward_type) {
            this.reward_type = reward_type;
        }

        public void setRewardVipExp(int reward_vip_exp) {
            this.reward_vip_exp = reward_vip_exp;
        }

        public void setTask(int task) {
            this.task = task;
        }
    }

    public void setTaskProgress(int task_progress) {
        this.task_progress = task_progress;
    }

    public void setTaskStatus(int task_status) {
        this.task_status = task_status;
    }

    public void setTaskType(int task_type) {
        this.task_type = task_type;
    }

    public void setTaskUrl(String task_url) {
        this.task_url = task_url;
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

    /**
     * Returns the stored Object unchanged, so its type depends entirely on what was last set.
     */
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

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIsDouble(int is_double) {
        this.is_double = is_double;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReceiveMode(int receive_mode) {
        this.receive_mode = receive_mode;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * getRewardList.
     */
    public void setRewardList(List<RewardListBean> list) {
        this.reward_list = list;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public void setTaskDesc(Object task_desc) {
        this.task_desc = task_desc;
    }

    public void setTaskNum(int task_num) {
        this.task_num = task_num;
    }

    public void setTaskParams(String task_params) {
        this.task_params = task_params;
    }
}
