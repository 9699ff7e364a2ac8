/*
 * Holds the editable state of one drawn item: text, a brush Path with its points, a two-point
 * line, resource and font locations, placement, text styling and paint attributes. copy fills an
 * existing instance from another and rebuilds the Path and PointF objects. create builds a new
 * instance from SerializeData by parsing its ';'-separated 'x:y' strings back into points.
 * SerializeData.create writes those strings, so both sides must keep the same separators. The
 * brushPoints list belongs to the instance and is never reassigned; setBrushPoints and copy change
 * its contents in place.
 */
package com.rallatec.draw.entity;

import android.graphics.Path;
import android.graphics.PointF;
import android.text.Layout;

import com.rallatec.draw.DoodlePaintAttrs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemBaseData {
    private int id;// id
    private int type;// 类型
    private String text;// 文字
    private Path brushPath;// 笔刷路径
    /**
     * A list taken from getBrushPoints therefore sees later setBrushPoints and copy changes.
     */
    private List<PointF> brushPoints = new ArrayList<>();// 笔刷点集合
    /**
     * Starts as an empty array, which copy and SerializeData.create treat as no line; when it is
     * non-empty, copy reads indices 0 and 1.
     */
    private PointF[] brushPoint = new PointF[0];// 直线点集合
    private String resLocalPath;// 资源所在本地路径
    private String imageUrl;// 图片url
    private String fontUrl;// 字体路径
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
    private Layout.Alignment alignment;
    /**
     * May stay null; copy, create and SerializeData.create all check for null before converting
     * it.
     */
    private DoodlePaintAttrs attrs;
    private int addPaperNum = 0;
    private boolean isCustomer;//是否定制
    private boolean isVip;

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

    public Path getBrushPath() {
        return brushPath;
    }

    public void setBrushPath(Path brushPath) {
        this.brushPath = brushPath;
    }

    /**
     * Returns the owned list itself, so callers such as create add points to it directly.
     */
    public List<PointF> getBrushPoints() {
        return brushPoints;
    }

    /**
     * Clears the owned list and then adds the elements of list; the PointF objects themselves are
     * shared with the caller, not duplicated.
     */
    public void setBrushPoints(List<PointF> list) {
        brushPoints.clear();
        brushPoints.addAll(list);
    }

    public PointF[] getBrushPoint() {
        return brushPoint;
    }

    /**
     * Keeps the caller's array itself; copy expects two entries whenever the array is non-empty.
     */
    public void setBrushPoint(PointF[] brushPoint) {
        this.brushPoint = brushPoint;
    }

    /**
     * Appends to the current brushPath, which is null until setBrushPath has run or copy has run
     * from an item with a path, so one of those must come first.
     */
    public void addPath(Path path) {
        brushPath.addPath(path);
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

    public boolean isFlip() {
        return isFlip;
    }

    public void setFlip(boolean flip) {
        isFlip = flip;
    }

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

    /**
     * Overwrites this instance from data and returns this for chaining. The path, the points and
     * the line end points get new objects, so later edits to the source's geometry do not reach
     * this copy; strings and alignment are shared references. When the source has no path, no line
     * or no attrs, the current value here is kept rather than cleared. brushPoints are appended,
     * so copying into an instance that already has points leaves the old ones first.
     */
    public ItemBaseData copy(ItemBaseData data) {
        id = data.id;
        type = data.type;
        text = data.text;
        if (data.brushPath != null) {
            brushPath = new Path();
            brushPath.reset();
            // addPath copies the source contours into the fresh Path, giving geometry independent
            // of the source.
            brushPath.addPath(data.brushPath);
        }
        if (data.brushPoints.size() > 0) {
            for (PointF point : data.brushPoints) {
                brushPoints.add(new PointF(point.x, point.y));
            }
        }
        if (data.brushPoint.length > 0) {
            // Only indices 0 and 1 are copied; a source array with one entry throws
            // ArrayIndexOutOfBoundsException here.
            brushPoint = new PointF[]{new PointF(data.brushPoint[0].x, data.brushPoint[0].y),
                    new PointF(data.brushPoint[1].x, data.brushPoint[1].y)};
        }
        x = data.x;
        y = data.y;
        width = data.width;
        height = data.height;
        rotate = data.rotate;
        scale = data.scale;
        level = data.level;
        wordSpace = data.wordSpace;
        lineSpace = data.lineSpace;
        isBold = data.isBold;
        isSkew = data.isSkew;
        isUnderline = data.isUnderline;
        isShadow = data.isShadow;
        isFlip = data.isFlip;
        alignment = data.alignment;
        if (data.attrs != null) {
            // Attrs go through DoodlePaintAttrs.create instead of being assigned directly.
            attrs = DoodlePaintAttrs.create(data.attrs);
        }
        resLocalPath = data.resLocalPath;
        imageUrl = data.imageUrl;
        fontUrl = data.fontUrl;
        addPaperNum = data.addPaperNum;
        isCustomer = data.isCustomer;
        isVip = data.isVip;
        return this;
    }

    /**
     * Builds a new item from its serialized form. Every scalar and string field is copied straight
     * across, and brushPath stays null because SerializeData carries no Path.
     */
    public static ItemBaseData create(SerializeData data) {
        ItemBaseData baseData = new ItemBaseData();
        baseData.setId(data.getId());
        baseData.setType(data.getType());
        baseData.setText(data.getText());
        if (data.getPathPoints() != null && !"".equals(data.getPathPoints())) {
            // Splits entries on ';' and then each entry on ':'. For "1.0:2.0;3.5:4.0;", split
            // drops the trailing empty entry, giving PointF(1.0, 2.0) and PointF(3.5, 4.0).
            String[] pointArr = data.getPathPoints().split(";");
            for (String s : pointArr) {
                String[] point = s.split(":");
                // The length check only skips entries such as ":" that split to nothing. An entry
                // without ':' throws ArrayIndexOutOfBoundsException at point[1], and non-numeric
                // text throws NumberFormatException.
                if (point.length > 0) {
                    baseData.getBrushPoints().add(new PointF(Float.parseFloat(point[0]), Float.parseFloat(point[1])));
                }
            }
        }
        if (data.getEndPoints() != null && !"".equals(data.getEndPoints())) {
            String[] pointArr = data.getEndPoints().split(";");
            // Always two slots: "0.0:0.0;10.0:5.0;" gives (0,0) and (10,5). A single entry leaves
            // index 1 null, and a third entry throws ArrayIndexOutOfBoundsException.
            PointF[] points = new PointF[2];
            for (int i = 0; i < pointArr.length; i++) {
                String[] point = pointArr[i].split(":");
                if (point.length > 0) {
                    points[i] = new PointF(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
                }
            }
            baseData.setBrushPoint(points);
        }
        baseData.setX(data.getX());
        baseData.setY(data.getY());
        baseData.setWidth(data.getWidth());
        baseData.setHeight(data.getHeight());
        baseData.setRotate(data.getRotate());
        baseData.setScale(data.getScale());
        baseData.setLevel(data.getLevel());
        baseData.setWordSpace(data.getWordSpace());
        baseData.setLineSpace(data.getLineSpace());
        baseData.setBold(data.isBold());
        baseData.setSkew(data.isSkew());
        baseData.setUnderline(data.isUnderline());
        baseData.setShadow(data.isShadow());
        baseData.setFlip(data.isFlip());
        baseData.setAlignment(data.getAlignment());
        // Null attrs stay null; otherwise the value from DoodlePaintAttrs.create is stored.
        if (data.getAttrs() != null) {
            baseData.setAttrs(DoodlePaintAttrs.create(data.getAttrs()));
        }
        baseData.setResLocalPath(data.getResLocalPath());
        baseData.setImageUrl(data.getImageUrl());
        baseData.setFontUrl(data.getFontUrl());
        baseData.setAddPaperNum(data.getAddPaperNum());
        baseData.setCustomer(data.isCustomer());
        baseData.setVip(data.isVip());
        return baseData;
    }

    @Override
    public String toString() {
        super.toString();
        // Lists all 28 fields; brushPoint goes through Arrays.toString so its points print instead
        // of the array identity.
        return "ItemBaseData{" +
                "id=" + id +
                ", type=" + type +
                ", text='" + text + '\'' +
                ", brushPath=" + brushPath +
                ", brushPoints=" + brushPoints +
                ", brushPoint=" + Arrays.toString(brushPoint) +
                ", resLocalPath='" + resLocalPath + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", rotate=" + rotate +
                ", scale=" + scale +
                ", level=" + level +
                ", wordSpace=" + wordSpace +
                ", lineSpace=" + lineSpace +
                ", isBold=" + isBold +
                ", isSkew=" + isSkew +
                ", isUnderline=" + isUnderline +
                ", isShadow=" + isShadow +
                ", isFlip=" + isFlip +
                ", alignment=" + alignment +
                ", attrs=" + attrs +
                ", addPaperNum=" + addPaperNum +
                ", isCustomer=" + isCustomer +
                ", isVip=" + isVip +
                '}';
    }
}
