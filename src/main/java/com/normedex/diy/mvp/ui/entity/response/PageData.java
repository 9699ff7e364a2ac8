package com.normedex.diy.mvp.ui.entity.response;

import java.util.List;

/**
 * One page of a paged list and the total number of items.
 */
public class PageData<T> {

    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
