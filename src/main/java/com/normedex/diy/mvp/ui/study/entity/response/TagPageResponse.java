/*
 * Holds one page of TagBean entries and a separate total count. total is stored independently, so
 * it need not equal list.size(), and list is null until set.
 */
package com.normedex.diy.mvp.ui.study.entity.response;

import com.normedex.diy.mvp.ui.study.entity.TagBean;

import java.util.List;

public class TagPageResponse{

    private List<TagBean> list;
    private int total;

    public List<TagBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<TagBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
