/*
 * Wraps endpoints of the Api Retrofit interface one method per call, each returning the Observable
 * the interface yields without subscribing to it, so scheduling, retries and error handling are
 * left to the subscriber. Every method first asks the injected repository manager for the Api
 * service, then passes a signature as the first argument to the Api method. The signature takes
 * one of three forms. Calls whose inputs are only scalars, or none, use the shared
 * ApiService.signD. Calls taking a Map<String, Object> use an MD5 digest of MapUtils.getSign2 over
 * that map followed by ApiService.APP_KEY. Calls taking a Map<String, String> use MapUtils.getSign
 * in the same way and also convert the map with MapUtils.generateRequestBody before sending it.
 * The manager reference is the only state.
 */
package com.normedex.diy.mvp.api.service;

import com.jess.arms.integration.IRepositoryManager;
import com.normedex.diy.mvp.api.Api;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.utils.MapUtils;
import com.normedex.diy.utils.Md5Utils;

import io.reactivex.Observable;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;

/**
 * Requests of the community, user-home, message, rank, sign-in and decoration screens. Each call signs
 * its parameters the way ApiService does.
 */
public class ApiService2 {

    /**
     * Read by every method to obtain the Api service. This class assigns it only in the
     * constructor, and since there is no no-argument constructor, a manager must be supplied.
     */
    IRepositoryManager mRepositoryManager;

    /**
     * Stores the given manager without a null check, so a null manager only fails once a request
     * method dereferences it.
     */
    public ApiService2(IRepositoryManager mRepositoryManager) {
        this.mRepositoryManager = mRepositoryManager;
    }

    /**
     * Object-map form. The map is signed with getSign2 plus APP_KEY, and the same map object is
     * passed to the Api call, so the signature is taken from what is sent as it stood at call
     * time.
     */
    public Observable<ObserverResponse> bindAccount(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .bindAccount(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * With no inputs, the shared ApiService.signD stands in as the signature. It does not change
     * between calls made through this class.
     */
    public Observable<ObserverResponse> fetchAccountList() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchAccountList(ApiService.signD);
    }

    /**
     * Like fetchAccountList, nothing request-specific is signed. The call differs only in the Api
     * method it invokes.
     */
    public Observable<ObserverResponse> unbindAccount() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .unbindAccount(ApiService.signD);
    }

