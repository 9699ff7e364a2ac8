/*
 * Describes one pet's current state, such as its satiety against the maximum, eating time, status,
 * rank and experience to the next level. A nested HandbookBean holds the matching handbook entry
 * with its own pictures, level and experience. Both classes are plain value holders whose getters
 * and setters only read and write fields, so nothing keeps satiety within total_satiety or ties
 * level to next_level_exp. Their toString methods print fields under snake_case names and start
 * with a bare brace, and the outer one embeds the nested handbook's text.
 */
package com.normedex.diy.mvp.ui.adoptPet.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class PetInfoBean extends BaseBean {
    /**
     * id                宠物ID
     * name              宠物名称
     * level             等级
     * x                 x坐标
     * y                 y坐标
     * satiety           饱腹值
     * total_satiety     最大饱腹值
     * food_satiety      食物饱腹值
     * eat_minute        进食时长（分钟）
     * start_time        开始时间
     * status            状态
     * created_at        创建时间
     * rank              排名
     * next_level_exp    升级经验
     * handbook          图鉴
     */

    private int id;
    private String name;
    private int level;
    private int x;
    private int y;
    private int satiety;
    private int total_satiety;
    private int food_satiety;
    private int eat_minute;
    /**
     * Times are held as ints, and start_time and created_at are returned exactly as they were set;
     * this class gives them no unit.
     */
    private int start_time;
    private int status;
    private int created_at;
    private int rank;
    private int next_level_exp;
    /**
     * Stays null unless it is set, and getHandbook returns it unchanged, so readers should check
     * for null before using its fields.
     */
    private HandbookBean handbook;

    public void setSatiety(int satiety) {
        this.satiety = satiety;
    }

    public void setStartTime(int start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSatiety(int total_satiety) {
        this.total_satiety = total_satiety;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getEatMinute() {
        return eat_minute;
    }

    public int getFoodSatiety() {
        return food_satiety;
    }

    public HandbookBean getHandbook() {
        return handbook;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getNextLevelExp() {
        return next_level_exp;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getSatiety() {
        return satiety;
    }

    public int getStartTime() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalSatiety() {
        return total_satiety;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setEatMinute(int eat_minute) {
        this.eat_minute = eat_minute;
    }

    public void setFoodSatiety(int food_satiety) {
        this.food_satiety = food_satiety;
    }

    @Override
    public String toString() {
        // handbook is added through its own toString and wrapped in single quotes, as in
        // handbook='{id=3, ...}'; a null handbook prints as handbook='null'.
        return "{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", level=" + level +
                ", x=" + x +
                ", y=" + y +
                ", satiety=" + satiety +
                ", total_satiety=" + total_satiety +
                ", food_satiety=" + food_satiety +
                ", eat_minute=" + eat_minute +
                ", start_time=" + start_time +
                ", status=" + status +
                ", created_at=" + created_at +
                ", rank=" + rank +
                ", next_level_exp=" + next_level_exp +
                ", handbook='" + handbook + '\'' +
                '}';
    }

    public void setHandbook(HandbookBean handbook) {
        this.handbook = handbook;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextLevelExp(int next_level_exp) {
        this.next_level_exp = next_level_exp;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * A static nested class, so it can be created without an enclosing PetInfoBean; its level and
     * exp are separate fields, and nothing here copies values between it and the outer pet.
     */
    public static class HandbookBean extends BaseBean {
        /**
         * id              图鉴ID
         * image           图片
         * dynamic_image   动态图
         * level           等级
         * exp             经验
         */

        private int id;
        private String image;
        private String dynamic_image;
        private int level;
        private int exp;

        public String getDynamicImage() {
            return dynamic_image;
        }

        public int getExp() {
            return exp;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public void setDynamicImage(String dynamic_image) {
            this.dynamic_image = dynamic_image;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Same format as the outer toString but without a class name, so inside the outer text it
         * reads as a plain brace block.
         */
        @Override
        public String toString() {
            return "{" +
                    "id=" + id +
                    ", image='" + image + '\'' +
                    ", dynamic_image='" + dynamic_image + '\'' +
                    ", level=" + level +
                    ", exp=" + exp +
                    '}';
        }
    }
}
