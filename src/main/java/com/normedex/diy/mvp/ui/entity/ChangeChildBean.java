/*
 * Describes one item placed at x and y with a resource string, a type and several int flags, plus
 * booleans for default, ownership, removal, purchase selection and no-select. Every constructor
 * that takes isDressUp stores the id in exactly one of two fields, dress_up or clothing, and
 * leaves the other at 0. Readers must check the same flag, or both getters, to find the id.
 * isDefault, remove and purchaseSelect are never set by a constructor, only by their setters.
 */
package com.normedex.diy.mvp.ui.entity;

public class ChangeChildBean extends BaseBean {

    @Override
    public String toString() {
        // Omits isDefault, weight, replace_type, remove and dress_up, so logging an object whose
        // id sits in dress_up shows clothing=0.
        return "ChangeChildBean{" +
                "clothing=" + clothing +
                ", serial_num='" + serial_num + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", x=" + x +
                ", y=" + y +
                ", resource='" + resource + '\'' +
                ", obtain_type=" + obtain_type +
                ", is_ext=" + is_ext +
                ", is_use=" + is_use +
                ", isNoSelect=" + isNoSelect +
                ", type=" + type +
                ", isMy=" + isMy +
                ", purchaseSelect=" + purchaseSelect +
                '}';
    }

    //服装或背景图

    private int clothing;
    //是否是默认的
    private boolean isDefault;
    /**
     * Set by every constructor except the no-argument one.
     */
    private int type;
    private String serial_num;
    private String name;
    private int price;
    private int weight;
    private int x;
    private int y;
    private String resource;
    private int obtain_type;
    private int is_ext;
    private int replace_type;
    private int is_use;
    /**
     * Set only by the sixteen-argument constructor and setIsNoSelect; false otherwise.
     */
    private boolean isNoSelect;
    /*是否是我拥有*/
    private boolean isMy;
    /*是否删除*/
    private boolean remove;
    /**
     * Never set by a constructor; false until setPurchaseSelect is called.
     */
    private boolean purchaseSelect;
    //装扮
    private int dress_up;

    /**
     * Leaves both id fields 0, all ints 0, strings null and booleans false.
     */
    public ChangeChildBean() {
    }


    // isDressUp decides whether the id is stored as dress_up or as clothing
    public ChangeChildBean(int clothing, int x, int y, String resource, int type, boolean isDressUp) {
        if (isDressUp)
            this.dress_up = clothing;
        else
            this.clothing = clothing;
        this.x = x;
        this.y = y;
        this.resource = resource;
        this.type = type;

    }

    /**
     * Same id rule as the six-argument form, but it also sets is_ext, replace_type and weight.
     * name, price, serial_num, obtain_type, is_use and the boolean flags keep their defaults.
     */
    public ChangeChildBean(int clothing,int replace_type, int x, int y, String resource, int type, int is_ext,int weight,boolean isDressUp) {
        if (isDressUp)
            this.dress_up = clothing;
        else
            this.clothing = clothing;
        this.x = x;
        this.y = y;
        this.resource = resource;
        this.type = type;
        this.is_ext = is_ext;
        this.replace_type = replace_type;
        this.weight = weight;

    }

    /**
     * Fullest form: it sets every field except isDefault, remove, purchaseSelect and whichever of
     * clothing or dress_up the flag skips. type comes first and clothing fourth, unlike the other
     * constructors, so a positional mix-up between int arguments still compiles.
     */
    public ChangeChildBean(int type, int replace_type, boolean isMy, int clothing, String serial_num, String name, int price, int x, int y, String resource, int obtain_type, int is_ext, int is_use, boolean isNoSelect, int weight,boolean isDressUp) {
        if(isDressUp)
            this.dress_up = clothing;
        else
            this.clothing = clothing;
        this.type = type;
        this.serial_num = serial_num;
        this.name = name;
        this.price = price;
        this.x = x;
        this.y = y;
        this.resource = resource;
        this.obtain_type = obtain_type;
        this.is_ext = is_ext;
        this.is_use = is_use;
        this.isNoSelect = isNoSelect;
        this.isMy = isMy;
        this.replace_type = replace_type;
        this.weight = weight;

    }

    /**
     * The first parameter is named dress_up but goes to clothing when isDressUp is false; for
     * example, (7, ..., false) gives getClothing() 7 and getDressUp() 0. is_use precedes is_ext
     * here, the reverse of the sixteen-argument form, and weight, price and serial_num are not
     * set.
     */
    public ChangeChildBean(int dress_up,String name, int x, int y, String resource, int type, int is_use, int is_ext, int replace_type,boolean isDressUp ) {
        if(isDressUp)
            this.dress_up = dress_up;
        else
            this.clothing = dress_up;
        this.name = name;
        this.x = x;
        this.y = y;
        this.resource = resource;
        this.type = type;
        this.is_use = is_use;
        this.is_ext = is_ext;
        this.replace_type = replace_type;

    }

    public int getClothing() {
        return clothing;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getDressUp() {
        return dress_up;
    }

    public int getIsExt() {
        return is_ext;
    }

    public int getIsUse() {
        return is_use;
    }

    public boolean isMy() {
        return isMy;
    }

    public int getObtainType() {
        return obtain_type;
    }

    public int getPrice() {
        return price;
    }

    public boolean isPurchaseSelect() {
        return purchaseSelect;
    }

    public boolean isRemove() {
        return remove;
    }

    public int getReplaceType() {
        return replace_type;
    }

    public String getName() {
        return name;
    }

    public boolean isNoSelect() {
        return isNoSelect;
    }

    public int getType() {
        return type;
    }

    public String getResource() {
        return resource;
    }

    public String getSerialNum() {
        return serial_num;
    }

    public int getWeight() {
        return weight;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setClothing(int clothing) {
        this.clothing = clothing;
    }

    /**
     * Only way to set isDefault; no constructor touches it.
     */
    public void setIsDefault(boolean isDefault) {

        this.isDefault = isDefault;
    }

    public void setDressUp(int dress_up) {
        this.dress_up = dress_up;
    }

    public void setIsExt(int is_ext) {
        this.is_ext = is_ext;
    }

    public void setIsUse(int is_use) {
        this.is_use = is_use;
    }

    public void setIsMy(boolean isMy) {
        this.isMy = isMy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsNoSelect(boolean isNoSelect) {
        this.isNoSelect = isNoSelect;
    }

    public void setObtainType(int obtain_type) {
        this.obtain_type = obtain_type;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPurchaseSelect(boolean purchaseSelect) {
        this.purchaseSelect = purchaseSelect;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public void setReplaceType(int replace_type) {
        this.replace_type = replace_type;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSerialNum(String serial_num) {
        this.serial_num = serial_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
