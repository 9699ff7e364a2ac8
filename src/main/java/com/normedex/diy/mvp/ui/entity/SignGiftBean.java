/*
 * Decodes the sign-in reward answer: the gold and diamond totals at the top and a list of DataBean
 * gift entries. Only the entries can be changed, through their setters, so a gift can also be
 * built or adjusted in code.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

/**
 * Answer of a sign-in: the gold and diamonds got and the gifts given.
 */
public class SignGiftBean extends BaseBean {

    private int gold;
    private int diamond;
    /**
     * Stays null when the answer has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public int getGold() {
        return gold;
    }

    public int getDiamond() {
        return diamond;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One gift: its type (0 gold, other values a kind of decoration), its picture and how many.
     */
    public static class DataBean extends BaseBean {

        private int id;
        private int type;
        private String name;
        private String image;
        private String icon;
        private String cover;
        private int num;
        /**
         * count is a String while num and amount are ints; parse it before doing arithmetic.
         */
        private String count;
        private int amount;
        private int convertNum;
        private int goldNum;
        private int owned;

        /**
         * An explicit public no-arg constructor, so code can create an empty entry and fill it
         * through the setters.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * cover has no setter, so an entry built in code keeps cover null.
         */
        public String getCover() {
            return cover;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }

        public int getConvertNum() {
            return convertNum;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public int getOwned() {
            return owned;
        }
    }
}
