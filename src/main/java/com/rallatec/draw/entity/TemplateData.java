/*
 * Plain data holder for a saved canvas: width, height and the element list, each with a getter and
 * setter; views starts as an empty list and setViews stores the list it is given.
 */
package com.rallatec.draw.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板/草稿：画布尺寸加上所有元素，背景（type 4）在最前。以 JSON 保存和上传。
 */
public class TemplateData {

    private float width;
    private float height;
    private List<SerializeData> views = new ArrayList<>();

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public List<SerializeData> getViews() {
        return views;
    }

    public void setViews(List<SerializeData> views) {
        this.views = views;
    }
}
