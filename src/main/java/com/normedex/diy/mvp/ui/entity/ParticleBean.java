/*
 * Describes one particle effect: an id, content text, a background color, a particle count, a
 * birth angle, emission, speed, rotation and scale settings stored as unparsed Strings, and a list
 * of image strings. copyFrom takes the emission settings from another bean and leaves this bean's
 * id, content and bgcolor unchanged. toString prints every field, including the imgs list.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class ParticleBean extends BaseBean {

    private int id;
    private String content;
    private String bgcolor;
    private int num;
    private int birth_angle;
    private String emission_range;
    private String speed_range;
    private String rotate_speed;
    private String scale_range;
    /**
     * Starts as an empty list, so a new bean returns a non-null imgs until setImgs or copyFrom
     * replaces it, possibly with null.
     */
    private List<String> imgs = new ArrayList<>();

    public String getBgcolor() {
        return bgcolor;
    }

    public int getBirthAngle() {
        return birth_angle;
    }

    public String getEmissionRange() {
        return emission_range;
    }

    public int getId() {
        return id;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getNum() {
        return num;
    }

    public String getRotateSpeed() {
        return rotate_speed;
    }

    public String getContent() {
        return content;
    }

    public String getScaleRange() {
        return scale_range;
    }

    public String getSpeedRange() {
        return speed_range;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setBirthAngle(int birth_angle) {
        this.birth_angle = birth_angle;
    }

    public void setEmissionRange(String emission_range) {
        this.emission_range = emission_range;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Copies num, birth_angle, the four range and speed strings, and imgs. id, content and bgcolor
     * keep their current values. A null argument throws NullPointerException at the first getter
     * call.
     */
    public void copyFrom(ParticleBean bean) {
        this.num = bean.getNum();
        this.birth_angle = bean.getBirthAngle();
        this.emission_range = bean.getEmissionRange();
        this.speed_range = bean.getSpeedRange();
        this.rotate_speed = bean.getRotateSpeed();
        this.scale_range = bean.getScaleRange();
        // The list is assigned by reference, not copied, so afterwards both beans share one list,
        // and adding to it through either bean shows in the other.
        this.imgs = bean.getImgs();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRotateSpeed(String rotate_speed) {
        this.rotate_speed = rotate_speed;
    }

    @Override
    public String toString() {
        return "ParticleBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", bgcolor='" + bgcolor + '\'' +
                ", num=" + num +
                ", birth_angle=" + birth_angle +
                ", emission_range='" + emission_range + '\'' +
                ", speed_range='" + speed_range + '\'' +
                ", rotate_speed='" + rotate_speed + '\'' +
                ", scale_range='" + scale_range + '\'' +
                ", imgs=" + imgs +
                '}';
    }

    public void setScaleRange(String scale_range) {
        this.scale_range = scale_range;
    }

    public void setSpeedRange(String speed_range) {
        this.speed_range = speed_range;
    }
}
