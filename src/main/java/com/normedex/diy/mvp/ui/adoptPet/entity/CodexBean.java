/*
 * Carries one codex entry: its name, description, still, animated and locked pictures, positions
 * on the main and farm screens, and two 0/1 flags for unlocked and in use. Fields keep the
 * snake_case column names listed below, while the accessors use camelCase. toString prints every
 * field for logging. CodexListAdapter reads the name, both flags, and the still and locked
 * pictures.
 */
package com.normedex.diy.mvp.ui.adoptPet.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class CodexBean extends BaseBean {
//    id INTEGER			ID
//    name VARCHAR			名称
//    image VARCHAR			静止图片
//    dynamic_image VARCHAR			动图图片
//    description VARCHAR			简介
//    x INTEGER			主界面位置x
//    y INTEGER			主界面位置y
//    farm_x INTEGER			农场界面位置x
//    farm_y INTEGER			农场界面位置y
//    unlocked INT			是否解锁 0：未解锁 1：已解锁
//    is_use INT			是否使用 0：未使用 1：使用

    private int id;
    private String name;
    private String image;
    private String dynamic_image;
    /**
     * Picture shown in place of image while unlocked is 0, which is what CodexListAdapter does
     * when it binds a row.
     */
    private String locked_image;
    private String description;
    private int x;
    private int y;
    private int farm_x;
    private int farm_y;
    /**
     * Kept as an int, so callers compare against numbers rather than test a boolean;
     * CodexListAdapter treats only 0 as locked.
     */
    private int unlocked;
    /**
     * CodexListAdapter shows its in-company marker only when this equals 1.
     */
    private int is_use;

    public String getDescription() {
        return description;
    }

    public String getDynamicImage() {
        return dynamic_image;
    }

    public int getFarmX() {
        return farm_x;
    }

    public int getFarmY() {
        return farm_y;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsUse() {
        return is_use;
    }

    public String getName() {
        return name;
    }

    public String getLockedImage() {
        return locked_image;
    }

    public int getUnlocked() {
        return unlocked;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicImage(String dynamic_image) {
        this.dynamic_image = dynamic_image;
    }

    public void setFarmX(int farm_x) {
        this.farm_x = farm_x;
    }

    public void setFarmY(int farm_y) {
        this.farm_y = farm_y;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Strings are wrapped in single quotes and ints are not; a null string prints as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "CodexBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", dynamic_image='" + dynamic_image + '\'' +
                ", locked_image='" + locked_image + '\'' +
                ", description='" + description + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", farm_x=" + farm_x +
                ", farm_y=" + farm_y +
                ", unlocked=" + unlocked +
                ", is_use=" + is_use +
                '}';
    }

    public void setIsUse(int is_use) {
        this.is_use = is_use;
    }

    public void setLockedImage(String locked_image) {
        this.locked_image = locked_image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
