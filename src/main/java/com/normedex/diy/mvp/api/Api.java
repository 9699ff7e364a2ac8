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

/**
 * Retrofit service. Each relative path here is resolved against the base URL given to the Retrofit
 * builder, and nearly every call needs the request signature in the "sign" header.
 */
public interface Api {

    String BASE_URL = "nn";
    String APP_DOMAIN = "https://api.journal-app.example/";
    String PRIVACY_POLICY = APP_DOMAIN + "/wallpaper/privacy-policy";//隐私协议
    String USER_AGREEMENT = APP_DOMAIN + "/wallpaper/user-agreement";//用户协议
    String SUP_AGREEMENT = APP_DOMAIN + "/wallpaper/submission-agreement";//投稿用户协议
    /**
     * Ends with the "t=" query key, so the caller appends the value directly. Appending "abc"
     * gives a link ending in "download-html?i=1&t=abc".
     */
    String SHARE_DOWNLOAD_URL = APP_DOMAIN + "/wallpaper/download-html?i=1&t=";//分享下载地址
    /**
     * Has no trailing slash, so a relative image path needs a leading "/" when concatenated. For
     * example, APP_IMAGE_URL + "/a/b.png" gives the full image address.
     */
    String APP_IMAGE_URL = "http://images.journal-app.example";



    @GET("nn/v1/conf")
    Observable<ObserverResponse> getConf(@Header("sign") String sign);

    /**
     * mobile is URL-encoded and placed in the path, so the number is part of the request URL
     * rather than a body.
     */
    @GET("nn/v1/get-sms/{mobile}/{type}")
    Observable<ObserverResponse> getSMS(@Header("sign") String sign, @Path("mobile") String mobile, @Path("type") int type);

