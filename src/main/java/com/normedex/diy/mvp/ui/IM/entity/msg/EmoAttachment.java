/*
 * Emoticon attachment whose url, name, width and height form the data object of its JSON. It
 * registers as type emoticon, so CustomAttachParser builds one for type 1.
 */
package com.normedex.diy.mvp.ui.IM.entity.msg;

import org.json.JSONException;
import org.json.JSONObject;

public class EmoAttachment extends CustomAttachment {

    /**
     * Defaults are empty strings and 0 until a setter or fillFromJson replaces them.
     */
    private String url = "";
    private String name = "";
    private int width = 0;
    private int height = 0;

    public EmoAttachment() {
        super(CustomAttachmentType.emoticon);
    }

    @Override
    protected JSONObject toJsonData() {
        JSONObject data = new JSONObject();
        try {
            data.put("url",url);
            data.put("name",name);
            data.put("width",width);
            data.put("height",height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void fillFromJson(JSONObject data) {
        if (data != null){
            // optString and optInt give an empty string and 0 for missing keys, so a partial data
            // object still loads.
            url = data.optString("url");
            name = data.optString("name");
            width = data.optInt("width");
            height = data.optInt("height");
        }
    }

    public int getHeight() {
        return height;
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
}
