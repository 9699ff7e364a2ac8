/*
 * Holds energy data for one item: an energy value and type, the content id that the type refers
 * to, a name, a cover, a suit flag, a reset time, a count, and flags for collected and stolen. All
 * fields are ints or strings written only through setters. Only the implicit default constructor
 * exists, so every value starts at 0 or null.
 */
package com.normedex.diy.mvp.ui.entity;

public class EnergyBean extends BaseBean {


    /**
     * Prints every field except is_steal, so that flag is visible only through getIsSteal.
     */
    @Override
    public String toString() {
        return "EnergyBean{" +
                "energy=" + energy +
                ", energy_type=" + energy_type +
                ", content_id=" + content_id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", is_suit=" + is_suit +
                ", reset_at=" + reset_at +
                ", num=" + num +
                ", is_collect=" + is_collect +
                '}';
    }

    //能量值
    private int energy;
    //能量类型
    private int energy_type;
    //能量类型对应id
    private int content_id;
    //名称
    private String name;
    //封面图
    private String cover;
    //是否套装
    private int is_suit;
    //重置时间
    private int reset_at;
    //数量
    private int num;
    //是否已经收藏
    private int is_collect;
    //是否已偷取
    private int is_steal;

    public int getContentId() {
        return content_id;
    }

    public String getCover() {
        return cover;
    }

    public int getEnergy() {
        return energy;
    }

    public int getEnergyType() {
        return energy_type;
    }

    public int getIsCollect() {
        return is_collect;
    }

    /**
     * Only read path for is_steal, since toString leaves it out.
     */
    public int getIsSteal() {
        return is_steal;
    }

    public int getIsSuit() {
        return is_suit;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns reset_at unchanged as an int; no unit or conversion is applied in this class.
     */
    public int getResetAt() {
        return reset_at;
    }

    public void setContentId(int content_id) {
        this.content_id = content_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setEnergyType(int energy_type) {
        this.energy_type = energy_type;
    }

    public void setIsCollect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIsSteal(int is_steal) {
        this.is_steal = is_steal;
    }

    public void setIsSuit(int is_suit) {
        this.is_suit = is_suit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setResetAt(int reset_at) {
        this.reset_at = reset_at;
    }
}
