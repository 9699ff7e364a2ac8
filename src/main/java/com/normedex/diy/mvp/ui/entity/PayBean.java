/*
 * Holds the answer of an order request; Gson fills whichever fields the route sends and leaves the
 * others at 0 or null. Java field names are case-sensitive, so each pair such as appid/appId,
 * timestamp/timeStamp and pay_type/payType is two separate fields. A caller must read the getter
 * for the spelling its route uses, because the other one stays empty. Only passageId can be
 * changed after decoding.
 */
package com.normedex.diy.mvp.ui.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An order answer of the payment routes. The WeChat fields come in two spellings: the raw
 * WeChat ones (appid, partnerid, prepayid, noncestr, timestamp, package) from the VIP route, and
 * the camel-case ones with the channel and order data from the other pay routes.
 */
public class PayBean extends BaseBean {

    private int pay_type;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    /**
     * package is a reserved word in Java, so the key "package" is mapped onto packageX; without
     * the annotation that value would never be read.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String wechatAppId;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * Separate from timestamp: an answer with the key timestamp leaves this at 0, and the reverse.
     */
    private long timeStamp;
    private String packageValue;
    private String miniProgramUrl;
    private String userName;
    private String productType;
    private int orderId;
    private String orderNo;
    private String orderInfo;
    private String qrCodeUrl;
    private String channel;
    /**
     * Distinct from pay_type; getPayType returns 0 when the route sent only pay_type.
     */
    private int payType;
    private int passageId;

    public int getPay_type() {
        return pay_type;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getProductType() {
        return productType;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getChannel() {
        return channel;
    }

    public int getPayType() {
        return payType;
    }

    public void setPassageId(int passageId) {
        this.passageId = passageId;
    }
}
