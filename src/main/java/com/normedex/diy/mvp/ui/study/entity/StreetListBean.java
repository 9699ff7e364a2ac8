/*
 * Wraps a list of StreetStoreBean listings. The no-argument constructor leaves the list null, and
 * the other constructor and setMList store the caller's list without copying it.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

import java.util.List;

public class StreetListBean extends BaseBean {
    private List<StreetStoreBean> mList;
    public StreetListBean() {
    }
    public List<StreetStoreBean> getMList() {
        return mList;
    }
    public void setMList(List<StreetStoreBean> mList) {
        this.mList = mList;
    }
    public StreetListBean(List<StreetStoreBean> mList) {
        this.mList = mList;
    }
}
