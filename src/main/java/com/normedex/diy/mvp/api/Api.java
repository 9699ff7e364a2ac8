/*
 * Declares the HTTP contract the app uses to reach its backend, as a Retrofit interface whose
 * annotations are the whole behaviour. Every method but download puts a caller-computed value in a
 * header named sign and returns an RxJava Observable, so a request is only sent when something
 * subscribes, and each new subscription sends it again. Request data reaches the server in one of
 * three shapes: path and query values, multipart parts built from RequestBody objects, or a Map
 * body encoded by the converter on the Retrofit instance. getSecurityToken returns a plain Call on
 * a root-relative path, and download streams whatever URL it is given. A few String constants hold
 * a shared domain and the page addresses built from it.
 */
package com.normedex.diy.mvp.api;

import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface Api {

    String BASE_URL = "nn";
    /**
     * Ends in a slash, so the page constants below can append a path that has no leading slash and
     * still get exactly one separator. These fields are implicitly public static final
     * compile-time constants, so their values are copied into callers when they compile. A change
     * here reaches only the classes that are recompiled.
     */
    String APP_DOMAIN = "https://api.journal-app.example/";
    String PRIVACY_POLICY = APP_DOMAIN + "wallpaper/privacy-policy";//隐私协议
    String USER_AGREEMENT = APP_DOMAIN + "wallpaper/user-agreement";//用户协议
    String SUP_AGREEMENT = APP_DOMAIN + "wallpaper/submission-agreement";//投稿用户协议
    /**
     * Ends with an open t= parameter, so callers append their value directly: appending 42 yields
     * ...download-html?i=1&t=42. Nothing here encodes the appended text, so a value holding
     * characters such as & or a space must be encoded before it is joined.
     */
    String SHARE_DOWNLOAD_URL = APP_DOMAIN + "wallpaper/download-html?i=1&t=";//分享下载地址
    String APP_IMAGE_URL = "http://images.journal-app.example";



    /**
     * Subscribing sends a bodiless GET whose only input is the sign string, placed verbatim in a
     * header named sign. The same sign-only shape recurs in every argument-free GET below, such as
     * getDefaultInfo and getHomeInfo.
     */
    @GET("nn/v1/conf")
    Observable<ObserverResponse> getConf(@Header("sign") String sign);

    @GET("nn/v1/get-sms/{mobile}/{type}")
    Observable<ObserverResponse> getSMS(@Header("sign") String sign, @Path("mobile") String mobile, @Path("type") int type);

    @Multipart
    @POST("nn/v1/user/is-login")
    Observable<ObserverResponse> isLogin(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * Parts are written in the map's iteration order, so a LinkedHashMap keeps the caller's
     * insertion order while a HashMap gives no fixed order. The caller builds every RequestBody
     * part for login; this declaration adds only the sign header.
     */
    @Multipart
    @POST("nn/v1/user/login")
    Observable<ObserverResponse> login(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @POST("nn/v1/user/logout")
    Observable<ObserverResponse> logout(@Header("sign") String sign);

    /**
     * Same multipart form shape as login. Which keys the server reads is decided by the caller's
     * map, not by this declaration.
     */
    @Multipart
    @POST("nn/v1/user/user-update")
    Observable<ObserverResponse> update(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);


    /**
     * Bodiless POST like logout; only the sign header reaches the server.
     */
    @POST("nn/v1/user/refr")
    Observable<ObserverResponse> getAuth(@Header("sign") String sign);

    @GET("nn/v1/default-info")
    Observable<ObserverResponse> getDefaultInfo(@Header("sign") String sign);

    @GET("nn/v1/user/home-dress-up")
    Observable<ObserverResponse> getHomeInfo(@Header("sign") String sign);

    @POST("nn/v1/resource")
    Observable<ObserverResponse> getResource(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/furniture/furniture-compon-type")
    Observable<ObserverResponse> getDressUpType(@Header("sign") String sign);

    /**
     * page and size are primitive ints, so both are always sent, zero included. Page 1 with size
     * 20 produces nn/v1/user/furniture/purc-subject?page=1&size=20, because query parameters
     * appear in declaration order.
     */
    @GET("nn/v1/user/furniture/purc-subject")
    Observable<ObserverResponse> getThemeList(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    /**
     * Same paging pair as getThemeList, but the path sits under nn/v1/user/furniture/subject.
     */
    @GET("nn/v1/user/furniture/subject")
    Observable<ObserverResponse> getUserTheme(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    /**
     * Multipart form like login; the sign header and the caller-built parts are the only inputs.
     */
    @Multipart
    @POST("nn/v1/user/furniture/replace-subject")
    Observable<ObserverResponse> replaceTheme(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * setRole, setPets, moveRole and movePets all post a caller-built RequestBody map as multipart
     * parts and differ only in path. The endpoint, not the Java signature, therefore decides which
     * keys each one expects.
     */
    @Multipart
    @POST("nn/v1/roles/set-role")
    Observable<ObserverResponse> setRole(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/pets/set-pets")
    Observable<ObserverResponse> setPets(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/roles/role-posi")
    Observable<ObserverResponse> moveRole(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/pets/pets-posi")
    Observable<ObserverResponse> movePets(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * Mixes a path segment with two query values: type 3, page 2 and size 10 give
     * nn/v1/furniture/furniture-compon/3?page=2&size=10. All three ints are always sent, because
     * primitives cannot be omitted.
     */
    @GET("nn/v1/furniture/furniture-compon/{type}")
    Observable<ObserverResponse> getDressUp(@Header("sign") String sign,
                                            @Path("type") int type,
                                            @Query("page") int page,
                                            @Query("size") int size);


    /**
     * moveFurn, recoveryFurn and setFurn share the multipart map shape and differ only in the
     * furni sub-path they post to.
     */
    @Multipart
    @POST("nn/v1/furni/furni-posi")
    Observable<ObserverResponse> moveFurn(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/furni/recovery-furni")
    Observable<ObserverResponse> recoveryFurn(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/furni/set-furni")
    Observable<ObserverResponse> setFurn(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * Bodiless GET under the user's knaps path. getKnapsack below takes a type that fills its
     * {type} segment.
     */
    @GET("nn/v1/user/knaps-furni-compon-type")
    Observable<ObserverResponse> getKnapsackLabel(@Header("sign") String sign);

    /**
     * Same path-plus-paging shape as getDressUp, under nn/v1/user/knaps-furni-compon/{type}.
     */
    @GET("nn/v1/user/knaps-furni-compon/{type}")
    Observable<ObserverResponse> getKnapsack(@Header("sign") String sign,
                                             @Path("type") int type,
                                             @Query("page") int page,
                                             @Query("size") int size);

    /**
     * Posts the map as a converter-encoded body. getGoldFurn below has the identical shape on the
     * gold-furniture path.
     */
    @POST("nn/v1/user/receive-furniture")
    Observable<ObserverResponse> getFurn(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/gold-furniture")
    Observable<ObserverResponse> getGoldFurn(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("/wallpaper/oss/sts")
    Call<ObserverResponse> getSecurityToken(@Header("sign") String sign, @Query("t") int t);

    /**
     * 签到相关
     */
    @GET("nn/v1/user/sign-in")
    Observable<ObserverResponse> getSign(@Header("sign") String sign);


    /**
     * Bodiless GET; only the sign header is sent.
     */
    @GET("nn/v1/user/sun-sign-in-reward")
    Observable<ObserverResponse> getSignSun(@Header("sign") String sign);

    /**
     * Multipart form as in login; the caller's map supplies every part.
     */
    @Multipart
    @POST("nn/v1/user/user-sign-in")
    Observable<ObserverResponse> userSign(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("nn/v1/upload")
    Observable<ObserverResponse> updateFile(@Header("sign") String sign,
                                            @Part MultipartBody.Part imagePart);

    /**
     * Same single-part upload shape as updateFile, posted to nn/v1/un-files instead.
     */
    @Multipart
    @POST("nn/v1/un-files")
    Observable<ObserverResponse> deleteFile(@Header("sign") String sign,
                                            @Part MultipartBody.Part imagePart);


    /**
     * Map body encoded by the converter, as in getResource.
     */
    @POST("nn/v1/user/fr-get-ele")
    Observable<ObserverResponse> getEle(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * The int fills {type} as decimal text, so 1 gives nn/v1/market/ele-label/1.
     */
    @GET("nn/v1/market/ele-label/{type}")
    Observable<ObserverResponse> getMarketLabel(@Header("sign") String sign, @Path("type") int type);

    /**
     * label fills the path segment, while page and size go to the query string, as in getDressUp.
     */
    @GET("nn/v1/market/ele-stickers/{label}")
    Observable<ObserverResponse> getMarketStickers(@Header("sign") String sign, @Path("label") int label, @Query("page") int page, @Query("size") int size);

    /**
     * Placeholders are bound by name, not position: type fills {type} and label fills {label}.
     * Type 2 and label 7 with page 1 and size 20 give nn/v1/market/ele-other/2/7?page=1&size=20.
     */
    @GET("nn/v1/market/ele-other/{type}/{label}")
    Observable<ObserverResponse> getMarketOther(@Header("sign") String sign, @Path("type") int type, @Path("label") int label, @Query("page") int page, @Query("size") int size);


    /**
     * element fills the single path segment; no query values are sent.
     */
    @GET("nn/v1/ele/ele-content-list/{element}")
    Observable<ObserverResponse> getMarketDetail(@Header("sign") String sign, @Path("element") int element);


    /**
     * getElePay, getGoldPay and getVIPPay all post a converter-encoded map; only the path differs.
     */
    @POST("nn/v1/user/purch-ele")
    Observable<ObserverResponse> getElePay(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/gold-list")
    Observable<ObserverResponse> getGoldList(@Header("sign") String sign);

    @POST("nn/v1/user/purch-gold")
    Observable<ObserverResponse> getGoldPay(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * VIP相关部分
     */
    @GET("nn/v1/vip-list")
    Observable<ObserverResponse> getVipList(@Header("sign") String sign);

    @POST("nn/v1/user/purch-vip")
    Observable<ObserverResponse> getVIPPay(@Header("sign") String sign, @Body Map<String, Object> params);


    /**
     * 手账相关部分
     */
    @GET("nn/v1/user/home")
    Observable<ObserverResponse> getUserInfo(@Header("sign") String sign);

    /**
     * getJournalBook and getJournalBookCover take only the sign header.
     */
    @GET("nn/v1/user/journal-book")
    Observable<ObserverResponse> getJournalBook(@Header("sign") String sign);

    @GET("nn/v1/journal/book-cover")
    Observable<ObserverResponse> getJournalBookCover(@Header("sign") String sign);

    /**
     * customBook, updateBook, checkPwd, updateBookPwd, delBook and forgetPwd all use the multipart
     * map shape. The failures from null entries or an empty map described at isLogin apply to each
     * of them.
     */
    @Multipart
    @POST("nn/v1/user/custom-book")
    Observable<ObserverResponse> customBook(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/user/update-book")
    Observable<ObserverResponse> updateBook(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/user/che-joupw")
    Observable<ObserverResponse> checkPwd(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/user/update-book-pwd")
    Observable<ObserverResponse> updateBookPwd(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("nn/v1/user/del-book")
    Observable<ObserverResponse> delBook(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);


    @Multipart
    @POST("nn/v1/user/retr-joupw")
    Observable<ObserverResponse> forgetPwd(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * book fills the path, and page and size are appended as query values. Both are always present
     * because they are ints.
     */
    @GET("nn/v1/journal/user-journal-list/{book}")
    Observable<ObserverResponse> getJournal(@Header("sign") String sign, @Path("book") int book, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/journal/journal-labels")
    Observable<ObserverResponse> getJournalLabel(@Header("sign") String sign);

    /**
     * Same shape as getJournal, with {label} in place of {book}.
     */
    @GET("nn/v1/journal/journal-template/{label}")
    Observable<ObserverResponse> getJournalTemplate(@Header("sign") String sign, @Path("label") int label, @Query("page") int page, @Query("size") int size);

    /**
     * Map body; the content of the save is whatever the caller puts in params.
     */
    @POST("nn/v1/journal/ed-journal")
    Observable<ObserverResponse> saveJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/journal/user-journal-detail/{journal}/{is_template}")
    Observable<ObserverResponse> getJournalDetail(@Header("sign") String sign, @Path("journal") int journalId, @Path("is_template") int isTemplate);

    /**
     * Paged GET with page and size as query values.
     */
    @GET("nn/v1/journal/user-stickers")
    Observable<ObserverResponse> getUserSti(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    /**
     * Two path values, stic then element_id, matched by name as at getJournalDetail.
     */
    @GET("nn/v1/journal/user-stickers-con/{stic}/{element_id}")
    Observable<ObserverResponse> getUserStiCon(@Header("sign") String sign, @Path("stic") int stic, @Path("element_id") int elementId);


    /**
     * delJournals, saveEditReward and moveJournal post converter-encoded maps.
     */
    @POST("nn/v1/journal/del-journal")
    Observable<ObserverResponse> delJournals(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/journal/receive-journal-edit-reward")
    Observable<ObserverResponse> saveEditReward(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/journal/weather")
    Observable<ObserverResponse> getWeather(@Header("sign") String sign);

    @POST("nn/v1/journal/user-move-journal")
    Observable<ObserverResponse> moveJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * type fills the path. getBPList below adds a label segment and paging.
     */
    @GET("nn/v1/journal/user-journal-ele-labels/{type}")
    Observable<ObserverResponse> getBPLabel(@Header("sign") String sign, @Path("type") int type);

    /**
     * Both path values come before the query: type 1, label 4, page 1 and size 10 give
     * nn/v1/journal/user-journal-ele/1/4?page=1&size=10.
     */
    @GET("nn/v1/journal/user-journal-ele/{type}/{label}")
    Observable<ObserverResponse> getBPList(@Header("sign") String sign, @Path("type") int type, @Path("label") int label, @Query("page") int page, @Query("size") int size);

    /**
     * Bodiless POST, sent with an empty body like logout.
     */
    @POST("nn/v1/user/del-acc")
    Observable<ObserverResponse> delAccount(@Header("sign") String sign);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    /**
     * Map body on the gold-jour-ele path.
     */
    @POST("nn/v1/user/gold-jour-ele")
    Observable<ObserverResponse> goldBuyEle(@Header("sign") String sign, @Body Map<String, Object> params);


    /**
     * appType is a String placed in a path segment, so Retrofit percent-encodes it. appId 5 with
     * appType "a/b" gives nn/v1/v/5/a%2Fb rather than adding an extra segment. A null appType
     * throws IllegalArgumentException when the request is built.
     */
    @GET("nn/v1/v/{app_id}/{app_type}")
    Observable<ObserverResponse> getVersion(@Header("sign") String sign, @Path("app_id") int appId, @Path("app_type") String appType
    );

    /**
     * 学习（ApiService 回调请求）
     */
    @GET("nn/v1/study/before-study-data")
    Observable<ObserverResponse> getBeforeStudyData(@Header("sign") String sign);

    /**
     * user_id is an int and so always present. getUserReload below has the same single-query
     * shape.
     */
    @GET("nn/v1/study/user-study-info")
    Observable<ObserverResponse> getStudyInfo(@Header("sign") String sign, @Query("user_id") int userId);

    @GET("nn/v1/study/user-reload")
    Observable<ObserverResponse> getUserReload(@Header("sign") String sign, @Query("user_id") int userId);

    /**
     * Only page is sent; this endpoint has no size query.
     */
    @GET("nn/v1/study/goods")
    Observable<ObserverResponse> getGoodsList(@Header("sign") String sign, @Query("page") int page);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/study/record-goods")
    Observable<ObserverResponse> getRecordGoodsList(@Header("sign") String sign);

    /**
     * buyNoise, buyRecord, closeNoise and openNoise each post a converter-encoded map and differ
     * only in path.
     */
    @POST("nn/v1/study/buy-noise")
    Observable<ObserverResponse> buyNoise(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/buy-record")
    Observable<ObserverResponse> buyRecord(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/close-noise")
    Observable<ObserverResponse> closeNoise(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/open-noise")
    Observable<ObserverResponse> openNoise(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * claimReward, endStudy and heartbeat are bodiless POSTs, and Retrofit attaches an empty body
     * to each.
     */
    @POST("nn/v1/study/claim-reward")
    Observable<ObserverResponse> claimReward(@Header("sign") String sign);

    @POST("nn/v1/study/end-study")
    Observable<ObserverResponse> endStudy(@Header("sign") String sign);

    @POST("nn/v1/study/heartbeat")
    Observable<ObserverResponse> heartbeat(@Header("sign") String sign);

    /**
     * joinRoom, takeSeat, startStudy and changeStudyState post maps. The required keys live in the
     * caller, not in these declarations.
     */
    @POST("nn/v1/study/join-room")
    Observable<ObserverResponse> joinRoom(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/take-seat")
    Observable<ObserverResponse> takeSeat(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/start-study")
    Observable<ObserverResponse> startStudy(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/change-state")
    Observable<ObserverResponse> changeStudyState(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/study/player-info")
    Observable<ObserverResponse> getPlayerInfo(@Header("sign") String sign);

    /**
     * room_id is an int query value, so 12 gives nn/v1/study/room-detail?room_id=12.
     */
    @GET("nn/v1/study/room-detail")
    Observable<ObserverResponse> getRoomDetail(@Header("sign") String sign, @Query("room_id") int roomId);

    /**
     * Map body, as with the other study POSTs.
     */
    @POST("nn/v1/study/report-study")
    Observable<ObserverResponse> reportStudy(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Bodiless POST with an empty body.
     */
    @POST("nn/v1/study/switch-sound")
    Observable<ObserverResponse> switchSound(@Header("sign") String sign);

    /**
     * addTag and deleteTag post maps.
     */
    @POST("nn/v1/study/add-tag")
    Observable<ObserverResponse> addTag(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/delete-tag")
    Observable<ObserverResponse> deleteTag(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * 社区、用户主页、消息、排行、签到、装扮（ApiService2）
     */
    @POST("nn/v1/user/account/bind-account")
    Observable<ObserverResponse> bindAccount(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Sign-only GET. unbindAccount and deleteAccount below are also GETs with no parameter beyond
     * the header.
     */
    @GET("nn/v1/user/account/binding-info")
    Observable<ObserverResponse> fetchAccountList(@Header("sign") String sign);

    @GET("nn/v1/user/account/unbind-account")
    Observable<ObserverResponse> unbindAccount(@Header("sign") String sign);

    @GET("nn/v1/user/account/delete-account")
    Observable<ObserverResponse> deleteAccount(@Header("sign") String sign);

    /**
     * changePassword and changeMobile post converter-encoded maps.
     */
    @POST("nn/v1/user/account/change-password")
    Observable<ObserverResponse> changePassword(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/account/change-mobile")
    Observable<ObserverResponse> changeMobile(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Multipart map, subject to the null and empty-map failures noted at isLogin.
     */
    @Multipart
    @POST("nn/v1/user/account/submit-user-sign")
    Observable<ObserverResponse> submitUserSign(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * Map body POST on the mark-achievements path.
     */
    @POST("nn/v1/user/achievement/mark-achievements")
    Observable<ObserverResponse> queryAchievements(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/user/achievement/achievements")
    Observable<ObserverResponse> queryAchievementList(@Header("sign") String sign);

    /**
     * Three int query values in declared order: page 1, size 20 and limit 5 give
     * ?page=1&size=20&limit=5.
     */
    @GET("nn/v1/topic/topics-query-all-topics")
    Observable<ObserverResponse> queryAllTopics(@Header("sign") String sign, @Query("page") int page, @Query("size") int size, @Query("limit") int limit);

    /**
     * queryRelationDetail and the POST after it both send maps; the second one posts to
     * relation-unbind.
     */
    @POST("nn/v1/relation/relation-bind-query-relation-detail")
    Observable<ObserverResponse> queryRelationDetail(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/relation/relation-unbind")
    Observable<ObserverResponse> queryRelationMessages(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * id is an int query and is always sent.
     */
    @GET("nn/v1/relation/relation-messages")
    Observable<ObserverResponse> queryRelationMessage(@Header("sign") String sign, @Query("id") int id);

    /**
     * code is a String query, so null drops the parameter entirely. Other values are
     * percent-encoded, so "AB 1" becomes code=AB%201.
     */
    @GET("nn/v1/relation/relation-bind-tabs")
    Observable<ObserverResponse> bindByCode(@Header("sign") String sign, @Query("code") String code);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/relation/default-relation-tabs")
    Observable<ObserverResponse> queryBindStatus(@Header("sign") String sign);

    /**
     * bindRelation and unbindRelation post maps.
     */
    @POST("nn/v1/relation/relation-update")
    Observable<ObserverResponse> bindRelation(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/relation/relation-bind-unbind-relation")
    Observable<ObserverResponse> unbindRelation(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * page, keyword and size are written in that order. A null keyword is omitted, while the two
     * ints are always present.
     */
    @GET("nn/v1/relation/friends")
    Observable<ObserverResponse> queryFriendsPage(@Header("sign") String sign, @Query("page") int page, @Query("keyword") String keyword, @Query("size") int size);

    /**
     * Map body POST.
     */
    @POST("nn/v1/relation/invitation")
    Observable<ObserverResponse> queryFriendsByFilter(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Adding posts a map, while removeFromBlackList below is a GET that carries the id as a query
     * value.
     */
    @POST("nn/v1/user/blacklist/black-list-add-to-black-list")
    Observable<ObserverResponse> addToBlackList(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/user/blacklist/black-list-remove-from-black-list")
    Observable<ObserverResponse> removeFromBlackList(@Header("sign") String sign, @Query("id") int id);

    /**
     * This endpoint names its page length page_size, not size as in getThemeList; the int passed
     * as pageSize is sent under that name.
     */
    @GET("nn/v1/journal/brush/elements")
    Observable<ObserverResponse> queryBrushes(@Header("sign") String sign, @Query("page") int page, @Query("page_size") int pageSize, @Query("type") int type);

    /**
     * brush_id int query.
     */
    @GET("nn/v1/journal/brush/element-labels")
    Observable<ObserverResponse> queryBrushDetail(@Header("sign") String sign, @Query("brush_id") int brushId);

    /**
     * type, page and size are ints, sent in that order.
     */
    @GET("nn/v1/message/comment-and-at-page")
    Observable<ObserverResponse> queryCommentsAndAts(@Header("sign") String sign, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/message/comment-and-at")
    Observable<ObserverResponse> queryCommentOrAt(@Header("sign") String sign, @Query("id") int id);

    /**
     * Sign-only GET. fetchShareDetail below adds share_id as a query.
     */
    @GET("nn/v1/journal/share/user-books")
    Observable<ObserverResponse> fetchShareList(@Header("sign") String sign);

    @GET("nn/v1/journal/share/labels")
    Observable<ObserverResponse> fetchShareDetail(@Header("sign") String sign, @Query("share_id") int shareId);

    /**
     * submitShare and queryShare post multipart maps, to create-book and update-book respectively.
     */
    @Multipart
    @POST("nn/v1/journal/share/create-book")
    Observable<ObserverResponse> submitShare(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/journal/share/update-book")
    Observable<ObserverResponse> queryShare(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * book is an int query. fetchShareJournals and fetchShareNotices add page and size after it.
     */
    @GET("nn/v1/journal/share/members")
    Observable<ObserverResponse> fetchShareMembers(@Header("sign") String sign, @Query("book") int book);

    @GET("nn/v1/journal/share/journals")
    Observable<ObserverResponse> fetchShareJournals(@Header("sign") String sign, @Query("book") int book, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/journal/share/notices")
    Observable<ObserverResponse> fetchShareNotices(@Header("sign") String sign, @Query("book") int book, @Query("page") int page, @Query("size") int size);

    /**
     * The invite, remove-member, add-notice and del-notice calls post maps.
     */
    @POST("nn/v1/journal/share/invite")
    Observable<ObserverResponse> inviteShareMember(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/journal/share/remove-member")
    Observable<ObserverResponse> removeShareMember(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/journal/share/add-notice")
    Observable<ObserverResponse> addShareNotice(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/journal/share/del-notice")
    Observable<ObserverResponse> deleteShareNotice(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * fetchPendantTabs and fetchMallTabs are sign-only GETs.
     */
    @GET("nn/v1/pendant/pendant-tabs")
    Observable<ObserverResponse> fetchPendantTabs(@Header("sign") String sign);

    /**
     * buyPendant, equipPendant and changePendantState post maps.
     */
    @POST("nn/v1/pendant/buy-pendant")
    Observable<ObserverResponse> buyPendant(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/pendant/equip-pendant")
    Observable<ObserverResponse> equipPendant(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/pendant/change-pendant-state")
    Observable<ObserverResponse> changePendantState(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/pendant/mall-tabs")
    Observable<ObserverResponse> fetchMallTabs(@Header("sign") String sign);

    /**
     * Paged with page and page_size, as in queryBrushes.
     */
    @GET("nn/v1/pendant/pendants")
    Observable<ObserverResponse> fetchPendantPage(@Header("sign") String sign, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("nn/v1/pendant/owned-pendants")
    Observable<ObserverResponse> fetchPendantList(@Header("sign") String sign, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Map body POST.
     */
    @POST("nn/v1/notice/mark-record-read")
    Observable<ObserverResponse> markRecordRead(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/notice/submit-reply")
    Observable<ObserverResponse> postNoticeComment(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Unlike most id parameters, this id is a String, so a null leaves it out of the query.
     */
    @GET("nn/v1/notice/details-by-announcement")
    Observable<ObserverResponse> fetchNoticeById(@Header("sign") String sign, @Query("id") String id);

    @POST("nn/v1/notice/publish-notice")
    Observable<ObserverResponse> publishNotice(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * type is an int and is always sent; id_type is a String and is omitted when null.
     */
    @GET("nn/v1/notice/notice-details")
    Observable<ObserverResponse> fetchNoticeBody(@Header("sign") String sign, @Query("type") int type, @Query("id_type") String idType);

    /**
     * id int query.
     */
    @GET("nn/v1/notice/notice")
    Observable<ObserverResponse> fetchNoticeReadStatus(@Header("sign") String sign, @Query("id") int id);

    /**
     * type int query.
     */
    @GET("nn/v1/notice/notices")
    Observable<ObserverResponse> fetchHomeNotice(@Header("sign") String sign, @Query("type") int type);

    /**
     * Four ints in declared order: type 1, user 7, page 1 and size 20 give
     * ?type=1&user_id=7&page=1&page_size=20. fetchInteractions below has the same parameter list.
     */
    @GET("nn/v1/homein/record-rank")
    Observable<ObserverResponse> fetchRecordRank(@Header("sign") String sign, @Query("type") int type, @Query("user_id") int userId, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("nn/v1/homein/gift-list")
    Observable<ObserverResponse> fetchInteractions(@Header("sign") String sign, @Query("type") int type, @Query("user_id") int userId, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Map body POST.
     */
    @POST("nn/v1/homein/give-gift")
    Observable<ObserverResponse> postInteraction(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Map body POST. fetchInvitedFriends below pages with page and page_size.
     */
    @POST("nn/v1/user/invite/submit-invite-code")
    Observable<ObserverResponse> sendInvitation(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/user/invite/invited-friends")
    Observable<ObserverResponse> fetchInvitedFriends(@Header("sign") String sign, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/user/invite/invite-info")
    Observable<ObserverResponse> fetchInviteCode(@Header("sign") String sign);

    @POST("nn/v1/journal/collect-journal")
    Observable<ObserverResponse> collectJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/journal/journal-detail")
    Observable<ObserverResponse> fetchJournalEntries(@Header("sign") String sign, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * Map body POST.
     */
    @POST("nn/v1/user/level/save-level")
    Observable<ObserverResponse> saveLevel(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * fetchLevelList, fetchLevelRules, fetchLevelRewards and fetchLevelProgress are sign-only GETs
     * on the level path.
     */
    @GET("nn/v1/user/level/level-rewards")
    Observable<ObserverResponse> fetchLevelList(@Header("sign") String sign);

    @GET("nn/v1/user/level/level-bottom-popups")
    Observable<ObserverResponse> fetchLevelRules(@Header("sign") String sign);

    @GET("nn/v1/user/level/level-change-popups")
    Observable<ObserverResponse> fetchLevelRewards(@Header("sign") String sign);

    @GET("nn/v1/user/level/user-upgrade")
    Observable<ObserverResponse> fetchLevelProgress(@Header("sign") String sign);

    /**
     * Map body POST.
     */
    @POST("nn/v1/user/level/receive-level-reward")
    Observable<ObserverResponse> receiveLevelReward(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * The mail calls that change state post maps, while the detail and read-mark calls are GETs
     * keyed by mail_id.
     */
    @POST("nn/v1/mail/operate-relation-bind")
    Observable<ObserverResponse> sendMail(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * mail_id int query.
     */
    @GET("nn/v1/mail/mails-fetch-mail-detail")
    Observable<ObserverResponse> fetchMailDetail(@Header("sign") String sign, @Query("mail_id") int mailId);

    @POST("nn/v1/mail/delete-mail")
    Observable<ObserverResponse> deleteMail(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/mail/relation-messages")
    Observable<ObserverResponse> queryMailList(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/mail/mail-rewards-mark-mail-read")
    Observable<ObserverResponse> markMailRead(@Header("sign") String sign, @Query("mail_id") int mailId);

    /**
     * The first query name is type_ with a trailing underscore, exactly as declared. The four ints
     * go out in the order type_, user_id, board_id, page.
     */
    @GET("nn/v1/homein/board/replies")
    Observable<ObserverResponse> fetchMessages(@Header("sign") String sign, @Query("type_") int type_, @Query("user_id") int userId, @Query("board_id") int boardId, @Query("page") int page);

    /**
     * Map body POST.
     */
    @POST("nn/v1/homein/board/add-leave-message")
    Observable<ObserverResponse> postMessage(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Five int query values sent in declared order: board_id, message_id, page, page_size,
     * user_id.
     */
    @GET("nn/v1/homein/board/leave-messages")
    Observable<ObserverResponse> fetchMessageReplies(@Header("sign") String sign, @Query("board_id") int boardId, @Query("message_id") int messageId, @Query("page") int page, @Query("page_size") int pageSize, @Query("user_id") int userId);

    /**
     * key is a String and is omitted when null; type is an int and is always sent.
     */
    @GET("nn/v1/homein/board/at-users")
    Observable<ObserverResponse> fetchAtUsers(@Header("sign") String sign, @Query("key") String key, @Query("type") int type);

    /**
     * Map body POST.
     */
    @POST("nn/v1/homein/board/delete-leave-message")
    Observable<ObserverResponse> deleteLeaveMessage(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/message/follow-user")
    Observable<ObserverResponse> followUser(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * user_id int query.
     */
    @GET("nn/v1/message/fans-notices")
    Observable<ObserverResponse> fetchFansCount(@Header("sign") String sign, @Query("user_id") int userId);

    /**
     * id_type String query, omitted when null.
     */
    @GET("nn/v1/notice/im-notices")
    Observable<ObserverResponse> fetchNotice(@Header("sign") String sign, @Query("id_type") String idType);

    /**
     * page and status int queries.
     */
    @GET("nn/v1/notice/my-notices")
    Observable<ObserverResponse> fetchNoticePage(@Header("sign") String sign, @Query("page") int page, @Query("status") int status);

    /**
     * submitTask and awardDou post maps.
     */
    @POST("nn/v1/task/complete-task")
    Observable<ObserverResponse> submitTask(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * task_id is always sent; id_type is omitted when null.
     */
    @GET("nn/v1/task/tasks")
    Observable<ObserverResponse> fetchTaskDetail(@Header("sign") String sign, @Query("task_id") int taskId, @Query("id_type") String idType);

    @POST("nn/v1/task/award-dou")
    Observable<ObserverResponse> awardDou(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * user_id int query.
     */
    @GET("nn/v1/user/level/badge-user")
    Observable<ObserverResponse> fetchOtherLevel(@Header("sign") String sign, @Query("user_id") int userId);

    /**
     * Paged with page and size.
     */
    @GET("nn/v1/message/like-and-collect-by-type")
    Observable<ObserverResponse> getPraiseList(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    /**
     * id int query.
     */
    @GET("nn/v1/message/like-and-collect")
    Observable<ObserverResponse> getCollectionStatus(@Header("sign") String sign, @Query("id") int id);

    /**
     * Four of the operation calls below take a map and POST it. getSpringOpInfo is the only
     * sign-only GET among them.
     */
    @POST("nn/v1/operation/create-order")
    Observable<ObserverResponse> getSpringOpDetail(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/operation/receive-sign-gift")
    Observable<ObserverResponse> submitSpringOp(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/operation/spring-op-info")
    Observable<ObserverResponse> getSpringOpInfo(@Header("sign") String sign);

    @POST("nn/v1/operation/receive-sign-gift-with-state")
    Observable<ObserverResponse> getSpringOpRecords(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/operation/verify-order")
    Observable<ObserverResponse> getSpringOpRank(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * getRankByPeriod, getRankByCategory, getRankPage, getRankDetail and getRankSummary share one
     * parameter list of type, page and size and differ only in path. loadByFilter, placed among
     * them, posts a map.
     */
    @GET("nn/v1/rank/ranking-daily")
    Observable<ObserverResponse> getRankByPeriod(@Header("sign") String sign, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/rank/ranking-weekly")
    Observable<ObserverResponse> getRankByCategory(@Header("sign") String sign, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    @POST("nn/v1/rank/follow-user")
    Observable<ObserverResponse> loadByFilter(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/rank/ranking-monthly")
    Observable<ObserverResponse> getRankPage(@Header("sign") String sign, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/rank/ranking-total")
    Observable<ObserverResponse> getRankDetail(@Header("sign") String sign, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/rank/ranking-overall")
    Observable<ObserverResponse> getRankSummary(@Header("sign") String sign, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * Paged with page and size.
     */
    @GET("nn/v1/vip/redeem-records")
    Observable<ObserverResponse> getRedeemRecords(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    /**
     * Map body POST.
     */
    @POST("nn/v1/vip/redeem-vip")
    Observable<ObserverResponse> redeemVip(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/vip/redeem-info")
    Observable<ObserverResponse> getVipProducts(@Header("sign") String sign);

    /**
     * Map body POST. getReportReasons below is sign-only.
     */
    @POST("nn/v1/report/submit-report")
    Observable<ObserverResponse> submitReport(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/report/report-types")
    Observable<ObserverResponse> getReportReasons(@Header("sign") String sign);

    @Multipart
    @POST("nn/v1/report/upload-image")
    Observable<ObserverResponse> uploadReportImage(@Header("sign") String sign, @Part MultipartBody.Part part, @PartMap Map<String, RequestBody> params);

    /**
     * followSearchUser and collectSearchJournal post maps.
     */
    @POST("nn/v1/search/follow-user")
    Observable<ObserverResponse> followSearchUser(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/search/collect-journal")
    Observable<ObserverResponse> collectSearchJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * type here is a String, unlike the int type of other endpoints, so null omits it. page is
     * always sent.
     */
    @GET("nn/v1/search/templates")
    Observable<ObserverResponse> searchResults(@Header("sign") String sign, @Query("type") String type, @Query("page") int page);

    /**
     * Same String type and int page shape as searchResults.
     */
    @GET("nn/v1/search/user-templates")
    Observable<ObserverResponse> getSearchTopics(@Header("sign") String sign, @Query("type") String type, @Query("page") int page);

    /**
     * getHotSearch and getSearchTabs are sign-only GETs.
     */
    @GET("nn/v1/search/search-list")
    Observable<ObserverResponse> getHotSearch(@Header("sign") String sign);

    @GET("nn/v1/search/search-recommend")
    Observable<ObserverResponse> getSearchTabs(@Header("sign") String sign);

    /**
     * Map body POST.
     */
    @POST("nn/v1/im/update-chat-type")
    Observable<ObserverResponse> updateChatType(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * signIn, getSignTasks, rewardDou and submitSignTask all POST maps; getSignStatus is a
     * sign-only GET.
     */
    @POST("nn/v1/sign/submit-sign-mark")
    Observable<ObserverResponse> signIn(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/sign/sign-gift")
    Observable<ObserverResponse> getSignTasks(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/sign/task-types")
    Observable<ObserverResponse> getSignStatus(@Header("sign") String sign);

    @POST("nn/v1/sign/reward-dou")
    Observable<ObserverResponse> rewardDou(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * year, month and day are separate ints, each always sent, in that order. getSignHistory below
     * takes the same three on another path.
     */
    @GET("nn/v1/sign/sign-in")
    Observable<ObserverResponse> getSignCalendar(@Header("sign") String sign, @Query("year") int year, @Query("month") int month, @Query("day") int day);

    /**
     * id is always sent; keyword is dropped when null.
     */
    @GET("nn/v1/sign/tasks")
    Observable<ObserverResponse> getSignTaskDetail(@Header("sign") String sign, @Query("id") int id, @Query("keyword") String keyword);

    @POST("nn/v1/sign/receive-sign-gift")
    Observable<ObserverResponse> submitSignTask(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/sign/sign-rewards")
    Observable<ObserverResponse> getSignHistory(@Header("sign") String sign, @Query("year") int year, @Query("month") int month, @Query("day") int day);

    /**
     * getSpatialBgList and getSpatialBgRecommend page with page and size.
     */
    @GET("nn/v1/space/head-pendants")
    Observable<ObserverResponse> getSpatialBgList(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/space/head-pendants-by-tab")
    Observable<ObserverResponse> getSpatialBgRecommend(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    /**
     * Sign-only GET; getSpatialBgCategories is the other call of this shape in the group.
     */
    @GET("nn/v1/space/mall-tabs")
    Observable<ObserverResponse> getSpatialBgInfo(@Header("sign") String sign);

    /**
     * setSpatialBg, applySpatialBg and setSpatialBgName post maps.
     */
    @POST("nn/v1/space/set-background")
    Observable<ObserverResponse> setSpatialBg(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/space/apply-background")
    Observable<ObserverResponse> applySpatialBg(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/space/background-name")
    Observable<ObserverResponse> setSpatialBgName(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/space/background-tabs")
    Observable<ObserverResponse> getSpatialBgCategories(@Header("sign") String sign);

    /**
     * module and page are ints and are always sent; type is a String and is omitted when null.
     */
    @GET("nn/v1/sticker/search-stickers")
    Observable<ObserverResponse> searchByType(@Header("sign") String sign, @Query("module") int module, @Query("type") String type, @Query("page") int page);

    /**
     * saveSticker and saveStickerSort post maps.
     */
    @POST("nn/v1/sticker/save-sticker")
    Observable<ObserverResponse> saveSticker(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/sticker/save-sort-order")
    Observable<ObserverResponse> saveStickerSort(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * module_ids is a single int, so each call sends one value under that name.
     */
    @GET("nn/v1/sticker/labels")
    Observable<ObserverResponse> loadStickerCategory(@Header("sign") String sign, @Query("module_ids") int module_ids, @Query("size") int size);

    /**
     * Map body POST.
     */
    @POST("nn/v1/sticker/search-labels")
    Observable<ObserverResponse> searchStickerLabels(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Four int queries, all present even when zero: tag 3 with 0 for the rest gives
     * ?tag_id=3&tag_types=0&tag_id_lists=0&order_id=0. Leaving a filter out would need a boxed
     * Integer parameter, which Retrofit omits when null.
     */
    @GET("nn/v1/topic/templates")
    Observable<ObserverResponse> loadTopicPage(@Header("sign") String sign, @Query("tag_id") int tag_id, @Query("tag_types") int tag_types, @Query("tag_id_lists") int tag_id_lists, @Query("order_id") int order_id);

    /**
     * likeTopicJournal and collectTopicJournal post maps.
     */
    @POST("nn/v1/topic/like-journal")
    Observable<ObserverResponse> likeTopicJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/topic/collect-journal")
    Observable<ObserverResponse> collectTopicJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * tag_id int query.
     */
    @GET("nn/v1/topic/topics-load-topic")
    Observable<ObserverResponse> loadTopic(@Header("sign") String sign, @Query("tag_id") int tag_id);

    /**
     * loadUserCourses and loadUserCourseHistory are sign-only GETs on the course path.
     */
    @GET("nn/v1/course/courses")
    Observable<ObserverResponse> loadUserCourses(@Header("sign") String sign);

    @GET("nn/v1/course/config")
    Observable<ObserverResponse> loadUserCourseHistory(@Header("sign") String sign);

    /**
     * Two int queries, user_id then handpaint_id.
     */
    @GET("nn/v1/journal/hand-details")
    Observable<ObserverResponse> loadHandDetails(@Header("sign") String sign, @Query("user_id") int user_id, @Query("handpaint_id") int handpaint_id);

    /**
     * Map body POST.
     */
    @POST("nn/v1/journal/save-sort")
    Observable<ObserverResponse> sortUserHands(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * loadUserHome, loadUserFollowers and loadUserFans are GETs that take one int id query, on
     * home/user, home/energy and home/home-info respectively.
     */
    @GET("nn/v1/user/home/user")
    Observable<ObserverResponse> loadUserHome(@Header("sign") String sign, @Query("id") int id);

    /**
     * loadUserPosts, loadUserNotes, removeUserRelation, renameUser, setBlacklist and
     * loadHomePageGallery all POST converter-encoded maps.
     */
    @POST("nn/v1/user/home/energy-record")
    Observable<ObserverResponse> loadUserPosts(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/user/home/energy")
    Observable<ObserverResponse> loadUserFollowers(@Header("sign") String sign, @Query("id") int id);

    @GET("nn/v1/user/home/home-info")
    Observable<ObserverResponse> loadUserFans(@Header("sign") String sign, @Query("id") int id);

    @POST("nn/v1/user/home/add-relation-load-user-notes")
    Observable<ObserverResponse> loadUserNotes(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/home/remove-relation")
    Observable<ObserverResponse> removeUserRelation(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/home/rename-user")
    Observable<ObserverResponse> renameUser(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/home/set-blacklist")
    Observable<ObserverResponse> setBlacklist(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/home/add-relation-load-home-page-gallery")
    Observable<ObserverResponse> loadHomePageGallery(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * name is a String query; it is percent-encoded, and omitted when null.
     */
    @GET("nn/v1/user/home/bind-relations")
    Observable<ObserverResponse> loadHomePageByName(@Header("sign") String sign, @Query("name") String name);

    /**
     * user_id and paginator int queries.
     */
    @GET("nn/v1/user/list/user-hands")
    Observable<ObserverResponse> loadUserListPage(@Header("sign") String sign, @Query("user_id") int user_id, @Query("paginator") int paginator);

    /**
     * loadUserListFiltered, setBookPassword and loadUserListSearch post multipart maps, under the
     * failure rules noted at isLogin.
     */
    @Multipart
    @POST("nn/v1/user/list/like")
    Observable<ObserverResponse> loadUserListFiltered(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/user/list/set-book-password")
    Observable<ObserverResponse> setBookPassword(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * first_user and last_user are sent as two int query values, in that order.
     */
    @GET("nn/v1/user/list/more-user-hands")
    Observable<ObserverResponse> loadUserListRange(@Header("sign") String sign, @Query("first_user") int first_user, @Query("last_user") int last_user);

    @Multipart
    @POST("nn/v1/user/list/update-pay-password")
    Observable<ObserverResponse> loadUserListSearch(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/user/list/all-users")
    Observable<ObserverResponse> loadUserList(@Header("sign") String sign);

    /**
     * Map body POST.
     */
    @POST("nn/v1/user/list/send-sms")
    Observable<ObserverResponse> sendVerifyCode(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * loadInbox and loadSentMail send only page.
     */
    @GET("nn/v1/mail/mails-load-inbox")
    Observable<ObserverResponse> loadInbox(@Header("sign") String sign, @Query("page") int page);

    @GET("nn/v1/mail/mail-rewards-load-sent-mail")
    Observable<ObserverResponse> loadSentMail(@Header("sign") String sign, @Query("page") int page);

    /**
     * Three ints: page_id, page_num, page_size. This group pages with page_num rather than page.
     */
    @GET("nn/v1/user/page/hand-accounts")
    Observable<ObserverResponse> getUserPageHands(@Header("sign") String sign, @Query("page_id") int pageId, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    /**
     * page_num and page_size. getUserPageDetails and getUserPageSummary below send the same pair.
     */
    @GET("nn/v1/user/page/templates")
    Observable<ObserverResponse> getUserPageList(@Header("sign") String sign, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    /**
     * queryList and queryCount POST maps to the like and collect paths.
     */
    @POST("nn/v1/user/page/like")
    Observable<ObserverResponse> queryList(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/page/collect")
    Observable<ObserverResponse> queryCount(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/user/page/templates-by-type")
    Observable<ObserverResponse> getUserPageDetails(@Header("sign") String sign, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    @GET("nn/v1/user/page/templates-by-scene")
    Observable<ObserverResponse> getUserPageSummary(@Header("sign") String sign, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    /**
     * getUserStatus POSTs a map; getCurrentUserStatus below is a sign-only GET.
     */
    @POST("nn/v1/user/status/update-status-tab")
    Observable<ObserverResponse> getUserStatus(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/user/status/status-list")
    Observable<ObserverResponse> getCurrentUserStatus(@Header("sign") String sign);

    /**
     * page_num and page_size.
     */
    @GET("nn/v1/user/visitor/visitors")
    Observable<ObserverResponse> getVisitors(@Header("sign") String sign, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    /**
     * updateWarm, addWarm, saveWarm and updateWarmPets post maps; getWarmInfo and getWarmPets are
     * sign-only GETs.
     */
    @POST("nn/v1/warm/save-clothing")
    Observable<ObserverResponse> updateWarm(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/warm/save-clothing-by-role")
    Observable<ObserverResponse> addWarm(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/warm/save-clothing-list")
    Observable<ObserverResponse> saveWarm(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/warm/change-tabs")
    Observable<ObserverResponse> getWarmInfo(@Header("sign") String sign);

    @GET("nn/v1/warm/tabs")
    Observable<ObserverResponse> getWarmPets(@Header("sign") String sign);

    @POST("nn/v1/warm/submit-pets-with-flag")
    Observable<ObserverResponse> updateWarmPets(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * The world publish, delete, like, collect, unlike, comment-like, submit and follow calls all
     * POST maps.
     */
    @POST("nn/v1/world/publish-comment")
    Observable<ObserverResponse> publishWorldComment(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/world/delete-comment")
    Observable<ObserverResponse> deleteWorldComment(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/world/like-journal")
    Observable<ObserverResponse> likeWorldJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/world/collect-journal")
    Observable<ObserverResponse> collectWorldJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * world_id, page_num and page_size, in that order. getWorldDetailsRange below sends the same
     * on the replies path.
     */
    @GET("nn/v1/world/comments")
    Observable<ObserverResponse> getWorldDetailsPage(@Header("sign") String sign, @Query("world_id") int worldId, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    @GET("nn/v1/world/replies")
    Observable<ObserverResponse> getWorldDetailsRange(@Header("sign") String sign, @Query("world_id") int worldId, @Query("page_num") int pageNum, @Query("page_size") int pageSize);

    @POST("nn/v1/world/unlike-journal-by-id")
    Observable<ObserverResponse> unlikeWorldJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/world/like-comment")
    Observable<ObserverResponse> likeWorldComment(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * world_id and chunk_id int queries.
     */
    @GET("nn/v1/world/journal")
    Observable<ObserverResponse> getWorldDetailsById(@Header("sign") String sign, @Query("world_id") int worldId, @Query("chunk_id") int chunkId);

    /**
     * The String sent as buddy is omitted when null; chunk_id is always sent.
     */
    @GET("nn/v1/world/search-users")
    Observable<ObserverResponse> getWorldDetailsByName(@Header("sign") String sign, @Query("buddy") String BUDDY, @Query("chunk_id") int chunkId);

    @POST("nn/v1/world/submit-journal")
    Observable<ObserverResponse> submitWorldJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/world/follow-user")
    Observable<ObserverResponse> followWorldUser(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * id int query.
     */
    @GET("nn/v1/world/home-notice")
    Observable<ObserverResponse> getWorldListById(@Header("sign") String sign, @Query("id") int id);

    /**
     * chunk_id, world_id and page_num, in declared order.
     */
    @GET("nn/v1/world/templates")
    Observable<ObserverResponse> getWorldListPage(@Header("sign") String sign, @Query("chunk_id") int chunkId, @Query("world_id") int worldId, @Query("page_num") int pageNum);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/world/notice-statistics")
    Observable<ObserverResponse> getWorldInfo(@Header("sign") String sign);

    /**
     * The String sent as id1 is omitted when null.
     */
    @GET("nn/v1/world/ad-promotes")
    Observable<ObserverResponse> getWorldByName(@Header("sign") String sign, @Query("id1") String ID1);

    /**
     * id int query.
     */
    @GET("nn/v1/world/topics")
    Observable<ObserverResponse> getWorldById(@Header("sign") String sign, @Query("id") int id);

    /**
     * requestSelectedChild, requestChildList, requestChildDetail and requestChildInfo all send
     * child_id and type as int queries and differ only in path.
     */
    @GET("nn/v1/warm/children")
    Observable<ObserverResponse> requestSelectedChild(@Header("sign") String sign, @Query("child_id") int childId, @Query("type") int type);

    @GET("nn/v1/warm/children-filtered")
    Observable<ObserverResponse> requestChildList(@Header("sign") String sign, @Query("child_id") int childId, @Query("type") int type);

    @GET("nn/v1/warm/children-sorted")
    Observable<ObserverResponse> requestChildDetail(@Header("sign") String sign, @Query("child_id") int childId, @Query("type") int type);

    @GET("nn/v1/warm/children-recent")
    Observable<ObserverResponse> requestChildInfo(@Header("sign") String sign, @Query("child_id") int childId, @Query("type") int type);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/warm/tabs-request-change")
    Observable<ObserverResponse> requestChange(@Header("sign") String sign);

    /**
     * user_id and type int queries.
     */
    @GET("nn/v1/user/collection/collection-list")
    Observable<ObserverResponse> requestCollectionList(@Header("sign") String sign, @Query("user_id") int userId, @Query("type") int type);

    /**
     * Map body POST.
     */
    @POST("nn/v1/user/collection/collect-template")
    Observable<ObserverResponse> requestCollectionByParams(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * id int query.
     */
    @GET("nn/v1/message/comment-and-at-request-comment-and-at")
    Observable<ObserverResponse> requestCommentAndAt(@Header("sign") String sign, @Query("id") int id);

    /**
     * Query order follows the declaration, so comment_id comes last: pod 1, page 2, size 10 and
     * comment 5 give ?pod_id=1&page=2&page_size=10&comment_id=5.
     */
    @GET("nn/v1/world/comment/reply-page")
    Observable<ObserverResponse> requestCommentDetailPage(@Header("sign") String sign, @Query("pod_id") int podId, @Query("page") int page, @Query("page_size") int pageSize, @Query("comment_id") int commentId);

    /**
     * Map body POST.
     */
    @POST("nn/v1/world/comment/submit-reply")
    Observable<ObserverResponse> requestCommentDetailByMap(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * comment_id, page and page_size, in that order.
     */
    @GET("nn/v1/world/comment/replies")
    Observable<ObserverResponse> requestCommentReplies(@Header("sign") String sign, @Query("comment_id") int commentId, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * id int query.
     */
    @GET("nn/v1/world/comment/comment-by-id")
    Observable<ObserverResponse> requestCommentCount(@Header("sign") String sign, @Query("id") int id);

    /**
     * keyword is a String and is omitted when null; page is always sent.
     */
    @GET("nn/v1/world/comment/search-users")
    Observable<ObserverResponse> requestCommentByKeyword(@Header("sign") String sign, @Query("keyword") String keyword, @Query("page") int page);

    /**
     * Map body POST.
     */
    @POST("nn/v1/world/comment/submit-comment")
    Observable<ObserverResponse> requestCommentByParams(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * id int query.
     */
    @GET("nn/v1/world/comment/comment-by-parent")
    Observable<ObserverResponse> requestCommentById(@Header("sign") String sign, @Query("id") int id);

    /**
     * category_id and main_id. requestEnergyPayCr below sends the same pair on a user energy path.
     */
    @GET("nn/v1/course/common-problems")
    Observable<ObserverResponse> requestCommonProblems(@Header("sign") String sign, @Query("category_id") int categoryId, @Query("main_id") int mainId);

    @GET("nn/v1/user/energy/c-records")
    Observable<ObserverResponse> requestEnergyPayCr(@Header("sign") String sign, @Query("category_id") int categoryId, @Query("main_id") int mainId);

    /**
     * The two times are Strings, passed through as given and percent-encoded, and a null one drops
     * that parameter. id_num, page_size and page are ints and are always sent.
     */
    @GET("nn/v1/examine/examine-list-request-examine-list")
    Observable<ObserverResponse> requestExamineList(@Header("sign") String sign, @Query("id_num") int idNum, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("page_size") int pageSize, @Query("page") int page);

    /**
     * Four sign-only GETs on the dress path that differ only in the last segment.
     */
    @GET("nn/v1/dress/pendant-tabs")
    Observable<ObserverResponse> requestExclusiveDListA(@Header("sign") String sign);

    @GET("nn/v1/dress/pendant-items")
    Observable<ObserverResponse> requestExclusiveDListB(@Header("sign") String sign);

    @GET("nn/v1/dress/pendant-banners")
    Observable<ObserverResponse> requestExclusiveDListC(@Header("sign") String sign);

    @GET("nn/v1/dress/pendant-categories")
    Observable<ObserverResponse> requestExclusiveDListD(@Header("sign") String sign);

    /**
     * The six dress calls below POST maps and differ only in path.
     */
    @POST("nn/v1/dress/wear-pendant")
    Observable<ObserverResponse> requestDressByMap(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/dress/apply-background")
    Observable<ObserverResponse> requestDressByFilter(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/dress/apply-background-at")
    Observable<ObserverResponse> requestDressByQuery(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/dress/wear-pendant-at")
    Observable<ObserverResponse> requestDressByTag(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/dress/apply-background-and-notify")
    Observable<ObserverResponse> requestDressByStyle(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/dress/wear-pendant-and-notify")
    Observable<ObserverResponse> requestDressByType(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Map body POST.
     */
    @POST("nn/v1/user/feedback/submit-feedback")
    Observable<ObserverResponse> requestFeedBack(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * user_id and type. requestFansList below sends the same pair to follows.
     */
    @GET("nn/v1/user/follow/fans")
    Observable<ObserverResponse> requestFocusList(@Header("sign") String sign, @Query("user_id") int userId, @Query("type") int type);

    /**
     * Map body POST.
     */
    @POST("nn/v1/user/follow/follow-user")
    Observable<ObserverResponse> requestFansByParams(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/user/follow/follows")
    Observable<ObserverResponse> requestFansList(@Header("sign") String sign, @Query("user_id") int userId, @Query("type") int type);

    /**
     * user_id and type. requestGoldFlowDetail below takes a single id instead.
     */
    @GET("nn/v1/user/gold/gold-flowing-water")
    Observable<ObserverResponse> requestGoldFlowList(@Header("sign") String sign, @Query("user_id") int userId, @Query("type") int type);

    @GET("nn/v1/user/gold/gold-flowing-water-list")
    Observable<ObserverResponse> requestGoldFlowDetail(@Header("sign") String sign, @Query("id") int id);

    /**
     * 领养宠物（AdoptApiService）
     */
    @GET("nn/v1/adopt/codex")
    Observable<ObserverResponse> queryCodex(@Header("sign") String sign);

    /**
     * adoptPet POSTs a map; queryAdoptRank is sign-only.
     */
    @POST("nn/v1/adopt/adopt-pet")
    Observable<ObserverResponse> adoptPet(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/adopt/rank")
    Observable<ObserverResponse> queryAdoptRank(@Header("sign") String sign);

    /**
     * page and size int queries.
     */
    @GET("nn/v1/adopt/store")
    Observable<ObserverResponse> queryStoreItems(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    /**
     * queryStoreDetail and claim POST maps.
     */
    @POST("nn/v1/adopt/buy-pet")
    Observable<ObserverResponse> queryStoreDetail(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/adopt/claim")
    Observable<ObserverResponse> claim(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * getHomeData and getPetConf are sign-only GETs.
     */
    @GET("nn/v1/adopt/home-data")
    Observable<ObserverResponse> getHomeData(@Header("sign") String sign);

    @GET("nn/v1/adopt/conf")
    Observable<ObserverResponse> getPetConf(@Header("sign") String sign);

    /**
     * user_id int query.
     */
    @GET("nn/v1/adopt/pets")
    Observable<ObserverResponse> getPets(@Header("sign") String sign, @Query("user_id") int userId);

    /**
     * setPetToHome, togglePetAccompany, updateNickname and updatePetPosition POST maps.
     */
    @POST("nn/v1/adopt/set-pet-to-home")
    Observable<ObserverResponse> setPetToHome(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/adopt/toggle-accompany")
    Observable<ObserverResponse> togglePetAccompany(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/adopt/update-nickname")
    Observable<ObserverResponse> updateNickname(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/adopt/update-position")
    Observable<ObserverResponse> updatePetPosition(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * 审核、推荐（ExamineApiService）
     */
    @GET("nn/v1/examine/referrals")
    Observable<ObserverResponse> queryReferrals(@Header("sign") String sign);

    /**
     * queryReferralRecords, getAuditors and getApprentices are sign-only GETs.
     */
    @GET("nn/v1/examine/referral-records")
    Observable<ObserverResponse> queryReferralRecords(@Header("sign") String sign);

    @GET("nn/v1/examine/auditors")
    Observable<ObserverResponse> getAuditors(@Header("sign") String sign);

    @GET("nn/v1/examine/apprentices")
    Observable<ObserverResponse> getApprentices(@Header("sign") String sign);

    /**
     * status and page are always sent, while the start_time and end_time Strings are omitted when
     * null. Query order matches the declaration.
     */
    @GET("nn/v1/examine/my-examine-list")
    Observable<ObserverResponse> fetchExamineList(@Header("sign") String sign, @Query("status") int status, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("page") int page);

    /**
     * Six query values: state, op_id, status, start_time, end_time, page. The ints are always
     * sent; the two time Strings are omitted when null.
     */
    @GET("nn/v1/examine/examine-list")
    Observable<ObserverResponse> getExamineList(@Header("sign") String sign, @Query("state") int state, @Query("op_id") int opId, @Query("status") int status, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("page") int page);

    /**
     * Map body POST. setRecommend below has the same shape.
     */
    @POST("nn/v1/examine/review")
    Observable<ObserverResponse> reviewExamine(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * filter_id and page are always present; either time String can be left out by passing null.
     */
    @GET("nn/v1/examine/recommend-list")
    Observable<ObserverResponse> getRecommendList(@Header("sign") String sign, @Query("filter_id") int filterId, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("page") int page);

    /**
     * state, filter_type, filter_id, start_time, end_time and page, in that order.
     */
    @GET("nn/v1/examine/reviewed-list")
    Observable<ObserverResponse> getReviewedList(@Header("sign") String sign, @Query("state") int state, @Query("filter_type") int filterType, @Query("filter_id") int filterId, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("page") int page);

    @POST("nn/v1/examine/set-recommend")
    Observable<ObserverResponse> setRecommend(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * 设置、私信、账号（NoticeApiService）
     */
    @POST("nn/v1/user/apply-cancel-account")
    Observable<ObserverResponse> applyCancelAccount(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * bindPhone, changeFollow and checkSensitiveWords POST maps.
     */
    @POST("nn/v1/user/bind-phone")
    Observable<ObserverResponse> bindPhone(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/change-follow")
    Observable<ObserverResponse> changeFollow(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/im/check-sensitive-words")
    Observable<ObserverResponse> checkSensitiveWords(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Sign-only GET. getEmoticons, getNoticeSettings and getYearEndReport below share this shape.
     */
    @GET("nn/v1/user/account-info")
    Observable<ObserverResponse> getAccountInfo(@Header("sign") String sign);

    /**
     * type int query.
     */
    @GET("nn/v1/rank/conf-rank")
    Observable<ObserverResponse> getConfRank(@Header("sign") String sign, @Query("type") int type);

    /**
     * user_id int query. getGifts below takes the same.
     */
    @GET("nn/v1/user/disable-info")
    Observable<ObserverResponse> getDisableInfo(@Header("sign") String sign, @Query("user_id") int userId);

    @GET("nn/v1/im/emoticons")
    Observable<ObserverResponse> getEmoticons(@Header("sign") String sign);

    @GET("nn/v1/homein/gifts")
    Observable<ObserverResponse> getGifts(@Header("sign") String sign, @Query("user_id") int userId);

    @GET("nn/v1/notice/settings")
    Observable<ObserverResponse> getNoticeSettings(@Header("sign") String sign);

    /**
     * user_id, page and size, in that order.
     */
    @GET("nn/v1/homein/rank-list")
    Observable<ObserverResponse> getRankList(@Header("sign") String sign, @Query("user_id") int userId, @Query("page") int page, @Query("size") int size);

    /**
     * account is a String query and is omitted when null. getUserInfoById below takes an int
     * user_id instead, which is always sent.
     */
    @GET("nn/v1/user/info-by-account")
    Observable<ObserverResponse> getUserInfoByAccount(@Header("sign") String sign, @Query("account") String account);

    @GET("nn/v1/user/info")
    Observable<ObserverResponse> getUserInfoById(@Header("sign") String sign, @Query("user_id") int userId);

    @GET("nn/v1/user/year-end-report")
    Observable<ObserverResponse> getYearEndReport(@Header("sign") String sign);

    /**
     * Map body POST.
     */
    @POST("nn/v1/notice/switch")
    Observable<ObserverResponse> switchNotice(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * 自习室、积分（PointService）
     */
    @POST("nn/v1/study/point/exchange-points")
    Observable<ObserverResponse> exchangePoints(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/study/point/points")
    Observable<ObserverResponse> getPointSummary(@Header("sign") String sign);

    /**
     * Only page_size is sent; this endpoint takes no page number.
     */
    @GET("nn/v1/study/study-info-get-concentration-record")
    Observable<ObserverResponse> getConcentrationRecord(@Header("sign") String sign, @Query("page_size") int page_size);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/study/study-info-load-study-home")
    Observable<ObserverResponse> loadStudyHome(@Header("sign") String sign);

    /**
     * page and page_size.
     */
    @GET("nn/v1/study/cities")
    Observable<ObserverResponse> loadStudyPage(@Header("sign") String sign, @Query("page") int page, @Query("page_size") int pageSize);

    /**
     * store_type, category_id and page_size. reloadGoodsPage below sends type in place of
     * category_id.
     */
    @GET("nn/v1/study/reload/goods-paged")
    Observable<ObserverResponse> reloadGoods(@Header("sign") String sign, @Query("store_type") int store_type, @Query("category_id") int category_id, @Query("page_size") int pageSize);

    @GET("nn/v1/study/reload/goods")
    Observable<ObserverResponse> reloadGoodsPage(@Header("sign") String sign, @Query("store_type") int store_type, @Query("type") int type, @Query("page_size") int page_size);

    /**
     * Sign-only GET.
     */
    @GET("nn/v1/study/reload/reload-types")
    Observable<ObserverResponse> reloadStudy(@Header("sign") String sign);

    /**
     * submitReloadTypes and submitReloadGoods POST maps.
     */
    @POST("nn/v1/study/reload/submit-reload-types")
    Observable<ObserverResponse> submitReloadTypes(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/study/reload/submit-reload-goods")
    Observable<ObserverResponse> submitReloadGoods(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * join_count, page and page_size, in that order.
     */
    @GET("nn/v1/study/seats")
    Observable<ObserverResponse> loadStudyRooms(@Header("sign") String sign, @Query("join_count") int join_count, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * type, price_sort and page_size are all ints and are always sent.
     */
    @GET("nn/v1/study/street-stores")
    Observable<ObserverResponse> loadStoreItems(@Header("sign") String sign, @Query("type") int type, @Query("price_sort") int price_sort, @Query("page_size") int pageSize);

    /**
     * Sign-only GET. submitWhiteList below posts a map to the matching submit path.
     */
    @GET("nn/v1/study/app-list")
    Observable<ObserverResponse> getWhiteList(@Header("sign") String sign);

    @POST("nn/v1/study/submit-white-list")
    Observable<ObserverResponse> submitWhiteList(@Header("sign") String sign, @Body Map<String, Object> params);

}
