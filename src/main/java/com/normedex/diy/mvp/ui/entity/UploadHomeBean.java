/*
 * Holds the values of one home-scene change as plain settable fields, with no checks or logic.
 * Every field has a getter and a setter, so the bean is filled in code before it is sent and the
 * same object can be read back afterwards. Unset numbers stay 0 and unset strings stay null, so a
 * caller must set every value the operation needs.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * A change of the home scene sent to the backend (move, set, replace or remove an item) and
 * handed back to the view when it is done.
 */
public class UploadHomeBean extends BaseBean {

    private int type;
    private int operate;
    /**
     * rep_user_component is a second item id next to user_component; the two are separate and both
     * stay 0 until set.
     */
    private int user_component;
    private int rep_user_component;
    private int component_type_id;
    private int rolePets;
    private String name;
    private String cover;
    /**
     * Position and size are whole numbers; a fractional value must be rounded before it is set,
     * since only ints are stored.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * weight is an int like the other numbers; it stays 0 if the caller never sets it.
     */
    private int weight;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getUser_component() {
        return user_component;
    }

    public void setUser_component(int user_component) {
        this.user_component = user_component;
    }

    public int getRep_user_component() {
        return rep_user_component;
    }

    public void setRep_user_component(int rep_user_component) {
        this.rep_user_component = rep_user_component;
    }

    public int getComponent_type_id() {
        return component_type_id;
    }

    public void setComponent_type_id(int component_type_id) {
        this.component_type_id = component_type_id;
    }

    public int getRolePets() {
        return rolePets;
    }

    public void setRolePets(int rolePets) {
        this.rolePets = rolePets;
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

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
