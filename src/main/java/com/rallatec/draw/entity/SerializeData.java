/*
 * Flat form of ItemBaseData used for serialization. The brush point list and the line end points
 * become strings of 'x:y;' entries, and paint attributes pass through
 * DoodlePaintAttrs.serializeCreate. The remaining scalar and string fields are copied across
 * unchanged. There is no Path field, so an item's brushPath is not carried. create writes this
 * form from an ItemBaseData and ItemBaseData.create reads it back, so both share the ':' and ';'
 * separators.
 */
package com.rallatec.draw.entity;

import android.graphics.PointF;
import android.text.Layout;

import com.rallatec.draw.DoodlePaintAttrs;

//序列化时的数据结构
public class SerializeData {

    private int id;// id
    private int type;// 类型
    private String text;// 文字
    /**
     * Starts empty, not null, because create appends to it with + and a null start would put
     * "null" at the front; ItemBaseData.create also skips an empty value.
     */
    private String pathPoints = "";// 笔刷点集合
    /**
     * Same empty start as pathPoints; holds the line end points in the same 'x:y;' form.
     */
    private String endPoints = "";// 直线点集合
    private String resLocalPath;// 资源所在本地路径
    private String imageUrl;// 图片url
    private String fontUrl;// 文字字体路径
    private float x;// 位置x
    private float y;// 位置y
    private float width;// 宽
    private float height;// 高
    private float rotate;// 旋转角度
    private float scale;// 缩放系数
    private int level;// 层级
    private float wordSpace;// 字间距
    private float lineSpace;// 行距
    private boolean isBold;// 是否加粗：bold
    private boolean isSkew;// 是否斜体：skew
    private boolean isUnderline;// 是否下划线：underline
    private boolean isShadow;// 是否有阴影：shadow
    private boolean isFlip;// 是镜像
    /**
     * Stored as the Layout.Alignment value itself, with no string conversion.
     */
    private Layout.Alignment alignment;
    /**
     * Holds the result of DoodlePaintAttrs.serializeCreate when create sets it, or null.
     */
    private DoodlePaintAttrs attrs;
    private int addPaperNum = 0;
    private boolean isCustomer;//是否定制
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public int getAddPaperNum() {
        return addPaperNum;
    }

    public void setAddPaperNum(int addPaperNum) {
        this.addPaperNum = addPaperNum;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(String pathPoints) {
        this.pathPoints = pathPoints;
    }

    public String getEndPoints() {
        return endPoints;
    }

    public void setEndPoints(String endPoints) {
        this.endPoints = endPoints;
    }

    public String getResLocalPath() {
        return resLocalPath;
    }

    public void setResLocalPath(String resLocalPath) {
        this.resLocalPath = resLocalPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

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

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getWordSpace() {
        return wordSpace;
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public boolean isSkew() {
        return isSkew;
    }

    public void setSkew(boolean isSkew) {
        this.isSkew = isSkew;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean isShadow) {
        this.isShadow = isShadow;
    }

    public boolean isFlip() {
        return isFlip;
    }

    public void setFlip(boolean flip) {
        isFlip = flip;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public DoodlePaintAttrs getAttrs() {
        return attrs;
    }

    public void setAttrs(DoodlePaintAttrs attrs) {
        this.attrs = attrs;
    }

    /**
     * Reads data only through its getters and returns a new instance, leaving data unchanged.
     */
    public static SerializeData create(ItemBaseData data) {
        SerializeData serializeData = new SerializeData();
        serializeData.setId(data.getId());
        serializeData.setType(data.getType());
        serializeData.setText(data.getText());
        // An empty list leaves pathPoints as the empty string.
        if (data.getBrushPoints().size() > 0) {
            for (PointF point : data.getBrushPoints()) {
                // Each point appends 'x:y;' in Float's text form, so (1,2) then (3.5,4) gives
                // "1.0:2.0;3.5:4.0;", whose trailing ';' split ignores when the string is read
                // back.
                serializeData.setPathPoints(serializeData.getPathPoints() + point.x + ":" + point.y + ";");
            }
        }
        // An empty array leaves endPoints empty, which ItemBaseData.create treats as no line.
        if (data.getBrushPoint().length > 0) {
            // Writes every entry, however many the array holds; ItemBaseData.create reads them
            // back into a two-slot array.
            for (int i = 0; i < data.getBrushPoint().length; i++) {
                PointF point = data.getBrushPoint()[i];
                serializeData.setEndPoints(serializeData.getEndPoints() + point.x + ":" + point.y + ";");
            }
        }
        // Position, size, rotation, scale and level are copied unchanged as numbers.
        serializeData.setX(data.getX());
        serializeData.setY(data.getY());
        serializeData.setWidth(data.getWidth());
        serializeData.setHeight(data.getHeight());
        serializeData.setRotate(data.getRotate());
        serializeData.setScale(data.getScale());
        serializeData.setLevel(data.getLevel());
        serializeData.setWordSpace(data.getWordSpace());
        serializeData.setLineSpace(data.getLineSpace());
        // Style flags and alignment pass straight through, so defaults of false and null survive
        // the round trip.
        serializeData.setBold(data.isBold());
        serializeData.setSkew(data.isSkew());
        serializeData.setUnderline(data.isUnderline());
        serializeData.setShadow(data.isShadow());
        serializeData.setFlip(data.isFlip());
        serializeData.setAlignment(data.getAlignment());
        // A null attrs is left null here, and ItemBaseData.create then skips it as well.
        if (data.getAttrs() != null) {
            serializeData.setAttrs(DoodlePaintAttrs.serializeCreate(data.getAttrs()));
        }
        // The resource path, image URL and font location are copied as the same String references,
        // null included.
        serializeData.setResLocalPath(data.getResLocalPath());
        serializeData.setImageUrl(data.getImageUrl());
        serializeData.setFontUrl(data.getFontUrl());
        serializeData.setAddPaperNum(data.getAddPaperNum());
        serializeData.setCustomer(data.isCustomer());
        serializeData.setVip(data.isVip());
        return serializeData;
    }

}