    /**
     * Multipart form: each PartMap key becomes a part name, and its RequestBody becomes the
     * content. A null map fails in Retrofit. An empty map fails when the body is built, since a
     * multipart body needs at least one part.
     */
    @Multipart
    @POST("nn/v1/user/is-login")
    Observable<ObserverResponse> isLogin(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/user/login")
    Observable<ObserverResponse> login(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    /**
     * Sends a POST with an empty body, so the sign header is the only input.
     */
    @POST("nn/v1/user/logout")
    Observable<ObserverResponse> logout(@Header("sign") String sign);

    @Multipart
    @POST("nn/v1/user/user-update")
    Observable<ObserverResponse> update(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);


    @POST("nn/v1/user/refr")
    Observable<ObserverResponse> getAuth(@Header("sign") String sign);

    @GET("nn/v1/default-info")
    Observable<ObserverResponse> getDefaultInfo(@Header("sign") String sign);

    @GET("nn/v1/user/home-dress-up")
    Observable<ObserverResponse> getHomeInfo(@Header("sign") String sign);

    /**
     * The map becomes the whole request body through the converter configured on Retrofit. This
     * differs from the PartMap calls, which send form parts.
     */
    @POST("nn/v1/resource")
    Observable<ObserverResponse> getResource(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/furniture/furniture-compon-type")
    Observable<ObserverResponse> getDressUpType(@Header("sign") String sign);

    /**
     * page and size are primitive ints, so both are always sent and cannot be left out.
     */
    @GET("nn/v1/user/furniture/purc-subject")
    Observable<ObserverResponse> getThemeList(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/user/furniture/subject")
    Observable<ObserverResponse> getUserTheme(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    @Multipart
    @POST("nn/v1/user/furniture/replace-subject")
    Observable<ObserverResponse> replaceTheme(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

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
     * type goes into the path, and page and size go into the query. Type 3, page 1 and size 20
     * give "furniture-compon/3?page=1&size=20".
     */
    @GET("nn/v1/furniture/furniture-compon/{type}")
    Observable<ObserverResponse> getDressUp(@Header("sign") String sign,
                                            @Path("type") int type,
                                            @Query("page") int page,
                                            @Query("size") int size);


    @Multipart
    @POST("nn/v1/furni/furni-posi")
    Observable<ObserverResponse> moveFurn(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/furni/recovery-furni")
    Observable<ObserverResponse> recoveryFurn(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("nn/v1/furni/set-furni")
    Observable<ObserverResponse> setFurn(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);

    @GET("nn/v1/user/knaps-furni-compon-type")
    Observable<ObserverResponse> getKnapsackLabel(@Header("sign") String sign);

    @GET("nn/v1/user/knaps-furni-compon/{type}")
    Observable<ObserverResponse> getKnapsack(@Header("sign") String sign,
                                             @Path("type") int type,
                                             @Query("page") int page,
                                             @Query("size") int size);

    @POST("nn/v1/user/receive-furniture")
    Observable<ObserverResponse> getFurn(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/user/gold-furniture")
    Observable<ObserverResponse> getGoldFurn(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL. It returns a Call rather than an Observable, so the caller runs it
     * with execute() or enqueue() instead of subscribing.
     */
    @GET("/wallpaper/oss/sts")
    Call<ObserverResponse> getSecurityToken(@Header("sign") String sign, @Query("t") int t);

    /**
     * 签到相关
     */
    @GET("nn/v1/user/sign-in")
    Observable<ObserverResponse> getSign(@Header("sign") String sign);


    @GET("nn/v1/user/sun-sign-in-reward")
    Observable<ObserverResponse> getSignSun(@Header("sign") String sign);

    @Multipart
    @POST("nn/v1/user/user-sign-in")
    Observable<ObserverResponse> userSign(@Header("sign") String sign, @PartMap Map<String, RequestBody> params);


    /**
     * Sends one prebuilt part. Its part name and filename come from how the caller creates the
     * MultipartBody.Part, not from this method.
     */
    @Multipart
    @POST("nn/v1/upload")
    Observable<ObserverResponse> updateFile(@Header("sign") String sign,
                                            @Part MultipartBody.Part imagePart);

    @Multipart
    @POST("nn/v1/un-files")
    Observable<ObserverResponse> deleteFile(@Header("sign") String sign,
                                            @Part MultipartBody.Part imagePart);


    @POST("nn/v1/user/fr-get-ele")
    Observable<ObserverResponse> getEle(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/market/ele-label/{type}")
    Observable<ObserverResponse> getMarketLabel(@Header("sign") String sign, @Path("type") int type);

    @GET("nn/v1/market/ele-stickers/{label}")
    Observable<ObserverResponse> getMarketStickers(@Header("sign") String sign, @Path("label") int label, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/market/ele-other/{type}/{label}")
    Observable<ObserverResponse> getMarketOther(@Header("sign") String sign, @Path("type") int type, @Path("label") int label, @Query("page") int page, @Query("size") int size);


    @GET("nn/v1/ele/ele-content-list/{element}")
    Observable<ObserverResponse> getMarketDetail(@Header("sign") String sign, @Path("element") int element);


    @POST("nn/v1/user/purch-ele")
    Observable<ObserverResponse> getElePay(@Header("sign") String sign, @Body Map<String, Object> params);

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

    @GET("nn/v1/user/journal-book")
    Observable<ObserverResponse> getJournalBook(@Header("sign") String sign);

    @GET("nn/v1/journal/book-cover")
    Observable<ObserverResponse> getJournalBookCover(@Header("sign") String sign);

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

    @GET("nn/v1/journal/user-journal-list/{book}")
    Observable<ObserverResponse> getJournal(@Header("sign") String sign, @Path("book") int book, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/journal/journal-labels")
    Observable<ObserverResponse> getJournalLabel(@Header("sign") String sign);

    @GET("nn/v1/journal/journal-template/{label}")
    Observable<ObserverResponse> getJournalTemplate(@Header("sign") String sign, @Path("label") int label, @Query("page") int page, @Query("size") int size);

    @POST("nn/v1/journal/ed-journal")
    Observable<ObserverResponse> saveJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    /**
     * Both values are path segments. Journal 12 with isTemplate 1 gives
     * "user-journal-detail/12/1".
     */
    @GET("nn/v1/journal/user-journal-detail/{journal}/{is_template}")
    Observable<ObserverResponse> getJournalDetail(@Header("sign") String sign, @Path("journal") int journalId, @Path("is_template") int isTemplate);

    @GET("nn/v1/journal/user-stickers")
    Observable<ObserverResponse> getUserSti(@Header("sign") String sign, @Query("page") int page, @Query("size") int size);

    @GET("nn/v1/journal/user-stickers-con/{stic}/{element_id}")
    Observable<ObserverResponse> getUserStiCon(@Header("sign") String sign, @Path("stic") int stic, @Path("element_id") int elementId);


    @POST("nn/v1/journal/del-journal")
    Observable<ObserverResponse> delJournals(@Header("sign") String sign, @Body Map<String, Object> params);

    @POST("nn/v1/journal/receive-journal-edit-reward")
    Observable<ObserverResponse> saveEditReward(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/journal/weather")
    Observable<ObserverResponse> getWeather(@Header("sign") String sign);

    @POST("nn/v1/journal/user-move-journal")
    Observable<ObserverResponse> moveJournal(@Header("sign") String sign, @Body Map<String, Object> params);

    @GET("nn/v1/journal/user-journal-ele-labels/{type}")
    Observable<ObserverResponse> getBPLabel(@Header("sign") String sign, @Path("type") int type);

    @GET("nn/v1/journal/user-journal-ele/{type}/{label}")
    Observable<ObserverResponse> getBPList(@Header("sign") String sign, @Path("type") int type, @Path("label") int label, @Query("page") int page, @Query("size") int size);

    @POST("nn/v1/user/del-acc")
    Observable<ObserverResponse> delAccount(@Header("sign") String sign);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    @POST("nn/v1/user/gold-jour-ele")
    Observable<ObserverResponse> goldBuyEle(@Header("sign") String sign, @Body Map<String, Object> params);


    /**
     * appType is a String path value, so Retrofit URL-encodes it before inserting it. A "/" in it
     * is escaped instead of adding a segment.
     */
    @GET("nn/v1/v/{app_id}/{app_type}")
    Observable<ObserverResponse> getVersion(@Header("sign") String sign, @Path("app_id") int appId, @Path("app_type") String appType
    );


}
