/*
 * Holds the display data for one installed app: icon, name, package name and whether it is a user
 * app. Every field is a plain get/set with no checks, so each stays null or false until it is set.
 */
package com.normedex.diy.mvp.ui.study.entity;

import android.graphics.drawable.Drawable;

/**
 * @Description app信息实体类
 */
public class AppInfoBean {
    /**
     * Marked transient, so Java serialization and any serializer that honors the modifier skip the
     * Drawable, and a copy restored that way has a null icon.
     */
    private transient Drawable icon;  //图标
    private String appName;  //名称
    private boolean isUserApp;  //是否为用户app
    private String package_name;  //包名
    public AppInfoBean() {
    }
    public Drawable getIcon() {
        return icon;
    }
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public boolean isUserApp() {
        return isUserApp;
    }
    public void setUserApp(boolean userApp) {
        isUserApp = userApp;
    }
    public String getPackageName() {
        return package_name;
    }
    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }
    @Override
    public String toString() {
        return "AppInfoBean{" +
                "icon=" + icon +
                ", appName='" + appName + '\'' +
                ", isUserApp=" + isUserApp +
                ", package_name='" + package_name + '\'' +
                '}';
    }
}
