/*
 * Holds one shop item as a mutable bean: identifiers, image and name, counts, a unit price in
 * gold, the satiety and minutes it adds, a food type and weight, how it is obtained, and whether
 * it was received today. The buy dialog reads the price, the satiety and minutes, the image and
 * name, and the food type and weight to price a purchase and to limit how many units fit in the
 * granary.
 */
package com.normedex.diy.mvp.ui.adoptPet.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class StoreBean extends BaseBean {

    private int id;

    private int food_id;

    private String image;

    private String name;

    private int number;

    private int totalNum;

    /**
     * Unit price, which the buy dialog multiplies by the chosen count and compares with the user's
     * gold.
     */
    private int gold;

    /**
     * Shown in the buy dialog as the satiety gained per item, alongside eat_minute as the minutes
     * of use added.
     */
    private int satiety;

    private int eat_minute;

    /**
     * A value of 1 makes the buy dialog check granary space before each increase of the count.
     */
    private int food_type;

    /**
     * Space one unit takes in the granary; the buy dialog subtracts count times this from the free
     * space.
     */
    private int food_weight;

    private int obtain_type;

    private boolean today_receive;

    public boolean isTodayReceive() {
        return today_receive;
    }

    public void setTodayReceive(boolean today_receive) {
        this.today_receive = today_receive;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getEatMinute() {
        return eat_minute;
    }

    public int getFoodId() {
        return food_id;
    }

    public int getFoodType() {
        return food_type;
    }

    public int getFoodWeight() {
        return food_weight;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getObtainType() {
        return obtain_type;
    }

    public int getSatiety() {
        return satiety;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setEatMinute(int eat_minute) {
        this.eat_minute = eat_minute;
    }

    public void setFoodId(int food_id) {
        this.food_id = food_id;
    }

    public void setFoodType(int food_type) {
        this.food_type = food_type;
    }

    public void setFoodWeight(int food_weight) {
        this.food_weight = food_weight;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, quoting the two string fields; a null image or name prints
        // as null inside the quotes.
        return "StoreBean{" +
                "id=" + id +
                ", food_id=" + food_id +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", number=" + number +
                ", totalNum=" + totalNum +
                ", gold=" + gold +
                ", satiety=" + satiety +
                ", eat_minute=" + eat_minute +
                ", food_type=" + food_type +
                ", food_weight=" + food_weight +
                ", obtain_type=" + obtain_type +
                ", today_receive=" + today_receive +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setObtainType(int obtain_type) {
        this.obtain_type = obtain_type;
    }

    public void setSatiety(int satiety) {
        this.satiety = satiety;
    }
}
