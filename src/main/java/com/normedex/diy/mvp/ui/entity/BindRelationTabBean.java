/*
 * Describes one relation tab: its id, name, logo and price, several integer counts (bind_num, num,
 * purchase_num, unlock_num, use_num), and a list of UserListBean entries. Each UserListBean
 * carries a user's identity and relation data plus a local isAdd flag. Its constructors can build
 * partial entries from just a type, a type and price, or the flag. Its getDisplayName picks
 * between a fixed placeholder, nickname and remark_name by consulting UserPrefs.getUserId().
 */
package com.normedex.diy.mvp.ui.entity;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.StringUtils;

import java.util.List;

public class BindRelationTabBean extends BaseBean {

    private int bind_num;
    private int id;
    private String logo;
    private String name;
    private int num;
    /**
     * price is a String here and in UserListBean, and no arithmetic is done on it in this class.
     */
    private String price;
    private int purchase_num;
    private int unlock_num;
    private int use_num;

    public int getBind_num() {
        return bind_num;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public int getPurchase_num() {
        return purchase_num;
    }

    public int getUnlock_num() {
        return unlock_num;
    }

    public String getName() {
        return name;
    }

    public int getUse_num() {
        return use_num;
    }

    /**
     * Returns the stored list itself, which is null until setUser_list runs. The field is declared
     * below its accessors.
     */
    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setBind_num(int bind_num) {
        this.bind_num = bind_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase_num(int purchase_num) {
        this.purchase_num = purchase_num;
    }

    public void setUnlock_num(int unlock_num) {
        this.unlock_num = unlock_num;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    private List<UserListBean> user_list;

    /**
     * A static nested bean, so it cannot reach the enclosing tab's fields and can be created on
     * its own.
     */
    public static class UserListBean extends BaseBean {
        private String avatar;
        private String avatar_pendant;
        private int id_num;
        private String logo;
        private String name;
        private String nickname;
        private String price;
        private int record;
        private int relation_id;
        private String remark_name;
        private int relation_status;
        /**
         * updated_at is an int here, unlike the String field of the same name in
         * BindRelationMessageBean.
         */
        private int updated_at;
        private int user;
        private String user_sign;
        private int type;

        /**
         * A local flag that only setAdd or the boolean constructor changes. It defaults to false.
         */
        private boolean isAdd;

        /**
         * An explicit no-arg constructor is needed because other constructors are declared.
         * Without it, new UserListBean() would not compile.
         */
        public UserListBean() {
        }

        public void setRelation_status(int relation_status) {
            this.relation_status = relation_status;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser(int user) {
            this.user = user;
        }

        public void setUser_sign(String user_sign) {
            this.user_sign = user_sign;
        }

        public String getAvatar_pendant() {
            return avatar_pendant;
        }

        public int getId_num() {
            return id_num;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * Follows the same order as BaseUserBean.getDisplayName. An id_num of 0 gives the
         * placeholder, an empty remark gives nickname, an id equal to UserPrefs.getUserId() gives
         * nickname, and otherwise remark_name is returned. For example, id_num 9 with remark R and
         * a UserPrefs id of 9 gives the nickname.
         */
        public String getDisplayName() {
            if(id_num==0){
                return "用户已注销";
            }
            if (StringUtils.isEmpty(getRemark_name())) {
                return nickname;
            } else if (id_num==UserPrefs.getUserId()) {
                return nickname;

            } else {
                return getRemark_name();
            }
        }

        public String getPrice() {
            return price;
        }

        public int getRecord() {
            return record;
        }

        public int getRelation_id() {
            return relation_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getRelation_status() {
            return relation_status;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public int getUser() {
            return user;
        }

        public String getUser_sign() {
            return user_sign;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatar_pendant(String avatar_pendant) {
            this.avatar_pendant = avatar_pendant;
        }

        public void setId_num(int id_num) {
            this.id_num = id_num;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRecord(int record) {
            this.record = record;
        }

        public void setRelation_id(int relation_id) {
            this.relation_id = relation_id;
        }

        /**
         * Sets only type, and every other field keeps its default of zero, null or false.
         */
        public UserListBean(int type) {
            this.type = type;
        }

        /**
         * Sets only isAdd. Because id_num stays 0, getDisplayName on such an entry returns the
         * placeholder.
         */
        public UserListBean(boolean add) {
            isAdd = add;
        }

        /**
         * Sets type and price only. id_num stays 0, so getDisplayName on this entry also returns
         * the placeholder.
         */
        public UserListBean(int type, String price) {
            this.price = price;
            this.type = type;
        }


    }
}
