/*
 * Holds one library element: id, name, cover, resource, an is_exp int and a select flag. Id, name,
 * cover and the flag can be changed, while resource and is_exp are read-only.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * One element of the editor's libraries (background, sticker, brush, font): its cover and resource.
 */
public class ElementBean extends BaseBean {

    private int id;
    private String name;
    private String cover;
    private String resource;
    private int is_exp;
    /**
     * isSelect starts false. It is changed only through setSelect and is separate from the other
     * fields.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getResource() {
        return resource;
    }

    public int getIs_exp() {
        return is_exp;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
