/*
 * Holds string event names and two static helpers that pass them on to EventTDTags.setOnEvent,
 * either alone or with a one-entry category map. Nothing is kept between calls, and the helpers
 * accept any string, not only the constants declared here.
 */
package com.normedex.diy.event;

import java.util.HashMap;

/**
 * Names of the click and share events the screens report, and the calls that report them
 * through {@link EventTDTags}. The reported name is the string value.
 */
public class EventTracker {
    /**
     * Each value matches its field name, but the string is what gets reported, so editing a value
     * changes the reported event even if the field name stays the same.
     */
    public static final String BANNER_CLICK = "BANNER_CLICK";
    public static final String BIND_RELATION_AGREE = "BIND_RELATION_AGREE";
    public static final String CLICK_EVENT = "CLICK_EVENT";
    public static final String COURSE_CLICK = "COURSE_CLICK";
    public static final String EVENT_PRIVATE_LETTER = "EVENT_PRIVATE_LETTER";
    public static final String GET_CODE_EVENT = "GET_CODE_EVENT";
    public static final String LOGIN_CODE_SENT = "LOGIN_CODE_SENT";
    public static final String MARKET_HEAD_FRAME = "MARKET_HEAD_FRAME";
    public static final String MARKET_SPATIAL_BG = "MARKET_SPATIAL_BG";
    public static final String MARKET_SQUARE_BG = "MARKET_SQUARE_BG";
    public static final String MARKET_SQUARE_BRUSH = "MARKET_SQUARE_BRUSH";
    public static final String MARKET_SQUARE_FONT = "MARKET_SQUARE_FONT";
    public static final String MARKET_SQUARE_STICKER = "MARKET_SQUARE_STICKER";
    public static final String RANK_CLICK = "RANK_CLICK";
    public static final String RELATION_UNLOCK = "RELATION_UNLOCK";
    public static final String SAVE_COVER = "SAVE_COVER";
    public static final String SEARCH_CLICK = "SEARCH_CLICK";
    public static final String SHARE_BITMAP = "SHARE_BITMAP";
    public static final String SHARE_BITMAP_TIMELINE = "SHARE_BITMAP_TIMELINE";
    public static final String SHARE_IMAGE_URL = "SHARE_IMAGE_URL";
    public static final String SHARE_MOMENTS = "SHARE_MOMENTS";
    public static final String SHARE_QQ = "SHARE_QQ";
    public static final String SHARE_QZONE = "SHARE_QZONE";
    public static final String SHARE_WEB_PAGE = "SHARE_WEB_PAGE";
    public static final String SHARE_WECHAT = "SHARE_WECHAT";
    public static final String SIGN_IN_CLICK = "SIGN_IN_CLICK";
    public static final String STICKER_DETAIL = "STICKER_DETAIL";
    public static final String TASK_RECEIVE_REWARD = "TASK_RECEIVE_REWARD";
    public static final String TOPIC_CLICK = "TOPIC_CLICK";
    public static final String TOPIC_CLICK_EVENT = "TOPIC_CLICK_EVENT";
    public static final String TOPIC_ITEM_CLICK = "TOPIC_ITEM_CLICK";
    public static final String USER_HOME_ENERGY = "USER_HOME_ENERGY";

    /**
     * Reports the event with no categories attached.
     */
    public static void track(String eventName) {
        EventTDTags.setOnEvent(eventName);
    }

    /**
     * Reports the event with its value as the one category, keyed by the event name.
     */
    public static void track(String eventName, Object value) {
        // A new map is built on each call, so a report carries only this one entry.
        HashMap<String, String> categories = new HashMap<>();
        // String.valueOf turns a null value into the text "null" instead of failing; an Integer 3
        // becomes "3".
        categories.put(eventName, String.valueOf(value));
        // The event name serves as both the event id and the only category key, so
        // track(RANK_CLICK, 2) sends RANK_CLICK with {RANK_CLICK=2}.
        EventTDTags.setOnEvent(eventName, categories);
    }
}
