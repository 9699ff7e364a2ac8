/*
 * Holds a year-end summary as a small tree of data objects: a root with five sections (user,
 * journal, relation, follow, charm), each a nested static class, and the journal section holding
 * one more nested recommendation object. Every class extends BaseBean and has private fields whose
 * getters and setters read and write them directly, with no checks or conversion. A section
 * reference stays null until its setter runs, so readers such as ShareYERPopup check each one
 * before use. toString renders the whole tree by concatenating each child's own toString, and a
 * null section prints as "null".
 */
package com.normedex.diy.mvp.ui.YearEndReview.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * Root of the tree; it does no work itself and only links the five sections.
 */
public class YearEndRBean extends BaseBean {

    /**
     * Each section field starts as null and its getter returns it unchanged, so every caller must
     * handle a missing section.
     */
    private UserBean user;
    private JournalBean journal;
    private RelationBean relation;
    private FollowBean follow;
    private CharmBean charm;

    public UserBean getUser() {
        return user;
    }

    public JournalBean getJournal() {
        return journal;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public FollowBean getFollow() {
        return follow;
    }

    public CharmBean getCharm() {
        return charm;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setJournal(JournalBean journal) {
        this.journal = journal;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    public void setFollow(FollowBean follow) {
        this.follow = follow;
    }

    public void setCharm(CharmBean charm) {
        this.charm = charm;
    }

    @Override
    public String toString() {
        // Concatenation calls each section's toString, so nested output is inlined, e.g. a user
        // with nickname "a" and days 3 prints as "YearEndRBean{user={nickname='a', reg_time=0,
        // days=3}, journal=null, ...}".
        return "YearEndRBean{" +
                "user=" + user +
                ", journal=" + journal +
                ", relation=" + relation +
                ", follow=" + follow +
                ", charm=" + charm +
                '}';
    }

    /**
     * The two int fields default to 0 when never set, so a missing count reads as 0 rather than
     * null; ShareYERPopup shows only getDays from this section.
     */
    public static class UserBean extends BaseBean {

        private String nickname;
        /**
         * The accessors are named getRegTime and setRegTime while the field keeps its underscore
         * name, and toString prints it as reg_time.
         */
        private int reg_time;
        private int days;

        public String getNickname() {
            return nickname;
        }

        public int getRegTime() {
            return reg_time;
        }

        public int getDays() {
            return days;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRegTime(int reg_time) {
            this.reg_time = reg_time;
        }

        public void setDays(int days) {
            this.days = days;
        }

        @Override
        public String toString() {
            // Unlike the root and RelationBean, this prints bare braces with no class name, so
            // inside the root's output it appears only as "user={...}".
            return "{" +
                    "nickname='" + nickname + '\'' +
                    ", reg_time=" + reg_time +
                    ", days=" + days +
                    '}';
        }
    }

    /**
     * ShareYERPopup reads getAgreeCount and getNumber from this section and shows them on two
     * separate lines of the card.
     */
    public static class JournalBean extends BaseBean {

        private int number;
        private int agree_count;
        private String most_agree_name;
        private int agree;
        /**
         * Null until setRecommend runs; toString then prints "recommend=null".
         */
        private RecommendBean recommend;

        public int getNumber() {
            return number;
        }

        public int getAgreeCount() {
            return agree_count;
        }

        public String getMostAgreeName() {
            return most_agree_name;
        }

        public int getAgree() {
            return agree;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setAgreeCount(int agree_count) {
            this.agree_count = agree_count;
        }

        public void setMostAgreeName(String most_agree_name) {
            this.most_agree_name = most_agree_name;
        }

        public void setAgree(int agree) {
            this.agree = agree;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        @Override
        public String toString() {
            // The nested RecommendBean keeps its own "RecommendBean{" prefix, giving output like
            // "{number=2, agree_count=5, most_agree_name='x', agree=1,
            // recommend=RecommendBean{name='y', recommend_time=0, recommend_count=1}}".
            return "{" +
                    "number=" + number +
                    ", agree_count=" + agree_count +
                    ", most_agree_name='" + most_agree_name + '\'' +
                    ", agree=" + agree +
                    ", recommend=" + recommend +
                    '}';
        }

        /**
         * Reached only through a JournalBean, as YearEndRBean.JournalBean.RecommendBean; its int
         * fields default to 0 when unset.
         */
        public static class RecommendBean extends BaseBean {

            private String name;
            private int recommend_time;
            private int recommend_count;

            public String getName() {
                return name;
            }

            public int getRecommendTime() {
                return recommend_time;
            }

            public int getRecommendCount() {
                return recommend_count;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRecommendTime(int recommend_time) {
                this.recommend_time = recommend_time;
            }

            public void setRecommendCount(int recommend_count) {
                this.recommend_count = recommend_count;
            }

            @Override
            public String toString() {
                return "RecommendBean{" +
                        "name='" + name + '\'' +
                        ", recommend_time=" + recommend_time +
                        ", recommend_count=" + recommend_count +
                        '}';
            }
        }
    }

    /**
     * ShareYERPopup shows only getNumber from this section; toString here carries the
     * "RelationBean{" prefix, unlike the user, follow and charm sections.
     */
    public static class RelationBean extends BaseBean {

        private int number;
        private String name;
        private String nickname;
        private int days;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getDays() {
            return days;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setDays(int days) {
            this.days = days;
        }

        @Override
        public String toString() {
            return "RelationBean{" +
                    "number=" + number +
                    ", name='" + name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", days=" + days +
                    '}';
        }
    }

    /**
     * ShareYERPopup shows getFollowNumber from this section; a missing value reads as 0.
     */
    public static class FollowBean  extends BaseBean{

        private String nickname;
        private int follow_number;

        public String getNickname() {
            return nickname;
        }

        public int getFollowNumber() {
            return follow_number;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFollowNumber(int follow_number) {
            this.follow_number = follow_number;
        }

        @Override
        public String toString() {
            return "{" +
                    "nickname='" + nickname + '\'' +
                    ", follow_number=" + follow_number +
                    '}';
        }
    }

    /**
     * ShareYERPopup shows getCharmCount from this section; the other two fields are only reachable
     * through their getters and toString.
     */
    public static class CharmBean  extends BaseBean{

        private int charm_count;
        private String nickname;
        private int give_charm;

        public int getCharmCount() {
            return charm_count;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGiveCharm() {
            return give_charm;
        }

        public void setCharmCount(int charm_count) {
            this.charm_count = charm_count;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setGiveCharm(int give_charm) {
            this.give_charm = give_charm;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so an unset nickname prints as
            // nickname='null' rather than being left out.
            return "{" +
                    "charm_count=" + charm_count +
                    ", nickname='" + nickname + '\'' +
                    ", give_charm=" + give_charm +
                    '}';
        }
    }
}
