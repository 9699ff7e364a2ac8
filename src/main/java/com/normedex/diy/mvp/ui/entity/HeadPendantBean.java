/*
 * Carries one pendant item's values: integer codes bg, content, index, is_exp, is_ext, is_use,
 * label, obtain_type and pendant, and name, price, resource and serial_num strings. A separate
 * isSelect flag, defaulting to false, is set only through setSelect. Each accessor reads or writes
 * one field with no validation, so any value passes through unchanged.
 */
package com.normedex.diy.mvp.ui.entity;

public class HeadPendantBean extends BaseBean {

    private int bg;
    private int content;
    private int index;
    private int is_exp;
    private int is_ext;
    private int is_use;
    private int label;
    private String name;
    private int obtain_type;
    private int pendant;
    /**
     * price is kept as a String, so callers must parse it before any arithmetic; a non-numeric
     * value fails there, not here.
     */
    private String price;
    private String resource;
    private String serial_num;
    /**
     * 是否选中状态
     */
    private boolean isSelect;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * Only this item's local selection state changes; where one selected item is allowed, callers
     * must clear the previous one themselves.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSerialNum(String serialNum) {
        serial_num = serialNum;
    }

    public int getBg() {
        return bg;
    }

    public int getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public int getIsExp() {
        return is_exp;
    }

    public int getIsExt() {
        return is_ext;
    }

    public int getIsUse() {
        return is_use;
    }

    public int getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getObtainType() {
        return obtain_type;
    }

    public int getPendant() {
        return pendant;
    }

    public String getPrice() {
        return price;
    }

    public String getResource() {
        return resource;
    }

    public String getSerialNum() {
        return serial_num;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsExp(int isExp) {
        is_exp = isExp;
    }

    public void setIsExt(int isExt) {
        is_ext = isExt;
    }

    public void setIsUse(int isUse) {
        is_use = isUse;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObtainType(int obtainType) {
        obtain_type = obtainType;
    }

    public void setPendant(int pendant) {
        this.pendant = pendant;
    }
}
