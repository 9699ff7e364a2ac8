/*
 * Holds one element category: ids, label and sort ints from the category data, two element lists,
 * two int arrays for built-in brush images and a selected flag. The class fills nothing by itself
 * except that elements starts as an empty list.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A label (category) of editor elements with the elements loaded for it. icons and brushRid hold
 * the local brush images of the built-in line category.
 */
public class ElementLabelBean extends BaseBean {

    private int id;
    private String name;
    private String image;
    private String class_cover;
    private int label;
    private int element_id;
    private int user_stickers;
    private int sort;
    /**
     * list starts null, while elements starts as an empty ArrayList. getElements is therefore
     * non-null unless setElements(null) is called. The two lists are independent, and setList does
     * not touch elements.
     */
    private List<ElementBean> list;
    private List<ElementBean> elements = new ArrayList<>();
    /**
     * Both arrays are null until set, and their getters return the stored array itself. Writing
     * into the returned array therefore changes the array this bean holds.
     */
    private int[] icons;
    private int[] brushRid;
    /**
     * selected starts false and changes only through setSelected.
     */
    private boolean selected;

    public int getId() {
        return id;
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

    public String getClass_cover() {
        return class_cover;
    }

    public int getLabel() {
        return label;
    }

    public int getElement_id() {
        return element_id;
    }

    public int getUser_stickers() {
        return user_stickers;
    }

    public int getSort() {
        return sort;
    }

    public List<ElementBean> getList() {
        return list;
    }

    public void setList(List<ElementBean> list) {
        this.list = list;
    }

    public List<ElementBean> getElements() {
        return elements;
    }

    public void setElements(List<ElementBean> elements) {
        this.elements = elements;
    }

    public int[] getIcons() {
        return icons;
    }

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    public int[] getBrushRid() {
        return brushRid;
    }

    public void setBrushRid(int[] brushRid) {
        this.brushRid = brushRid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
