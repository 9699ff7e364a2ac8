/*
 * Wraps an int type together with a nested DataBean payload about a level: level number, name,
 * event and event_unit strings, icon, complete_num, badge and font. The outer bean only holds the
 * type and a reference to the payload, and nothing here ties the type's value to the payload's
 * contents. All members are plain accessors, plus a toString on the payload.
 */
package com.normedex.diy.mvp.ui.entity;

public class LevelUpgradeTipBean {

    /**
     * data stays null until setData runs, so getData can return null.
     */
    private DataBean data;
    private int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested payload whose fields are plain values with no checks, so complete_num can be
     * zero or negative as given.
     */
    public static class DataBean {

        private int level;
        private String name;
        private String event;
        private String event_unit;
        private String icon;
        private int complete_num;
        private String badge;
        private String font;

        public String getBadge() {
            return badge;
        }

        public int getCompleteNum() {
            return complete_num;
        }

        public String getEvent() {
            return event;
        }

        public String getEventUnit() {
            return event_unit;
        }

        public String getFont() {
            return font;
        }

        public String getIcon() {
            return icon;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setCompleteNum(int completeNum) {
            complete_num = completeNum;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setEventUnit(String eventUnit) {
            event_unit = eventUnit;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Lists complete_num before event_unit, an order unlike the declarations; string values
         * are wrapped in single quotes, and a null value prints as null.
         */
        @Override
        public String toString() {
            return "DataBean{" + "level=" + level + ", name='" + name + '\'' + ", event='" + event + '\'' + ", icon='" + icon + '\'' + ", complete_num=" + complete_num + ", event_unit='" + event_unit + '\'' + ", badge='" + badge + '\'' + ", font='" + font + '\'' + '}';
        }
    }
}
