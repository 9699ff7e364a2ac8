package com.normedex.diy.mvp.api;

/**
 * Addresses of the web pages the purchase popups link to, on the same domain as the agreement
 * pages in {@link Api}.
 */
public interface UrlConstants {
    String SERVICE_STATEMENT_URL = Api.APP_DOMAIN + "wallpaper/service-statement";//服务声明
    String INFRINGEMENT_COMPLAINT_URL = Api.APP_DOMAIN + "wallpaper/infringement-complaint";//侵权投诉
}
