/*
 * Mutable list entry holding a path or a resource id and a selection flag; they default to null, 0
 * and false until set.
 */
package me.zyq.picturelib.entity;

/**
 * 列表中的一项：图片路径或图片资源 id，以及是否选中。
 */
public class PhotoBean {

    private String path;
    private int rid;
    private boolean isSelect;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
