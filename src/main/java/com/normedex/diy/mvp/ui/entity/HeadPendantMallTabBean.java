/*
 * Holds one tab's label code and name, plus a selection flag that starts false and changes only
 * through setSelect. The class has no base type and no logic beyond plain accessors.
 */
package com.normedex.diy.mvp.ui.entity;

public class HeadPendantMallTabBean {
    private int label;
    private String name;
    /**
     * 是否选中状态
     */
    private boolean isSelect = false;

    public int getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
