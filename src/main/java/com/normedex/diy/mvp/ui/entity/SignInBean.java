/*
 * Carries one entry of the sign-in lists as decoded, with whole-number rewards and several picture
 * fields (cover, img, imagePath, imageUrl), each read from its own key; any of them may be null
 * when its key is absent.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * One day or reward of the sign-in and counter-sign lists.
 */
public class SignInBean extends BaseBean {

    private int type;
    private int sign_week;
    private int is_sign;
    private int isReceive;
    private int isSuit;
    private int reward_type;
    private long time;
    private String name;
    private String cover;
    private String img;
    private String imagePath;
    private String imageUrl;
    private int gold;
    private int num;
    private int count;
    /**
     * price is an int here, unlike the double price of the market items.
     */
    private int price;
    private int doubleFlag;
    private String flags;

    public int getType() {
        return type;
    }

    public int getSign_week() {
        return sign_week;
    }

    public int getIs_sign() {
        return is_sign;
    }

    /**
     * is_sign and isReceive are the only values that can change after decoding, so a day's state
     * can be updated in place without decoding the list again.
     */
    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public int getIsSuit() {
        return isSuit;
    }

    public int getReward_type() {
        return reward_type;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getImg() {
        return img;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getGold() {
        return gold;
    }

    public int getNum() {
        return num;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    public int getDoubleFlag() {
        return doubleFlag;
    }

    public String getFlags() {
        return flags;
    }
}
