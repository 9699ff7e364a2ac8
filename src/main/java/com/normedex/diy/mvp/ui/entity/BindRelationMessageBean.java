/*
 * A mutable bean for one relation message. It holds user identity fields (user, id_num, nickname,
 * avatar, avatar_pendant, user_sign), the content, the integer codes msg_type and msg_status, and
 * record, relation_id and the created_at and updated_at values kept as Strings. It extends no base
 * class and has no getDisplayName, so nickname is returned exactly as stored.
 */
package com.normedex.diy.mvp.ui.entity;

public class BindRelationMessageBean {

    private String avatar;
    private String avatar_pendant;
    private String content;
    /**
     * created_at and updated_at are Strings here, while BindRelationTabBean.UserListBean keeps
     * updated_at as an int. Values cannot move between the two without conversion.
     */
    private String created_at;
    private int id_num;
    /**
     * msg_status and msg_type are raw codes with no helper decoding them, and both read zero until
     * set.
     */
    private int msg_status;
    private int msg_type;
    private String nickname;
    private int record;
    private int relation_id;
    private String updated_at;
    /**
     * user and id_num are separate ints, and both are zero until their setters run.
     */
    private int user;
    private String user_sign;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_pendant() {
        return avatar_pendant;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId_num() {
        return id_num;
    }

    public int getMsg_status() {
        return msg_status;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRecord() {
        return record;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser() {
        return user;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_pendant(String avatar_pendant) {
        this.avatar_pendant = avatar_pendant;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId_num(int id_num) {
        this.id_num = id_num;
    }

    public void setMsg_status(int msg_status) {
        this.msg_status = msg_status;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }
}