    /**
     * As everywhere in this class, the Observable is returned as the Api interface produced it,
     * with no scheduler, retry or error mapping added here.
     */
    public Observable<ObserverResponse> deleteAccount() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .deleteAccount(ApiService.signD);
    }

    /**
     * The caller's map is signed whole. Any key the caller adds goes into both the digest and the
     * request, so a new field needs no change in this method.
     */
    public Observable<ObserverResponse> changePassword(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .changePassword(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Same single-map signing as changePassword. A map mutated after this returns keeps the
     * signature computed here.
     */
    public Observable<ObserverResponse> changeMobile(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .changeMobile(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * String-map form. getSign builds the signing input from the String values, and
     * generateRequestBody converts the same map into what is sent, so both read one map.
     */
    public Observable<ObserverResponse> submitUserSign(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitUserSign(Md5Utils.digest(MapUtils.getSign(params) + ApiService.APP_KEY), MapUtils.generateRequestBody(params));
    }

    /**
     * Query filters travel in the signed map rather than as separate arguments.
     * queryAchievementList, which takes nothing, uses signD instead.
     */
    public Observable<ObserverResponse> queryAchievements(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryAchievements(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> queryAchievementList() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryAchievementList(ApiService.signD);
    }

    /**
     * page, size and limit are passed straight through in that order. None is part of the
     * signature, since signD does not depend on them, and none is bounds-checked here.
     */
    public Observable<ObserverResponse> queryAllTopics(int page, int size, int limit) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryAllTopics(ApiService.signD, page, size, limit);
    }

    /**
     * Detail lookup by map. Its keys decide the signature, unlike queryRelationMessage below,
     * which takes a bare id under signD.
     */
    public Observable<ObserverResponse> queryRelationDetail(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryRelationDetail(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> queryRelationMessages(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryRelationMessages(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * The id goes beside signD unsigned. Use queryRelationMessages when the request needs a signed
     * map of filters.
     */
    public Observable<ObserverResponse> queryRelationMessage(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryRelationMessage(ApiService.signD, id);
    }

    /**
     * The code string is passed unsigned next to signD, with no null or empty check in this
     * method.
     */
    public Observable<ObserverResponse> bindByCode(String code) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .bindByCode(ApiService.signD, code);
    }

    public Observable<ObserverResponse> queryBindStatus() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryBindStatus(ApiService.signD);
    }

    /**
     * Bind and unbind both use the signed-map form, so the maps callers build for either side
     * follow one signing rule.
     */
    public Observable<ObserverResponse> bindRelation(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .bindRelation(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> unbindRelation(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .unbindRelation(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Argument order is page, keyword, size, with the keyword between the two ints. Swapping page
     * and size would still compile, so order matters at call sites.
     */
    public Observable<ObserverResponse> queryFriendsPage(int page, String keyword, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryFriendsPage(ApiService.signD, page, keyword, size);
    }

    /**
     * Signs and sends filterParams. Only the parameter name differs from the single-map pattern of
     * bindAccount.
     */
    public Observable<ObserverResponse> queryFriendsByFilter(Map<String, Object> filterParams) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryFriendsByFilter(Md5Utils.digest(MapUtils.getSign2(filterParams) + ApiService.APP_KEY), filterParams);
    }

    /**
     * Adding to the black list signs a map, while removeFromBlackList below sends only an id with
     * signD. The two directions are not signed the same way.
     */
    public Observable<ObserverResponse> addToBlackList(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .addToBlackList(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> removeFromBlackList(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .removeFromBlackList(ApiService.signD, id);
    }

    /**
     * Arguments go out as page, pageSize, type, with type last.
     */
    public Observable<ObserverResponse> queryBrushes(int page, int pageSize, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryBrushes(ApiService.signD, page, pageSize, type);
    }

    /**
     * Single brush lookup. brushId is sent beside signD and does not affect the signature.
     */
    public Observable<ObserverResponse> queryBrushDetail(int brushId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryBrushDetail(ApiService.signD, brushId);
    }

    /**
     * Here type comes first, before page and size, the reverse of queryBrushes where type is last.
     */
    public Observable<ObserverResponse> queryCommentsAndAts(int type, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryCommentsAndAts(ApiService.signD, type, page, size);
    }

    public Observable<ObserverResponse> queryCommentOrAt(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryCommentOrAt(ApiService.signD, id);
    }

    /**
     * The share list takes no arguments, and fetchShareDetail below adds only a shareId. Both sign
     * with signD.
     */
    public Observable<ObserverResponse> fetchShareList() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchShareList(ApiService.signD);
    }

    public Observable<ObserverResponse> fetchShareDetail(int shareId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchShareDetail(ApiService.signD, shareId);
    }

    /**
     * String-map form as in submitUserSign. What reaches the Api call is the generateRequestBody
     * output, not the map itself.
     */
    public Observable<ObserverResponse> submitShare(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitShare(Md5Utils.digest(MapUtils.getSign(params) + ApiService.APP_KEY), MapUtils.generateRequestBody(params));
    }

    /**
     * A query that still uses the String-map body form instead of scalar arguments, so its filters
     * are signed with getSign.
     */
    public Observable<ObserverResponse> queryShare(Map<String, String> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryShare(Md5Utils.digest(MapUtils.getSign(params) + ApiService.APP_KEY), MapUtils.generateRequestBody(params));
    }

    /**
     * book identifies the shared book. fetchShareJournals and fetchShareNotices take the same book
     * first and add page, then size.
     */
    public Observable<ObserverResponse> fetchShareMembers(int book) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchShareMembers(ApiService.signD, book);
    }

    public Observable<ObserverResponse> fetchShareJournals(int book, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchShareJournals(ApiService.signD, book, page, size);
    }

    public Observable<ObserverResponse> fetchShareNotices(int book, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchShareNotices(ApiService.signD, book, page, size);
    }

    /**
     * Invite, remove, add-notice and delete-notice all sign and send the caller's map unchanged.
     */
    public Observable<ObserverResponse> inviteShareMember(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .inviteShareMember(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> removeShareMember(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .removeShareMember(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> addShareNotice(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .addShareNotice(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> deleteShareNotice(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .deleteShareNotice(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Tab and page reads for pendants use signD. buyPendant, equipPendant and changePendantState
     * sign caller maps.
     */
    public Observable<ObserverResponse> fetchPendantTabs() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchPendantTabs(ApiService.signD);
    }

    /**
     * Purchase details come entirely from the caller's map. Nothing is added or checked before
     * signing.
     */
    public Observable<ObserverResponse> buyPendant(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .buyPendant(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> equipPendant(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .equipPendant(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> changePendantState(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .changePendantState(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> fetchMallTabs() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchMallTabs(ApiService.signD);
    }

    /**
     * fetchPendantPage and fetchPendantList share the page, pageSize shape and differ only in the
     * Api method called.
     */
    public Observable<ObserverResponse> fetchPendantPage(int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchPendantPage(ApiService.signD, page, pageSize);
    }

    public Observable<ObserverResponse> fetchPendantList(int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchPendantList(ApiService.signD, page, pageSize);
    }

    /**
     * Marks a record read through a signed map. Compare markMailRead, which sends a bare id.
     */
    public Observable<ObserverResponse> markRecordRead(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .markRecordRead(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Comment content and target are whatever keys the caller's map holds, and all of them enter
     * the digest.
     */
    public Observable<ObserverResponse> postNoticeComment(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .postNoticeComment(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * The id is a String here, while fetchNoticeReadStatus takes an int. Callers must pass the
     * matching type.
     */
    public Observable<ObserverResponse> fetchNoticeById(String id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchNoticeById(ApiService.signD, id);
    }

    /**
     * Publishing follows the single-map form. The same map is digested and sent.
     */
    public Observable<ObserverResponse> publishNotice(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .publishNotice(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Takes an int type and a String idType, in that order, beside signD.
     */
    public Observable<ObserverResponse> fetchNoticeBody(int type, String idType) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchNoticeBody(ApiService.signD, type, idType);
    }

    public Observable<ObserverResponse> fetchNoticeReadStatus(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchNoticeReadStatus(ApiService.signD, id);
    }

    /**
     * Home notice by type only. The type is sent unsigned.
     */
    public Observable<ObserverResponse> fetchHomeNotice(int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchHomeNotice(ApiService.signD, type);
    }

    /**
     * Arguments go out as type, userId, page, pageSize. fetchInteractions below uses the same
     * order.
     */
    public Observable<ObserverResponse> fetchRecordRank(int type, int userId, int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchRecordRank(ApiService.signD, type, userId, page, pageSize);
    }

    public Observable<ObserverResponse> fetchInteractions(int type, int userId, int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchInteractions(ApiService.signD, type, userId, page, pageSize);
    }

    /**
     * postInteraction and sendInvitation both sign and send one caller map.
     */
    public Observable<ObserverResponse> postInteraction(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .postInteraction(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> sendInvitation(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .sendInvitation(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Paged read of invited friends, with page then pageSize beside signD.
     */
    public Observable<ObserverResponse> fetchInvitedFriends(int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchInvitedFriends(ApiService.signD, page, pageSize);
    }

    /**
     * Parameterless, so the invite code request carries signD only.
     */
    public Observable<ObserverResponse> fetchInviteCode() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchInviteCode(ApiService.signD);
    }

    /**
     * Journal collection state changes go through a signed map.
     */
    public Observable<ObserverResponse> collectJournal(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .collectJournal(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> fetchJournalEntries(int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchJournalEntries(ApiService.signD, page, pageSize);
    }

    /**
     * Level changes are saved with a signed map. The four level reads below take nothing and use
     * signD.
     */
    public Observable<ObserverResponse> saveLevel(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .saveLevel(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> fetchLevelList() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchLevelList(ApiService.signD);
    }

    public Observable<ObserverResponse> fetchLevelRules() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchLevelRules(ApiService.signD);
    }

    public Observable<ObserverResponse> fetchLevelRewards() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchLevelRewards(ApiService.signD);
    }

    public Observable<ObserverResponse> fetchLevelProgress() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchLevelProgress(ApiService.signD);
    }

    /**
     * Reward claims sign the caller's map, unlike the parameterless level reads above.
     */
    public Observable<ObserverResponse> receiveLevelReward(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .receiveLevelReward(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Mail content, recipients and any other fields come from the caller's map.
     */
    public Observable<ObserverResponse> sendMail(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .sendMail(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Reads one mail by id, with the id beside signD.
     */
    public Observable<ObserverResponse> fetchMailDetail(int mailId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchMailDetail(ApiService.signD, mailId);
    }

    /**
     * Builds a one-entry TreeMap under key mail_id, so the caller passes only the int. For
     * deleteMail(42) the map is {mail_id=42}, and the digest covers getSign2 of that map followed
     * by APP_KEY. markMailRead, by contrast, sends mailId beside signD.
     */
    public Observable<ObserverResponse> deleteMail(int mailId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("mail_id", mailId);
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .deleteMail(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Mail list filters and paging come in the caller's signed map.
     */
    public Observable<ObserverResponse> queryMailList(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryMailList(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> markMailRead(int mailId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .markMailRead(ApiService.signD, mailId);
    }

    /**
     * Arguments go out as type_, userId, boardId, page. There is no page-size argument in this
     * method.
     */
    public Observable<ObserverResponse> fetchMessages(int type_, int userId, int boardId, int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchMessages(ApiService.signD, type_, userId, boardId, page);
    }

    /**
     * Signs params but passes headers to the Api call, so params itself is never sent. Passing the
     * same map as both arguments gives the single-map behaviour used elsewhere.
     */
    public Observable<ObserverResponse> postMessage(Map<String, Object> params, Map<String, Object> headers) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .postMessage(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), headers);
    }

    /**
     * userId comes last, after pageSize, unlike fetchRecordRank where it precedes page.
     */
    public Observable<ObserverResponse> fetchMessageReplies(int boardId, int messageId, int page, int pageSize, int userId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchMessageReplies(ApiService.signD, boardId, messageId, page, pageSize, userId);
    }

    /**
     * Looks up users for mentions by a String key and an int type, both unsigned.
     */
    public Observable<ObserverResponse> fetchAtUsers(String key, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchAtUsers(ApiService.signD, key, type);
    }

    /**
     * Leave-message deletion and followUser both sign and send one map.
     */
    public Observable<ObserverResponse> deleteLeaveMessage(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .deleteLeaveMessage(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> followUser(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .followUser(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Fans count for a given userId, sent beside signD.
     */
    public Observable<ObserverResponse> fetchFansCount(int userId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchFansCount(ApiService.signD, userId);
    }

    /**
     * fetchNotice takes only a String idType. fetchNoticePage below takes page, then status.
     */
    public Observable<ObserverResponse> fetchNotice(String idType) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchNotice(ApiService.signD, idType);
    }

    public Observable<ObserverResponse> fetchNoticePage(int page, int status) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchNoticePage(ApiService.signD, page, status);
    }

    /**
     * Task submission signs the caller's map. fetchTaskDetail takes taskId, then a String idType.
     */
    public Observable<ObserverResponse> submitTask(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitTask(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> fetchTaskDetail(int taskId, String idType) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchTaskDetail(ApiService.signD, taskId, idType);
    }

    /**
     * awardDou and rewardDou hit different Api methods but share the same single-map signing.
     */
    public Observable<ObserverResponse> awardDou(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .awardDou(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Level of another user by userId, beside signD.
     */
    public Observable<ObserverResponse> fetchOtherLevel(int userId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .fetchOtherLevel(ApiService.signD, userId);
    }

    /**
     * Praise list paging, page then size.
     */
    public Observable<ObserverResponse> getPraiseList(int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getPraiseList(ApiService.signD, page, size);
    }

    /**
     * Collection status for one id. The id is not signed.
     */
    public Observable<ObserverResponse> getCollectionStatus(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getCollectionStatus(ApiService.signD, id);
    }

    /**
     * Detail, submit, records and rank calls for this feature sign caller maps. Only
     * getSpringOpInfo uses signD.
     */
    public Observable<ObserverResponse> getSpringOpDetail(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpringOpDetail(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> submitSpringOp(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitSpringOp(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> getSpringOpInfo() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpringOpInfo(ApiService.signD);
    }

    public Observable<ObserverResponse> getSpringOpRecords(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpringOpRecords(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> getSpringOpRank(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpringOpRank(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * getRankByPeriod, getRankByCategory, getRankPage, getRankDetail and getRankSummary share the
     * type, page, size order and differ only in the Api method called.
     */
    public Observable<ObserverResponse> getRankByPeriod(int type, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRankByPeriod(ApiService.signD, type, page, size);
    }

    public Observable<ObserverResponse> getRankByCategory(int type, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRankByCategory(ApiService.signD, type, page, size);
    }

    /**
     * Filtered loading uses a signed map, so any filter key the caller adds is covered by the
     * digest.
     */
    public Observable<ObserverResponse> loadByFilter(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadByFilter(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> getRankPage(int type, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRankPage(ApiService.signD, type, page, size);
    }

    public Observable<ObserverResponse> getRankDetail(int type, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRankDetail(ApiService.signD, type, page, size);
    }

    public Observable<ObserverResponse> getRankSummary(int type, int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRankSummary(ApiService.signD, type, page, size);
    }

    /**
     * Redeem history paging, page then size.
     */
    public Observable<ObserverResponse> getRedeemRecords(int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRedeemRecords(ApiService.signD, page, size);
    }

    /**
     * VIP redemption signs the caller's map. getVipProducts below takes nothing.
     */
    public Observable<ObserverResponse> redeemVip(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .redeemVip(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> getVipProducts() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getVipProducts(ApiService.signD);
    }

    /**
     * Two-map form. The digest covers params, while extraParams is what goes to the Api call.
     * Callers supply both, and the same map may be passed twice.
     */
    public Observable<ObserverResponse> submitReport(Map<String, Object> params, Map<String, Object> extraParams) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitReport(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), extraParams);
    }

    /**
     * Report reasons list, parameterless with signD.
     */
    public Observable<ObserverResponse> getReportReasons() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getReportReasons(ApiService.signD);
    }

    /**
     * The file part is not part of the signature. Only fields is signed, through getSign, and
     * fields is also sent as generated request bodies next to the part.
     */
    public Observable<ObserverResponse> uploadReportImage(MultipartBody.Part part, Map<String, String> fields) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .uploadReportImage(Md5Utils.digest(MapUtils.getSign(fields) + ApiService.APP_KEY), part, MapUtils.generateRequestBody(fields));
    }

    /**
     * Follow and collect from search results each sign and send one map.
     */
    public Observable<ObserverResponse> followSearchUser(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .followSearchUser(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> collectSearchJournal(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .collectSearchJournal(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * searchResults and getSearchTopics take a String type and then the page.
     */
    public Observable<ObserverResponse> searchResults(String type, int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .searchResults(ApiService.signD, type, page);
    }

    public Observable<ObserverResponse> getSearchTopics(String type, int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSearchTopics(ApiService.signD, type, page);
    }

    /**
     * Hot search and search tabs are parameterless signD reads.
     */
    public Observable<ObserverResponse> getHotSearch() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getHotSearch(ApiService.signD);
    }

    public Observable<ObserverResponse> getSearchTabs() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSearchTabs(ApiService.signD);
    }

    /**
     * Chat type changes go through a signed map.
     */
    public Observable<ObserverResponse> updateChatType(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updateChatType(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Sign-in data comes entirely from the caller's map.
     */
    public Observable<ObserverResponse> signIn(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .signIn(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Sign tasks are queried with a signed map. getSignStatus below takes nothing.
     */
    public Observable<ObserverResponse> getSignTasks(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSignTasks(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> getSignStatus() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSignStatus(ApiService.signD);
    }

    public Observable<ObserverResponse> rewardDou(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .rewardDou(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * year, month and day go out as given. No date validation or change of month numbering happens
     * here, and getSignHistory below has the same shape.
     */
    public Observable<ObserverResponse> getSignCalendar(int year, int month, int day) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSignCalendar(ApiService.signD, year, month, day);
    }

    /**
     * Takes an int id and a String keyword. Neither is part of the signature.
     */
    public Observable<ObserverResponse> getSignTaskDetail(int id, String keyword) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSignTaskDetail(ApiService.signD, id, keyword);
    }

    /**
     * Submitting a sign task signs the caller's map.
     */
    public Observable<ObserverResponse> submitSignTask(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitSignTask(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> getSignHistory(int year, int month, int day) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSignHistory(ApiService.signD, year, month, day);
    }

    /**
     * List and recommend reads of spatial backgrounds take page, then size, beside signD.
     */
    public Observable<ObserverResponse> getSpatialBgList(int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpatialBgList(ApiService.signD, page, size);
    }

    public Observable<ObserverResponse> getSpatialBgRecommend(int page, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpatialBgRecommend(ApiService.signD, page, size);
    }

    /**
     * Current background info, parameterless.
     */
    public Observable<ObserverResponse> getSpatialBgInfo() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpatialBgInfo(ApiService.signD);
    }

    /**
     * setSpatialBg, applySpatialBg and setSpatialBgName each sign and send one caller map.
     */
    public Observable<ObserverResponse> setSpatialBg(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setSpatialBg(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> applySpatialBg(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .applySpatialBg(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> setSpatialBgName(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setSpatialBgName(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Background categories, parameterless.
     */
    public Observable<ObserverResponse> getSpatialBgCategories() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getSpatialBgCategories(ApiService.signD);
    }

    /**
     * The int module comes first, then the String type and the page.
     */
    public Observable<ObserverResponse> searchByType(int module, String type, int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .searchByType(ApiService.signD, module, type, page);
    }

    /**
     * Saving a sticker signs the caller's map.
     */
    public Observable<ObserverResponse> saveSticker(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .saveSticker(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Two-map form. The digest is over sticker_group_id, while catidLists is what the Api call
     * receives.
     */
    public Observable<ObserverResponse> saveStickerSort(Map<String, Object> sticker_group_id, Map<String, Object> catidLists) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .saveStickerSort(Md5Utils.digest(MapUtils.getSign2(sticker_group_id) + ApiService.APP_KEY), catidLists);
    }

    /**
     * module_ids and size are sent as ints beside signD.
     */
    public Observable<ObserverResponse> loadStickerCategory(int module_ids, int size) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadStickerCategory(ApiService.signD, module_ids, size);
    }

    /**
     * Single-map form despite the parameter name: sticker_group_id is both signed and sent.
     */
    public Observable<ObserverResponse> searchStickerLabels(Map<String, Object> sticker_group_id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .searchStickerLabels(Md5Utils.digest(MapUtils.getSign2(sticker_group_id) + ApiService.APP_KEY), sticker_group_id);
    }

    /**
     * Four ints go out in the order tag_id, tag_types, tag_id_lists, order_id. All are ints, so a
     * wrong order still compiles.
     */
    public Observable<ObserverResponse> loadTopicPage(int tag_id, int tag_types, int tag_id_lists, int order_id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadTopicPage(ApiService.signD, tag_id, tag_types, tag_id_lists, order_id);
    }

    /**
     * Liking and collecting a topic journal both sign and send the same map.
     */
    public Observable<ObserverResponse> likeTopicJournal(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .likeTopicJournal(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    public Observable<ObserverResponse> collectTopicJournal(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .collectTopicJournal(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * One topic by tag_id, beside signD.
     */
    public Observable<ObserverResponse> loadTopic(int tag_id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadTopic(ApiService.signD, tag_id);
    }

    /**
     * Course reads take no arguments and use signD.
     */
    public Observable<ObserverResponse> loadUserCourses() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserCourses(ApiService.signD);
    }

    public Observable<ObserverResponse> loadUserCourseHistory() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserCourseHistory(ApiService.signD);
    }

    /**
     * Hand details for user_id and handpaint_id, in that order.
     */
    public Observable<ObserverResponse> loadHandDetails(int user_id, int handpaint_id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadHandDetails(ApiService.signD, user_id, handpaint_id);
    }

    /**
     * Two-map form. action is digested, while push_times is the map sent.
     */
    public Observable<ObserverResponse> sortUserHands(Map<String, Object> action, Map<String, Object> push_times) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .sortUserHands(Md5Utils.digest(MapUtils.getSign2(action) + ApiService.APP_KEY), push_times);
    }

    /**
     * User home, followers and fans each take a single int id beside signD.
     */
    public Observable<ObserverResponse> loadUserHome(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserHome(ApiService.signD, id);
    }

    /**
     * Post listing by a signed map. Its keys decide both digest and request.
     */
    public Observable<ObserverResponse> loadUserPosts(Map<String, Object> body) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserPosts(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), body);
    }

    public Observable<ObserverResponse> loadUserFollowers(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserFollowers(ApiService.signD, id);
    }

    public Observable<ObserverResponse> loadUserFans(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserFans(ApiService.signD, id);
    }

    /**
     * Paging for notes travels inside the signed paginator map rather than as ints.
     */
    public Observable<ObserverResponse> loadUserNotes(Map<String, Object> paginator) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserNotes(Md5Utils.digest(MapUtils.getSign2(paginator) + ApiService.APP_KEY), paginator);
    }

    /**
     * Relation removal signs and sends one map.
     */
    public Observable<ObserverResponse> removeUserRelation(Map<String, Object> body) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .removeUserRelation(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), body);
    }

    /**
     * Renaming signs the map carrying the new name.
     */
    public Observable<ObserverResponse> renameUser(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .renameUser(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * Black-list setting by map. addToBlackList and removeFromBlackList above are separate
     * endpoints.
     */
    public Observable<ObserverResponse> setBlacklist(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setBlacklist(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * Gallery loading signs and sends the caller's map.
     */
    public Observable<ObserverResponse> loadHomePageGallery(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadHomePageGallery(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * Lookup by a String name beside signD.
     */
    public Observable<ObserverResponse> loadHomePageByName(String name) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadHomePageByName(ApiService.signD, name);
    }

    /**
     * user_id and an int paginator, in that order.
     */
    public Observable<ObserverResponse> loadUserListPage(int user_id, int paginator) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserListPage(ApiService.signD, user_id, paginator);
    }

    /**
     * String-map form. The option map is signed with getSign and sent as generated request bodies.
     */
    public Observable<ObserverResponse> loadUserListFiltered(Map<String, String> option) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserListFiltered(Md5Utils.digest(MapUtils.getSign(option) + ApiService.APP_KEY), MapUtils.generateRequestBody(option));
    }

    /**
     * Same String-map form for setting a book password. The values are sent through
     * generateRequestBody rather than as a plain map.
     */
    public Observable<ObserverResponse> setBookPassword(Map<String, String> option) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .setBookPassword(Md5Utils.digest(MapUtils.getSign(option) + ApiService.APP_KEY), MapUtils.generateRequestBody(option));
    }

    /**
     * first_user and last_user are sent as given, without checking that first_user does not exceed
     * last_user.
     */
    public Observable<ObserverResponse> loadUserListRange(int first_user, int last_user) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserListRange(ApiService.signD, first_user, last_user);
    }

    /**
     * Search uses the String-map form, so keys and values must be Strings.
     */
    public Observable<ObserverResponse> loadUserListSearch(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserListSearch(Md5Utils.digest(MapUtils.getSign(map) + ApiService.APP_KEY), MapUtils.generateRequestBody(map));
    }

    /**
     * Parameterless user list with signD.
     */
    public Observable<ObserverResponse> loadUserList() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadUserList(ApiService.signD);
    }

    /**
     * The TreeMap iterates name before op. For sendVerifyCode("x", 1) the map is {name=x, op=1},
     * and it is both signed and sent.
     */
    public Observable<ObserverResponse> sendVerifyCode(String name, int op) {
        Map<String, Object> params = new TreeMap<>();
        params.put("name", name);
        params.put("op", op);
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .sendVerifyCode(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Inbox and sent mail each take a single page number.
     */
    public Observable<ObserverResponse> loadInbox(int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadInbox(ApiService.signD, page);
    }

    public Observable<ObserverResponse> loadSentMail(int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .loadSentMail(ApiService.signD, page);
    }

    /**
     * pageId, pageNum, pageSize, in that order.
     */
    public Observable<ObserverResponse> getUserPageHands(int pageId, int pageNum, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserPageHands(ApiService.signD, pageId, pageNum, pageSize);
    }

    /**
     * Paged list, pageNum then pageSize.
     */
    public Observable<ObserverResponse> getUserPageList(int pageNum, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserPageList(ApiService.signD, pageNum, pageSize);
    }

    /**
     * queryList and queryCount each sign their own map. A caller may pass the same filter map to
     * both.
     */
    public Observable<ObserverResponse> queryList(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryList(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    public Observable<ObserverResponse> queryCount(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .queryCount(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * Detail and summary pages share the pageNum, pageSize shape.
     */
    public Observable<ObserverResponse> getUserPageDetails(int pageNum, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserPageDetails(ApiService.signD, pageNum, pageSize);
    }

    public Observable<ObserverResponse> getUserPageSummary(int pageNum, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserPageSummary(ApiService.signD, pageNum, pageSize);
    }

    /**
     * Status for the user described by the map. getCurrentUserStatus takes nothing.
     */
    public Observable<ObserverResponse> getUserStatus(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserStatus(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    public Observable<ObserverResponse> getCurrentUserStatus() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getCurrentUserStatus(ApiService.signD);
    }

    /**
     * Visitor list paging, pageNum then pageSize.
     */
    public Observable<ObserverResponse> getVisitors(int pageNum, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getVisitors(ApiService.signD, pageNum, pageSize);
    }

    /**
     * Two-map form shared by updateWarm, addWarm, saveWarm, updateWarmPets and
     * publishWorldComment. The digest is over body, while eqw is what gets sent.
     */
    public Observable<ObserverResponse> updateWarm(Map<String, Object> body, Map<String, Object> eqw) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updateWarm(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), eqw);
    }

    public Observable<ObserverResponse> addWarm(Map<String, Object> body, Map<String, Object> eqw) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .addWarm(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), eqw);
    }

    public Observable<ObserverResponse> saveWarm(Map<String, Object> body, Map<String, Object> eqw) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .saveWarm(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), eqw);
    }

    /**
     * Warm info and warm pets are parameterless signD reads.
     */
    public Observable<ObserverResponse> getWarmInfo() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWarmInfo(ApiService.signD);
    }

    public Observable<ObserverResponse> getWarmPets() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWarmPets(ApiService.signD);
    }

    public Observable<ObserverResponse> updateWarmPets(Map<String, Object> body, Map<String, Object> eqw) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .updateWarmPets(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), eqw);
    }

    public Observable<ObserverResponse> publishWorldComment(Map<String, Object> body, Map<String, Object> eqw) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .publishWorldComment(Md5Utils.digest(MapUtils.getSign2(body) + ApiService.APP_KEY), eqw);
    }

    /**
     * Deleting a world comment signs and sends one map.
     */
    public Observable<ObserverResponse> deleteWorldComment(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .deleteWorldComment(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * Like, collect and unlike on world journals and comments follow the single-map form.
     */
    public Observable<ObserverResponse> likeWorldJournal(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .likeWorldJournal(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    public Observable<ObserverResponse> collectWorldJournal(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .collectWorldJournal(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * getWorldDetailsPage and getWorldDetailsRange share worldId, pageNum, pageSize and differ
     * only in the Api method.
     */
    public Observable<ObserverResponse> getWorldDetailsPage(int worldId, int pageNum, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldDetailsPage(ApiService.signD, worldId, pageNum, pageSize);
    }

    public Observable<ObserverResponse> getWorldDetailsRange(int worldId, int pageNum, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldDetailsRange(ApiService.signD, worldId, pageNum, pageSize);
    }

    public Observable<ObserverResponse> unlikeWorldJournal(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .unlikeWorldJournal(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    public Observable<ObserverResponse> likeWorldComment(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .likeWorldComment(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * worldId comes before chunkId here. getWorldListPage below puts chunkId first.
     */
    public Observable<ObserverResponse> getWorldDetailsById(int worldId, int chunkId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldDetailsById(ApiService.signD, worldId, chunkId);
    }

    /**
     * Lookup by a String name instead of an id, with chunkId second.
     */
    public Observable<ObserverResponse> getWorldDetailsByName(String BUDDY, int chunkId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldDetailsByName(ApiService.signD, BUDDY, chunkId);
    }

    /**
     * World journal submission signs the caller's map.
     */
    public Observable<ObserverResponse> submitWorldJournal(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .submitWorldJournal(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * Following from the world screens signs and sends one map.
     */
    public Observable<ObserverResponse> followWorldUser(Map<String, Object> map) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .followWorldUser(Md5Utils.digest(MapUtils.getSign2(map) + ApiService.APP_KEY), map);
    }

    /**
     * World list for one id, beside signD.
     */
    public Observable<ObserverResponse> getWorldListById(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldListById(ApiService.signD, id);
    }

    /**
     * Arguments go out as chunkId, worldId, pageNum, the reverse of getWorldDetailsById's leading
     * pair.
     */
    public Observable<ObserverResponse> getWorldListPage(int chunkId, int worldId, int pageNum) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldListPage(ApiService.signD, chunkId, worldId, pageNum);
    }

    /**
     * World info, parameterless.
     */
    public Observable<ObserverResponse> getWorldInfo() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldInfo(ApiService.signD);
    }

    /**
     * getWorldByName takes a String and getWorldById an int, each beside signD.
     */
    public Observable<ObserverResponse> getWorldByName(String ID1) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldByName(ApiService.signD, ID1);
    }

    public Observable<ObserverResponse> getWorldById(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getWorldById(ApiService.signD, id);
    }

    /**
     * The four child requests share the childId, type shape and differ only in the Api method
     * called.
     */
    public Observable<ObserverResponse> requestSelectedChild(int childId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestSelectedChild(ApiService.signD, childId, type);
    }

    public Observable<ObserverResponse> requestChildList(int childId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestChildList(ApiService.signD, childId, type);
    }

    public Observable<ObserverResponse> requestChildDetail(int childId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestChildDetail(ApiService.signD, childId, type);
    }

    public Observable<ObserverResponse> requestChildInfo(int childId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestChildInfo(ApiService.signD, childId, type);
    }

    /**
     * Parameterless change request with signD.
     */
    public Observable<ObserverResponse> requestChange() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestChange(ApiService.signD);
    }

    /**
     * Collection list by userId and type. requestCollectionByParams below signs a map instead.
     */
    public Observable<ObserverResponse> requestCollectionList(int userId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCollectionList(ApiService.signD, userId, type);
    }

    public Observable<ObserverResponse> requestCollectionByParams(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCollectionByParams(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Comment and mention detail for one id.
     */
    public Observable<ObserverResponse> requestCommentAndAt(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentAndAt(ApiService.signD, id);
    }

    /**
     * Arguments go out as podId, page, pageSize, commentId, with commentId last.
     */
    public Observable<ObserverResponse> requestCommentDetailPage(int podId, int page, int pageSize, int commentId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentDetailPage(ApiService.signD, podId, page, pageSize, commentId);
    }

    /**
     * Two-map form. params is digested, while params1 is sent.
     */
    public Observable<ObserverResponse> requestCommentDetailByMap(Map<String, Object> params, Map<String, Object> params1) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentDetailByMap(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params1);
    }

    /**
     * Replies for commentId, then page and pageSize.
     */
    public Observable<ObserverResponse> requestCommentReplies(int commentId, int page, int pageSize) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentReplies(ApiService.signD, commentId, page, pageSize);
    }

    /**
     * Comment count for one id, beside signD.
     */
    public Observable<ObserverResponse> requestCommentCount(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentCount(ApiService.signD, id);
    }

    /**
     * A String keyword, then page. Neither is signed.
     */
    public Observable<ObserverResponse> requestCommentByKeyword(String keyword, int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentByKeyword(ApiService.signD, keyword, page);
    }

    /**
     * Two-map form like requestCommentDetailByMap: params is digested, while params1 is sent.
     */
    public Observable<ObserverResponse> requestCommentByParams(Map<String, Object> params, Map<String, Object> params1) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentByParams(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params1);
    }

    /**
     * Single comment by id.
     */
    public Observable<ObserverResponse> requestCommentById(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommentById(ApiService.signD, id);
    }

    /**
     * categoryId, then mainId. requestEnergyPayCr below takes the same pair.
     */
    public Observable<ObserverResponse> requestCommonProblems(int categoryId, int mainId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestCommonProblems(ApiService.signD, categoryId, mainId);
    }

    public Observable<ObserverResponse> requestEnergyPayCr(int categoryId, int mainId) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestEnergyPayCr(ApiService.signD, categoryId, mainId);
    }

    /**
     * pageSize comes before page here, the reverse of most paged calls in this class. startTime
     * and endTime are passed as Strings without parsing.
     */
    public Observable<ObserverResponse> requestExamineList(int idNum, String startTime, String endTime, int pageSize, int page) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestExamineList(ApiService.signD, idNum, startTime, endTime, pageSize, page);
    }

    /**
     * The four exclusive list reads A to D are parameterless and differ only in the Api method
     * called.
     */
    public Observable<ObserverResponse> requestExclusiveDListA() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestExclusiveDListA(ApiService.signD);
    }

    public Observable<ObserverResponse> requestExclusiveDListB() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestExclusiveDListB(ApiService.signD);
    }

    public Observable<ObserverResponse> requestExclusiveDListC() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestExclusiveDListC(ApiService.signD);
    }

    public Observable<ObserverResponse> requestExclusiveDListD() {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestExclusiveDListD(ApiService.signD);
    }

    /**
     * The six dress requests (map, filter, query, tag, style, type) all sign and send the caller's
     * map unchanged.
     */
    public Observable<ObserverResponse> requestDressByMap(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestDressByMap(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> requestDressByFilter(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestDressByFilter(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> requestDressByQuery(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestDressByQuery(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> requestDressByTag(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestDressByTag(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> requestDressByStyle(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestDressByStyle(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> requestDressByType(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestDressByType(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Feedback content comes entirely from the signed map.
     */
    public Observable<ObserverResponse> requestFeedBack(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestFeedBack(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    /**
     * Focus and fans lists by userId and type. requestFansByParams signs a map instead.
     */
    public Observable<ObserverResponse> requestFocusList(int userId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestFocusList(ApiService.signD, userId, type);
    }

    public Observable<ObserverResponse> requestFansByParams(Map<String, Object> params) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestFansByParams(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params);
    }

    public Observable<ObserverResponse> requestFansList(int userId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestFansList(ApiService.signD, userId, type);
    }

    /**
     * Gold flow list by userId and type. requestGoldFlowDetail below takes one id.
     */
    public Observable<ObserverResponse> requestGoldFlowList(int userId, int type) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestGoldFlowList(ApiService.signD, userId, type);
    }

    public Observable<ObserverResponse> requestGoldFlowDetail(int id) {
        return mRepositoryManager
                .obtainRetrofitService(Api.class)
                .requestGoldFlowDetail(ApiService.signD, id);
    }
}
