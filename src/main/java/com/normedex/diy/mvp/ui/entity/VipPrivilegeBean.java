/*
 * Holds an int and a name for one entry, both set together through the constructor and changeable
 * afterwards.
 */
package com.normedex.diy.mvp.ui.entity;

public class VipPrivilegeBean extends BaseBean {
    /**
     * Despite its name this stores an int, not text; it is whatever int was passed to the
     * constructor or setter.
     */
    private int imageUrl;
    private String name;


    public VipPrivilegeBean(int imageUrl, String name){
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
