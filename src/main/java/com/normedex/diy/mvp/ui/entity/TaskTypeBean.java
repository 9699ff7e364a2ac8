/*
 * Groups a list of TaskBean entries under a name and an int task_type. No code checks that each
 * TaskBean's own task type matches this one.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class TaskTypeBean {
    /**
     * list stays null until setList is called.
     */
    private List<TaskBean> list;
    private String name;
    private int task_type;

    public List<TaskBean> getList() {
        return this.list;
    }

    public String getName() {
        return this.name;
    }

    public int getTaskType() {
        return this.task_type;
    }

    public void setList(List<TaskBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskType(int task_type) {
        this.task_type = task_type;
    }
}
