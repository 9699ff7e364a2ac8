/*
 * Holds an emoticon message as an int type plus a nested DataBean with the same url, name, width
 * and height fields that EmoAttachment writes into its JSON data.
 */
package com.normedex.diy.mvp.ui.IM.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class ChatIMEmoBean extends BaseBean {
    /**
     * Null until setData is called; toString then prints data=null.
     */
    private DataBean data;
    private int type;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ChatIMEmoBean{" +
                "type=" + type +
                ", data=" + data +
                '}';
    }

    /**
     * name defaults to an empty string and width and height default to 0, while url stays null
     * until set.
     */
    public static class DataBean extends BaseBean {
        private String url;
        private String name = "";
        private int width = 0;
        private int height = 0;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getName() {
            return name;
        }

        /**
         * Prints no class name, so the outer toString shows it as data={url=..., ...}.
         */
        @Override
        public String toString() {
            return "{" +
                    "url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

}
