/*
 * Describes a release channel and the app version: channel name and alias, an advert switch, a
 * three-part version number, a description, an upgrade type and a resource package string. Every
 * field has a plain getter and setter that store values unchanged, with no range or format checks.
 */
package com.normedex.diy.mvp.ui.entity;

public class VersionBean extends BaseBean {

    private String channel_name;
    private String channel_alias;
    private int advert_status;
    /**
     * The version is kept as three separate ints with no combined form here. Any ordering must
     * compare master_v, then sub_v, then revision_v; comparing a joined string would rank 1.10.0
     * below 1.9.0.
     */
    private int master_v;
    private int sub_v;
    private int revision_v;
    private String version_des;
    private int upgrade_type;
    private String resource_package;

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_alias() {
        return channel_alias;
    }

    public void setChannel_alias(String channel_alias) {
        this.channel_alias = channel_alias;
    }

    public int getAdvert_status() {
        return advert_status;
    }

    public void setAdvert_status(int advert_status) {
        this.advert_status = advert_status;
    }

    public int getMaster_v() {
        return master_v;
    }

    public void setMaster_v(int master_v) {
        this.master_v = master_v;
    }

    public int getSub_v() {
        return sub_v;
    }

    public void setSub_v(int sub_v) {
        this.sub_v = sub_v;
    }

    public int getRevision_v() {
        return revision_v;
    }

    public void setRevision_v(int revision_v) {
        this.revision_v = revision_v;
    }

    public String getVersion_des() {
        return version_des;
    }

    public void setVersion_des(String version_des) {
        this.version_des = version_des;
    }

    public int getUpgrade_type() {
        return upgrade_type;
    }

    public void setUpgrade_type(int upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public String getResource_package() {
        return resource_package;
    }

    public void setResource_package(String resource_package) {
        this.resource_package = resource_package;
    }
}
