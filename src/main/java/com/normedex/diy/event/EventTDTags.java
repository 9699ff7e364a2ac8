/*
 * Names analytics events as strings and reports them to ApmInsightAgent.monitorEvent through three
 * setOnEvent overloads. Each overload builds its maps fresh on every call and the class keeps no
 * other state, so calls need no set-up and may come in any order. The Context overload ignores
 * both of its arguments and always sends the same sample event. The single-string overload files
 * the event under its own name with an empty metric map, and the map overload forwards the
 * caller's categories with a null metric map.
 */
package com.normedex.diy.event;

import android.content.Context;

import com.bytedance.apm.insight.ApmInsightAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Everything here is static. The tag fields are public but not final, so they are not compile-time
 * constants: each use reads the field's current value, and an assignment anywhere changes the name
 * that every later report carries.
 */
public class EventTDTags {
/**
 * Login tags. Here, as in most entries, the value repeats the field name, so the event name
 * reported is the identifier exactly as written, case included.
 */
public static String Login_IM="Login_IM"; // 登录IM
public static String Login_window_success="Login_window_success"; //win登录窗口成功
public static String Login_window_fail="Login_window_fail";  //  打开登录窗口失败，
public static String Login_onekey_CK="Login_onekey_CK"; //win登录CK 本机号码一键登陆
public static String Sms_CK="Sms_CK"; // 登录sms验证
public static String Login_qq_CK="Login_qq_CK";// qq登录CK
public static String Login_weixin_CK="Login_weixin_CK";// 微信登录CK
public static String Personal_set_CK="Personal_set_CK";// 个人信息-设置 CK
public static String Personal_Information_IM="Personal_Information_IM";// 个人信息IM
public static String Diary_retreat_IM="Diary_retreat_IM"; 
public static String Personal_qq_CK="Personal_qq_CK";
public static String Accomplish_diary="Accomplish_diary"; 
public static String Picture_CK="Picture_CK";// 图片*1
public static String Picture_cut_CK="Picture_cut_CK";// 裁剪图片*1
public static String Picture_frame_CK="Picture_frame_CK";// 图片相框
/**
 * Home top-bar tags, all prefixed Top_; each ends in _CK except Top_home_IM.
 */
public static String Top_theme_CK="Top_theme_CK";// 首页顶部主题
public static String Top_decorate_CK="Top_decorate_CK";// 首页顶部装饰
public static String Top_cat_CK="Top_cat_CK";// 首页顶部背景猫
public static String Top_prop_CK="Top_prop_CK";// 首页部道具
public static String Top_knapsack_CK="Top_knapsack_CK";// 首页顶部背包
public static String Top_sign_CK="Top_sign_CK";// 首页顶部签到
public static String Top_diary_CK="Top_diary_CK";// 首页顶部日记
public static String Top_people_CK="Top_people_CK";// 首页顶部小游戏小人
public static String Top_personal_CK="Top_personal_CK";// 首页顶部画像
public static String Top_market_CK="Top_market_CK";// 首页顶部市场
public static String Top_home_IM="Top_home_IM";// 首页顶部IM
public static String Background_CK="  Background_CK"; // 首页顶部背景  不显示
public static String Background_colour_CK="  Background_colour_CK"; // 首页顶部背景颜色选择
public static String Background_custom_CK="  Background_custom_CK"; // 首页顶部背景颜色自定义
public static String Background_classification_CK="Background_classification_CK"; // 背景h5 分类
/**
 * Paid-item tags come in _video and _vip pairs: background here, pen just below, and sticker and
 * typeface among the Buy_ entries further down.
 */
public static String Buy_background_video="Buy_background_video";
public static String Buy_background_vip="Buy_background_vip";
public static String Pen_CK="Pen_CK";// 笔
public static String Buy_pen_video="Buy_pen_video";
public static String Buy_pen_vip="Buy_pen_vip";
public static String Pen_classification_CK="Pen_classification_CK"; // 笔h5 分类
public static String Thing_CK="Thing_CK";// 物品
public static String Scene_CK="Scene_CK";// 场景
public static String Suit_IM="Suit_IM";// 套件IM
public static String Prop_video_CK="Prop_video_CK";// 道具广告
public static String Sign_video_CK="Sign_video_CK";// 签到广告弹窗点击关闭
public static String Template_IM="Template_IM";// 模板IM 第一次
public static String Templat_CK="Templat_CK";// 模板所有
public static String Templat_classification_CK="Templat_classification_CK";// 模板类型cx
/**
 * Error_IM is only a name; nothing in this class sends it by itself, so a crash shows up under
 * this name only when code reports it explicitly.
 */
public static String Error_IM="Error_IM";// 闪退
/**
 * Theme_recharge_CK and Theme_money_cancel use the same _recharge_CK and _money_cancel endings as
 * the per-item groups further down.
 */
public static String Theme_recharge_CK="Theme_recharge_CK";//IM 主题充值
public static String Theme_money_cancel="Theme_money_cancel";//IM 主题余额不足取消
/**
 * Preview-screen tags, with determine and cancel pairs for Drafts_ and Praise_ and a cancel and
 * iteration pair for Edition_.
 */
public static String Stickers_CK="Stickers_CK";// 预览--贴图
public static String Typeface_CK="Typeface_CK";// 预览--字体
public static String Drafts_determine_CK="Drafts_determine_CK";// 预览--存草稿点击确定
public static String Drafts_cancel_CK="Drafts_cancel_CK";// 预览--存草稿点击取消
public static String Edition_cancel_CK="Edition_cancel_CK";// 预览--编辑完成点击取消
public static String Edition_iteration_CK="Edition_iteration_CK"; //预览--编辑继续迭代
public static String Praise_IM="Praise_IM";// 点赞IM
public static String Praise_determine_CK="Praise_determine_CK";// 预览--点赞点击确定
public static String Praise_cancel_CK="Praise_cancel_CK";// 预览--点赞点击取消
public static String Category_CK="Category_CK";// 分类选择ck
/**
 * Recharge screen: one _CK tag per plan option (tow, three, month, season, one, permanent), then
 * the purchase click, success and fail tags, the last two marking the outcome.
 */
public static String Recharge_IM="Recharge_IM"; // 充值界面IM
public static String Recharge_into_popup="Recharge_into_popup";// 进入充值弹窗
public static String Recharge_into_prop="Recharge_into_prop";// 进入充值道具--投币或主题
public static String Recharge_tow_CK="Recharge_tow_CK"; // 充值2CK 
public static String Recharge_three_CK="Recharge_three_CK";// 充值3CK
public static String Recharge_month_CK="Recharge_month_CK"; // 充值月CK
public static String Recharge_season_CK="Recharge_season_CK";// 充值季CK
public static String Recharge_one_CK="Recharge_one_CK";// 充值一年CK
public static String Recharge_permanent_CK="Recharge_permanent_CK";// 充值永久CK
public static String Recharge_purchase_CK="Recharge_purchase_CK";// 充值购买CK
public static String Recharge_purchase_success="Recharge_purchase_success";// 充值购买成功
public static String Recharge_purchase_fail="Recharge_purchase_fail";// 充值购买失败
/**
 * VIP tags mirror the Recharge_ layout, with month, season and permanent options and the same
 * purchase click, success and fail trio.
 */
public static String VIP_IM="VIP_IM";// Vip界面IM
public static String VIP_into_popup="VIP_into_popup";//进入Vip弹窗
public static String VIP_month_CK="VIP_month_CK";// Vip月CK
public static String VIP_into_praise="VIP_into_praise";// Vip进入Vip点赞
public static String VIP_season_CK="VIP_season_CK";//Vip季CK
public static String VIP_permanent_CK="VIP_permanent_CK";// Vip永久CK
public static String VIP_purchase_CK="VIP_purchase_CK";// Vip购买CK
public static String VIP_purchase_success="VIP_purchase_success";// Vip购买成功
public static String VIP_purchase_fail="VIP_purchase_fail";// Vip购买失败
public static String Knapsack_jump_CK="Knapsack_jump_CK";// 背包界面（预览）套件
public static String Decorate_IM="Decorate_IM";// 装饰界面
public static String Edition_IM="Edition_IM";// 编辑
/**
 * Market tags, one per market tab, with Sticker_classification_CK for the sticker category choice.
 */
public static String Market_IM="Market_IM";// 市场
public static String Market_typeface_CK="Market_typeface_CK";// 市场字体
public static String Market_sticker_CK="Market_sticker_CK";// 市场贴图
public static String Sticker_classification_CK="Sticker_classification_CK";// 贴图分类
public static String Market_pen_CK="Market_pen_CK";// 市场笔
public static String Market_background_CK="Market_background_CK";// 市场背景
public static String Buy_thing_CK="Buy_thing_CK"; // 装饰中物品制造
/**
 * From here ten items (Sofa, Carpet, Lamp, Ornaments, Bed, Table, Cabinet, Mural, Basin and Nest)
 * each get four tags in the same order: _CK, _buy_success, _money_cancel and _recharge_CK. Keeping
 * the pattern means adding all four for a new item.
 */
public static String Sofa_CK="Sofa_CK"; // 手组件沙发
public static String Sofa_buy_success="Sofa_buy_success"; // 沙发制造成功
public static String Sofa_money_cancel="Sofa_money_cancel";      //沙发制造***取消
public static String Sofa_recharge_CK="Sofa_recharge_CK"; //沙发制造***充值
public static String Carpet_CK="Carpet_CK"; // 手组件地毯
public static String Carpet_buy_success="Carpet_buy_success"; // 地毯制造成功
public static String Carpet_money_cancel="Carpet_money_cancel";      //地毯制造***取消
public static String Carpet_recharge_CK="Carpet_recharge_CK"; //地毯制造***充值
public static String Lamp_CK="Lamp_CK"; // 手组件台灯
public static String Lamp_buy_success="Lamp_buy_success"; // 台灯制造成功
public static String Lamp_money_cancel="Lamp_money_cancel";      //台灯制造***取消
public static String Lamp_recharge_CK="Lamp_recharge_CK"; //台灯制造***充值
public static String Ornaments_CK="Ornaments_CK"; // 手组件装饰
public static String Ornaments_buy_success="Ornaments_buy_success"; // 装饰制造成功
public static String Ornaments_money_cancel="Ornaments_money_cancel";      //装饰制造***取消
public static String Ornaments_recharge_CK="Ornaments_recharge_CK"; //装饰制造***充值
public static String Bed_CK="Bed_CK"; // 手组件床
public static String Bed_buy_success="Bed_buy_success"; // 床制造成功
public static String Bed_money_cancel="Bed_money_cancel";      //床制造***取消
public static String Bed_recharge_CK="Bed_recharge_CK"; //床制造***充值
public static String Table_CK="Table_CK"; // 手组件桌子
public static String Table_buy_success="Table_buy_success"; // 桌子制造成功
public static String Table_money_cancel="Table_money_cancel";      //桌子制造***取消
public static String Table_recharge_CK="Table_recharge_CK"; //桌子制造***充值
public static String Cabinet_CK="Cabinet_CK"; // 手组件衣柜
public static String Cabinet_buy_success="Cabinet_buy_success"; // 衣柜制造成功
public static String Cabinet_money_cancel="Cabinet_money_cancel";      //衣柜制造***取消
public static String Cabinet_recharge_CK="Cabinet_recharge_CK"; //衣柜制造***充值
public static String Mural_CK="Mural_CK"; // 手组件墙面
public static String Mural_buy_success="Mural_buy_success"; // 墙面制造成功
public static String Mural_money_cancel="Mural_money_cancel";      //墙面制造***取消
public static String Mural_recharge_CK="Mural_recharge_CK"; //墙面制造***充值
public static String Basin_CK="Basin_CK"; // 手组件铺盆
public static String Basin_buy_success="Basin_buy_success"; // 铺盆制造成功
public static String Basin_money_cancel="Basin_money_cancel";      //铺盆制造***取消
public static String Basin_recharge_CK="Basin_recharge_CK"; //铺盆制造***充值
public static String Nest_CK="Nest_CK"; // 手组件喵窝
public static String Nest_buy_success="Nest_buy_success"; // 喵窝制造成功
public static String Nest_money_cancel="Nest_money_cancel";      //喵窝制造***取消
public static String Nest_recharge_CK="Nest_recharge_CK"; //喵窝制造***充值
/**
 * Thing and Scene carry only the three outcome tags here; their _CK entries are Thing_CK and
 * Scene_CK earlier in the class.
 */
public static String Thing_buy_success="Thing_buy_success"; // 物品制造成功
public static String Thing_money_cancel="Thing_money_cancel";      //物品制造***取消
public static String Thing_recharge_CK="Thing_recharge_CK"; //物品制造***充值
public static String Scene_buy_success="Scene_buy_success"; // 场景制造成功
public static String Scene_money_cancel="Scene_money_cancel";      //场景制造***取消
public static String Scene_recharge_CK="Scene_recharge_CK"; //场景制造***充值
/**
 * The Buy_ entries from here run in alphabetical order, which places Buy_table_CK after the
 * sticker tags; Buy_thing_CK sits with the decorate tags above.
 */
public static String Buy_basin_CK="Buy_basin_CK";
public static String Buy_bed_CK="Buy_bed_CK"; 
public static String Buy_cabinet_CK="Buy_cabinet_CK"; 
public static String Buy_carpet_CK="Buy_carpet_CK"; 
public static String Buy_lamp_CK="Buy_lamp_CK"; 
public static String Buy_mural_CK="Buy_mural_CK"; 
public static String Buy_nest_CK="Buy_nest_CK"; 
public static String Buy_ornaments_CK="Buy_ornaments_CK"; 
public static String Buy_scene_CK="Buy_scene_CK"; 
public static String Buy_sofa_CK="Buy_sofa_CK"; 
public static String Buy_sticker_video="Buy_sticker_video"; 
public static String Buy_sticker_vip="Buy_sticker_vip"; 
/**
 * Buy_success has no item in its name, unlike the per-item _buy_success tags.
 */
public static String Buy_success="Buy_success"; 
public static String Buy_suit_CK="Buy_suit_CK"; 
public static String Buy_table_CK="Buy_table_CK"; 
public static String Buy_typeface_video="Buy_typeface_video"; 
public static String Buy_typeface_vip="Buy_typeface_vip"; 
public static String Complete_CK="Complete_CK"; 
/**
 * Theme tags come in _IM and _CK pairs for the home entry and the buy step.
 */
public static String Theme_home_IM="Theme_home_IM"; 
public static String Theme_home_CK="Theme_home_CK"; 
public static String Theme_buy_IM="Theme_buy_IM";
/**
 * sign_repair_CK starts lowercase, unlike the Sign_ group below; the value is sent exactly as
 * written, so that case reaches the report unchanged.
 */
public static String sign_repair_CK="sign_repair_CK";
public static String Theme_buy_CK="Theme_buy_CK";
/**
 * Music and sound toggles come as open and close pairs; the music values are lowercase, while the
 * Sound_ values are capitalized.
 */
public static String music_open="music_open"; //音乐打开
public static String music_close="music_close"; //音乐关闭
public static String Sound_open="Sound_open"; //音效打开
public static String Sound_close="Sound_close"; //音效关闭

public static String Sign_IM="Sign_IM";// 签到IM
public static String Sign_double_CK="Sign_double_CK";// 签到投币双倍
public static String Sign_ordinary_CK="Sign_ordinary_CK";// 普通签到
public static String Sign_gift_CK="Sign_gift_CK";//签到点击领取礼包

/**
 * Personal page entries for the cover and drafts, alongside the Personal_ tags at the top.
 */
public static String Personal_cover_CK="Personal_cover_CK"; //封面
public static String Personal_draft_CK="Personal_draft_CK"; //草稿箱
/**
 * 上报固定的示例事件 "event1"，传入的参数不参与上报
 *
 * @param context
 *            -- 被监控的App中运行的Activity或Application
 * @param eventName
 *            -- 未使用
 */
public static void setOnEvent(Context context, String eventName) { 	
	// Worked out, every call sends event "event1" with categories {key1: value1, key2: value2} and
	// metrics {metric1: 10.0, metric2: 8.8}, whatever context and eventName hold, so no tag from
	// this class reaches the report this way.
	Map<String, String> categories = new HashMap<String, String>();
	categories.put("key1", "value1");
	categories.put("key2", "value2");

	Map<String, Double> metrics = new HashMap<String, Double>();
	metrics.put("metric1", 10.0);
	metrics.put("metric2", 8.8);
	// The name, categories and metrics go to the APM agent in one call; this method keeps no
	// reference to the maps after it returns.
	ApmInsightAgent.monitorEvent("event1", categories, metrics);
}


/**
 * Builds a one-entry category map keyed and valued by the event name, plus an empty metric map;
 * for Sign_IM the call becomes monitorEvent("Sign_IM", {Sign_IM: Sign_IM}, {}). New maps are made
 * per call, so concurrent callers share nothing here.
 */
public static void setOnEvent( String eventName) { 	
	Map<String, String> categories = new HashMap<String, String>();
	categories.put(eventName, eventName);
	Map<String, Double> metrics = new HashMap<String, Double>();
	ApmInsightAgent.monitorEvent(eventName, categories, metrics);
	
}
/**
 * Forwards the caller's categories map as given, without copying it here, and passes null for
 * metrics where the one-string overload passes an empty map; what the agent does with a null map
 * is decided inside the agent.
 */
public static void setOnEvent(String eventName,HashMap<String, String> categories) { 
Map<String, Double> metrics = null;
ApmInsightAgent.monitorEvent(eventName, categories, metrics);
}
}
