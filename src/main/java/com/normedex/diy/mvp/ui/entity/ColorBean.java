package com.normedex.diy.mvp.ui.entity;

/**
 * A colour of the editor's palettes, as a hex string such as "#FF0000".
 */
public class ColorBean extends BaseBean {

    private String color;
    private boolean isSelect;
    private int imageRes;

    public ColorBean() {
    }

    public ColorBean(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getImageRes() {
        return imageRes;
    }
}
