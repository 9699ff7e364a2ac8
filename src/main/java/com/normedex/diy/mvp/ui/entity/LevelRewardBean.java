/*
 * Describes one level's reward row: level number, name, font and icon, background and text color
 * strings, and the reward's type, cover, name and count, plus an is_received int. All methods are
 * plain accessors. The class does not extend BaseBean and derives nothing, so how a reward is
 * shown is decided by the code that reads reward_type.
 */
package com.normedex.diy.mvp.ui.entity;

public class LevelRewardBean {

    private int level;
    private String name;
    private String font;
    /**
     * bg_color and text_color are kept as strings; any parsing into a color happens in callers,
     * and a malformed value fails there.
     */
    private String bg_color;
    private String text_color;
    private int reward_type;
    private String reward_cover;
    private String reward_name;
    private int reward_num;
    /**
     * is_received is an int code rather than a boolean, so callers compare it with the exact value
     * they expect instead of treating it as true or false.
     */
    private int is_received;
    private String icon;

    public String getBgColor() {
        return bg_color;
    }

    public String getFont() {
        return font;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsReceived() {
        return is_received;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getRewardCover() {
        return reward_cover;
    }

    public String getRewardName() {
        return reward_name;
    }

    public int getRewardNum() {
        return reward_num;
    }

    public int getRewardType() {
        return reward_type;
    }

    public String getTextColor() {
        return text_color;
    }

    public void setBgColor(String bgColor) {
        bg_color = bgColor;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsReceived(int isReceived) {
        is_received = isReceived;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardCover(String rewardCover) {
        reward_cover = rewardCover;
    }

    public void setRewardName(String rewardName) {
        reward_name = rewardName;
    }

    public void setRewardNum(int rewardNum) {
        reward_num = rewardNum;
    }

    public void setRewardType(int rewardType) {
        reward_type = rewardType;
    }

    public void setTextColor(String textColor) {
        text_color = textColor;
    }
}
