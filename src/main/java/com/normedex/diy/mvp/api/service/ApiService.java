/*
 * Wraps the server endpoints declared on the Api Retrofit interface so callers never build signed
 * requests themselves. Every method fetches the Api service from mRepositoryManager and attaches a
 * signature computed in one of three ways: the shared signD digest when no parameters are signed,
 * an MD5 of MapUtils.getSign over a String map plus APP_KEY with the body built by
 * MapUtils.generateRequestBody, or an MD5 of MapUtils.getSign2 over an Object map plus APP_KEY
 * with the map passed straight through. Methods returning an Observable leave subscription to the
 * caller. The void methods hand the call, a Gson target type and a ResultCallback to
 * ServiceCalls.enqueue.
 */
package com.normedex.diy.mvp.api.service;

import com.jess.arms.integration.IRepositoryManager;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.mvp.api.Api;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.mvp.ui.study.entity.PlayerBean;
import com.normedex.diy.mvp.ui.study.entity.RoomDetailBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.TagBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.entity.response.UserReloadResponse;
import com.normedex.diy.utils.MapUtils;
import com.normedex.diy.utils.Md5Utils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;

public class ApiService {

    // Secret appended to the parameter string before hashing the request signature
    static final String APP_KEY = "APP_SECRET_PLACEHOLDER";

    /**
     * Source of the Retrofit Api proxy for every request below; it is set once by a constructor
     * and read on each call instead of caching the proxy in a field.
     */
    IRepositoryManager mRepositoryManager;
    /**
     * Computed once when the class loads and shared by all instances, so every request that signs
     * no parameters sends the same digest. The callback-style methods reach it as
     * ApiService.signD.
     */
    static String signD = Md5Utils.digest("SIGN_SECRET_PLACEHOLDER");
    private String sign = "";

    /**
     * Lets the caller supply the repository manager, for example one provided by dependency
     * injection, so requests go through that manager's Retrofit setup.
     */
    public ApiService(IRepositoryManager mRepositoryManager) {
        this.mRepositoryManager = mRepositoryManager;
    }

    /**
     * For callers without an injected manager, this falls back to the one exposed by
     * ServiceCalls.repositoryManager(), which the void methods also send their calls through.
     */
    public ApiService() {
        this.mRepositoryManager = ServiceCalls.repositoryManager();
    }

