/*
 * Holds one record linking an operator to a journal: int identifiers, counters and status codes,
 * the operator as a nested user object, and the whole journal as an ExamineBean. Getters and
 * setters pass values through unchanged. toString renders every field, including both nested
 * objects.
 */
package com.normedex.diy.mvp.ui.referrals.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;

public class ReferralsBean extends BaseBean
{
    private int id;
    private int operate_id;
    private int journal_id;
    private int days;
    private int status;
    private int created_at;
    private int updated_at;
    /**
     * Operator details kept next to operate_id. Nothing here keeps the two consistent, so either
     * can be set without the other.
     */
    private ExamineBean.UseBean operate_user;
    private int contribution_status;
    private int journal_recommend_count;
    /**
     * The whole journal object kept next to journal_id. Like operate_user, it is null until set.
     */
    private ExamineBean journal;

    public int getContributionStatus() {
        return contribution_status;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getDays() {
        return days;
    }

    public int getId() {
        return id;
    }

    public ExamineBean getJournal() {
        return journal;
    }

    public int getJournalId() {
        return journal_id;
    }

    public int getJournalRecommendCount() {
        return journal_recommend_count;
    }

    public int getOperateId() {
        return operate_id;
    }

    public ExamineBean.UseBean getOperateUser()
    {
        return operate_user;
    }

    public int getStatus()
    {
        return status;
    }

    public int getUpdatedAt()
    {
        return updated_at;
    }

    public void setContributionStatus(int contribution_status) {
        this.contribution_status = contribution_status;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJournal(ExamineBean journal) {
        this.journal = journal;
    }

    public void setJournalId(int journal_id) {
        this.journal_id = journal_id;
    }

    /**
     * Concatenates all eleven fields in declaration order. Each nested object goes through string
     * conversion, which prints "null" when it is unset instead of throwing, so this works on a
     * partly filled bean.
     */
    @Override
    public String toString()
    {
        return "ReferralsBean{"
                + "id=" + id
                + ", operate_id=" + operate_id
                + ", journal_id=" + journal_id
                + ", days=" + days
                + ", status=" + status
                + ", created_at=" + created_at
                + ", updated_at=" + updated_at
                + ", operate_user=" + operate_user
                + ", contribution_status=" + contribution_status
                + ", journal_recommend_count=" + journal_recommend_count
                + ", journal=" + journal
                + '}';
    }

    /**
     * Like the other setters, these store any int as given, so negative counts or days are
     * accepted without complaint.
     */
    public void setJournalRecommendCount(int journal_recommend_count) {
        this.journal_recommend_count = journal_recommend_count;
    }

    public void setOperateId(int operate_id) {
        this.operate_id = operate_id;
    }

    public void setOperateUser(ExamineBean.UseBean operate_user) {
        this.operate_user = operate_user;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatedAt(int updated_at) {
        this.updated_at = updated_at;
    }




}
