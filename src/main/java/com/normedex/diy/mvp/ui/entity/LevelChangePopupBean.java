/*
 * Holds a level number with its name and font strings, plus a select flag that defaults to false
 * and is set only through setSelect, apart from the other values.
 */
package com.normedex.diy.mvp.ui.entity;

public class LevelChangePopupBean {

    private String font;
    private int level;
    private String name;
    /**
     * 是否选中
     */
    private boolean select;

    public String getFont() {
        return font;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
