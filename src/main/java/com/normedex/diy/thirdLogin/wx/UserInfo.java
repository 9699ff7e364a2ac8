package com.normedex.diy.thirdLogin.wx;

/**
 * A third-party account's profile (WeChat userinfo, QQ user info) as the login events carry it;
 * the field names are those of the JSON.
 */
public class UserInfo {

    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
