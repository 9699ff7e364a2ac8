/*
 * A record that links one review action to an entry. It stores its own id, the operator id, the
 * entry id, a status and two int timestamps. It also holds the full entry as a nested ExamineBean
 * and the operator as an ExamineBean.UseBean. Every member is a plain getter or setter.
 */
package com.normedex.diy.mvp.ui.examine.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class ExaminesBean extends BaseBean {
    private int created_at;
    private int id;
    /**
     * The nested entry and journal_id are set independently, and nothing here checks that they
     * refer to the same entry.
     */
    private ExamineBean journal;
    private int journal_id;
    private int operate_id;
    private ExamineBean.UseBean operate_user;
    private int status;
    private int updated_at;

    public int getCreatedAt() {
        return created_at;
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

    public int getOperateId() {
        return operate_id;
    }

    public ExamineBean.UseBean getOperateUser() {
        return operate_user;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdatedAt() {
        return updated_at;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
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

    @Override
    public String toString() {
        // Includes the nested entry's full text but leaves out operate_user.
        return "ExaminesBean{" +
                "id=" + id +
                ", operate_id=" + operate_id +
                ", journal_id=" + journal_id +
                ", status=" + status +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", journal=" + journal +
                '}';
    }
}