    //通过你写的接口方法请求只要访问这个类就能获取所有接口
    public Observable<ObserverResponse> getAuth() {
        // Parameterless endpoints such as this one sign with the precomputed signD, so nothing
        // about the request itself is hashed.
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getAuth(signD);
    }
    public Observable<ObserverResponse> getConf() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getConf(signD);
    }
    /**
     * The caller's version string is sent together with a fixed integer 1. Only the version varies
     * between calls, and the signature stays signD.
     */
    public Observable<ObserverResponse> getVersion(String version) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getVersion(signD,1,version);
    }
    /**
     * The multipart part is forwarded untouched, and the signature is signD, so the uploaded
     * content plays no part in the signature.
     */
    public Observable<ObserverResponse> updateFile(MultipartBody.Part file) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updateFile(signD,file);
    }
    /**
     * The same Object map is both hashed through getSign2 and handed to the Api method. The
     * signature therefore reflects exactly the entries the map holds at call time.
     */
    public Observable<ObserverResponse> getResource(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getResource(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY),params);
    }
    /**
     * The digest and the request body both come from the one params map, each derived from it once
     * here. Changing the map afterwards does not alter this request, since both values are already
     * built.
     */
    public Observable<ObserverResponse> isLogin(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .isLogin(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    /**
     * Follows the same String-map scheme as isLogin: getSign output plus APP_KEY is digested, and
     * generateRequestBody turns the same map into the body.
     */
    public Observable<ObserverResponse> login(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .login(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    /**
     * The phone and type are passed as plain arguments but are not hashed, so the signature is the
     * constant signD regardless of which number is sent.
     */
    public Observable<ObserverResponse> getSMS(String phone, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSMS(signD,phone,type);
    }
    /**
     * The wrapper is named updateUser but calls the Api method named update. A search for one name
     * will not find the other.
     */
    public Observable<ObserverResponse> updateUser(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .update(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> updateBookPwd(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updateBookPwd(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> checkPwd(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .checkPwd(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> forgetPwd(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .forgetPwd(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> updateBook(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updateBook(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    /**
     * The wrapper is named loginOut but calls the Api method logout, signed with signD.
     */
    public Observable<ObserverResponse> loginOut() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .logout(signD);
    }
    public Observable<ObserverResponse> delAccount() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .delAccount(signD);
    }
    public Observable<ObserverResponse> getJournalBook() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getJournalBook(signD);
    }
    /**
     * The page size is fixed at 10 here. The caller chooses only the page and the book id, so page
     * 3 of book 7 sends page=3, bookId=7, size=10.
     */
    public Observable<ObserverResponse> getJournal(int page, int bookId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getJournal(signD,page,bookId,10);
    }
    /**
     * Deletion parameters travel as an Object map and use the getSign2 scheme, unlike delBook
     * below, which uses a String map and getSign.
     */
    public Observable<ObserverResponse> delJournals(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .delJournals(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> customBook(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .customBook(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> delBook(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .delBook(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    /**
     * Uses the getSign2 scheme with the map forwarded directly, matching delJournals rather than
     * the body-based book operations.
     */
    public Observable<ObserverResponse> moveJournal(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .moveJournal(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> getJournalBookCover() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getJournalBookCover(signD);
    }
    public Observable<ObserverResponse> getVipList(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getVipList(signD);
    }
    public Observable<ObserverResponse> getGoldList(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getGoldList(signD);
    }
    public Observable<ObserverResponse> getDefaultInfo(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getDefaultInfo(signD);
    }
    public Observable<ObserverResponse> getUserInfo(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserInfo(signD);
    }
    public Observable<ObserverResponse> getHomeInfo(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getHomeInfo(signD);
    }
    /**
     * This and the set/move methods that follow (roles, pets, furniture) all use the String-map
     * scheme. Each pairs a getSign digest with a body built from the same map.
     */
    public Observable<ObserverResponse> moveRole(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .moveRole(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> setRole(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setRole(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> movePets(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .movePets(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> setPets(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setPets(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> moveFurn(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .moveFurn(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> setFurn(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setFurn(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    /**
     * Uses the same String-map signing as setFurn and moveFurn.
     */
    public Observable<ObserverResponse> recoveryFurn(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .recoveryFurn(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> getKnapsackLabel(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getKnapsackLabel(signD);
    }
    /**
     * The page size is fixed at 100 here, ten times the size used by the journal and theme lists,
     * so one page covers far more backpack entries.
     */
    public Observable<ObserverResponse> getKnapsack(int page, int type){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getKnapsack(signD,page,type,100);
    }
    /**
     * The wrapper is named getSignInfo but calls the Api method getSign, which is not
     * MapUtils.getSign. The request is signed with signD.
     */
    public Observable<ObserverResponse> getSignInfo(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSign(signD);
    }
    /**
     * Unlike getSignInfo, this request carries parameters, so it switches to the getSign digest
     * plus a generated body.
     */
    public Observable<ObserverResponse> userSign(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .userSign(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> getSignSun(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSignSun(signD);
    }
    /**
     * Like getThemeList, this fixes the page size at 10 and leaves only the page number to the
     * caller.
     */
    public Observable<ObserverResponse> getUserTheme(int page){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserTheme(signD,page,10);
    }
    public Observable<ObserverResponse> getThemeList(int page){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getThemeList(signD,page,10);
    }
    public Observable<ObserverResponse> replaceTheme(Map<String, String> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .replaceTheme(Md5Utils.digest(MapUtils.getSign(params)+ APP_KEY), MapUtils.generateRequestBody(params));
    }
    public Observable<ObserverResponse> getDressUpType(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getDressUpType(signD);
    }
    /**
     * curr is the page index. The wrapper calls the Api method getDressUp with a fixed size of 10.
     */
    public Observable<ObserverResponse> getDressUpList(int curr,int type){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getDressUp(signD,curr,type,10);
    }
    public Observable<ObserverResponse> getMarketStickers(int page,int labelId){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getMarketStickers(signD,page,labelId,10);
    }
    public Observable<ObserverResponse> getMarketLabel(int typeId){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getMarketLabel(signD,typeId);
    }
    /**
     * Three caller values plus a fixed size of 10 are passed positionally. The argument order must
     * match the Api method's declaration, because every argument but the first is an int and the
     * compiler cannot catch a swap.
     */
    public Observable<ObserverResponse> getMarketOther(int page,int labelId,int typeId){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getMarketOther(signD,page,labelId,typeId,10);
    }
    public Observable<ObserverResponse> getMarketDetail(int id){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getMarketDetail(signD,id);
    }
    public Observable<ObserverResponse> getJournalLabel(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getJournalLabel(signD);
    }
    public Observable<ObserverResponse> getJournalTemplate(int page, int labelId){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getJournalTemplate(signD,page,labelId,10);
    }
    public Observable<ObserverResponse> getJournalDetail(int id, int type){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getJournalDetail(signD,id,type);
    }
    public Observable<ObserverResponse> getBPLabel(int typeId){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getBPLabel(signD,typeId);
    }
    /**
     * This list uses a page size of 50, unlike the 10 or 100 used elsewhere. isNew is forwarded as
     * an int, unchanged.
     */
    public Observable<ObserverResponse> getBPList(int page, int typeId,int isNew){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getBPList(signD,page,typeId,isNew,50);
    }
    /**
     * curr is the page index, and the page size is fixed at 100.
     */
    public Observable<ObserverResponse> getUserSti(int curr){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserSti(signD,curr,100);
    }
    /**
     * Unlike getUserSti, no page size is sent here, only the page and the sticker id.
     */
    public Observable<ObserverResponse> getUserStiCon(int curr, int stiId){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserStiCon(signD,curr,stiId);
    }
    public Observable<ObserverResponse> getWeather(){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWeather(signD);
    }
    /**
     * Journal content goes through the Object-map scheme. Whatever getSign2 makes of each value,
     * including nested ones, decides the signature, so the map must not be changed between this
     * call and the request being built.
     */
    public Observable<ObserverResponse> saveJournal(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .saveJournal(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> saveEditReward(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .saveEditReward(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    /**
     * The purchase and payment methods from here on all use the getSign2 scheme, forwarding the
     * caller's map after signing it.
     */
    public Observable<ObserverResponse> goldBuyEle(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .goldBuyEle(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> getEle(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getEle(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> getGoldFurn(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getGoldFurn(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> getFurn(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getFurn(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> getElePay(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getElePay(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    public Observable<ObserverResponse> getGoldPay(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getGoldPay(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }
    /**
     * This is the last of the Observable-returning wrappers. The methods below return nothing and
     * deliver results through callbacks instead.
     */
    public Observable<ObserverResponse> getVIPPay(Map<String, Object> params){
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getVIPPay(Md5Utils.digest(MapUtils.getSign2(params)+ APP_KEY), params);
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime despite erasure, so
     * ServiceCalls.enqueue receives a Type it can deserialize into before invoking the callback.
     */
    public void getBeforeStudyData(ResultCallback<BeForStudyDataResponse> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getBeforeStudyData(ApiService.signD), new TypeToken<BeForStudyDataResponse>() {
        }.getType(), callback);
    }

    /**
     * userId is sent as an argument but not hashed, and the response is typed as StudyInfoBean
     * through the TypeToken.
     */
    public void getStudyInfo(int userId, ResultCallback<StudyInfoBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getStudyInfo(ApiService.signD, userId), new TypeToken<StudyInfoBean>() {
        }.getType(), callback);
    }

    /**
     * This follows the same pattern as getStudyInfo, with UserReloadResponse as the target type.
     */
    public void getUserReload(int userId, ResultCallback<UserReloadResponse> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserReload(ApiService.signD, userId), new TypeToken<UserReloadResponse>() {
        }.getType(), callback);
    }

    /**
     * TypeToken<List<GoodsBean>> keeps the element type. Passing List.class would lose GoodsBean
     * and leave the items untyped.
     */
    public void getGoodsList(int page, ResultCallback<List<GoodsBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getGoodsList(ApiService.signD, page), new TypeToken<List<GoodsBean>>() {
        }.getType(), callback);
    }

    /**
     * Returns the same List<GoodsBean> shape as getGoodsList, without paging.
     */
    public void getRecordGoodsList(ResultCallback<List<GoodsBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRecordGoodsList(ApiService.signD), new TypeToken<List<GoodsBean>>() {
        }.getType(), callback);
    }

    /**
     * This builds the signed map internally with a TreeMap, so keys are kept in sorted order when
     * getSign2 walks them. For goodsId 12 the map is {goods_id=12}, and that string plus APP_KEY
     * is digested.
     */
    public void buyNoise(int goodsId, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("goods_id", goodsId);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .buyNoise(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<Object>() {
        }.getType(), callback);
    }

    /**
     * Mirrors buyNoise with a different Api method. Both send a single goods_id entry in a
     * TreeMap.
     */
    public void buyRecord(int goodsId, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("goods_id", goodsId);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .buyRecord(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<Object>() {
        }.getType(), callback);
    }

    /**
     * The single id entry is signed through getSign2. The response is typed as a plain Object
     * because no structured result is read.
     */
    public void closeNoise(int id, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .closeNoise(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<Object>() {
        }.getType(), callback);
    }

    /**
     * Counterpart of closeNoise, with an identical map shape and signing.
     */
    public void openNoise(int id, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .openNoise(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<Object>() {
        }.getType(), callback);
    }

    /**
     * No parameters are signed. The result is deserialized as a StudyBean, as it is for the other
     * study-session methods.
     */
    public void claimReward(ResultCallback<StudyBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .claimReward(ApiService.signD), new TypeToken<StudyBean>() {
        }.getType(), callback);
    }

    public void endStudy(ResultCallback<StudyBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .endStudy(ApiService.signD), new TypeToken<StudyBean>() {
        }.getType(), callback);
    }

    /**
     * Passes Object.class directly, since no generic type needs preserving, along with a null
     * callback, so the caller never sees the outcome of this request.
     */
    public void heartbeat() {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .heartbeat(ApiService.signD), Object.class, null);
    }

    /**
     * Here the caller builds the map, so its key order and contents are the caller's to manage,
     * unlike the single-field methods that construct a TreeMap themselves.
     */
    public void joinRoom(Map<String, Object> params, ResultCallback<StudyBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .joinRoom(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<StudyBean>() {
        }.getType(), callback);
    }

    /**
     * Takes a caller-supplied map, signs it with getSign2 and expects a StudyBean, like joinRoom.
     */
    public void takeSeat(Map<String, Object> params, ResultCallback<StudyBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .takeSeat(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<StudyBean>() {
        }.getType(), callback);
    }

    /**
     * Follows the same caller-map pattern as joinRoom and takeSeat.
     */
    public void startStudy(Map<String, Object> params, ResultCallback<StudyBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .startStudy(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<StudyBean>() {
        }.getType(), callback);
    }

    /**
     * Wraps the single int in a TreeMap under the key type. For type 2 the map is {type=2}, and
     * that map is both hashed and sent.
     */
    public void changeStudyState(int type, ResultCallback<StudyBean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .changeStudyState(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<StudyBean>() {
        }.getType(), callback);
    }

    /**
     * Signed with signD because no parameters are hashed. The result is deserialized as
     * PlayerBean.
     */
    public void getPlayerInfo(ResultCallback<PlayerBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getPlayerInfo(ApiService.signD), new TypeToken<PlayerBean>() {
        }.getType(), callback);
    }

    /**
     * roomId is passed unsigned alongside signD. The response type is RoomDetailBean.
     */
    public void getRoomDetail(int roomId, ResultCallback<RoomDetailBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRoomDetail(ApiService.signD, roomId), new TypeToken<RoomDetailBean>() {
        }.getType(), callback);
    }

    /**
     * The single status value is signed through getSign2. The reply is left untyped as Object.
     */
    public void reportStudy(int status, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("status", status);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .reportStudy(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<Object>() {
        }.getType(), callback);
    }

    /**
     * Has no parameters, so it uses signD. The response is typed as Object.
     */
    public void switchSound(ResultCallback<Object> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .switchSound(ApiService.signD), new TypeToken<Object>() {
        }.getType(), callback);
    }

    /**
     * A String value goes into the Object map here. How getSign2 renders it decides the signature
     * for that name.
     */
    public void addTag(String name, ResultCallback<TagBean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("name", name);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .addTag(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<TagBean>() {
        }.getType(), callback);
    }

    /**
     * Counterpart of addTag, keyed by id rather than name. The reply is typed as Object.
     */
    public void deleteTag(int id, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .deleteTag(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<Object>() {
        }.getType(), callback);
    }
}
