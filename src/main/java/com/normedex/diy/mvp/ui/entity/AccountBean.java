/*
 * A mutable bean holding three integer counts, days, follow_number and journal_number, each
 * reading zero until its setter runs.
 */
package com.normedex.diy.mvp.ui.entity;

public class AccountBean extends BaseBean {
    private int days;
    private int follow_number;
    private int journal_number;

    public int getDays() {
        return days;
    }

    public int getFollow_number() {
        return follow_number;
    }

    public int getJournal_number() {
        return journal_number;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setFollow_number(int follow_number) {
        this.follow_number = follow_number;
    }

    public void setJournal_number(int journal_number) {
        this.journal_number = journal_number;
    }

    /**
     * Prints all three counts on one line. For example, days 3, follows 10 and journals 2 give
     * AccountBean{days=3, follow_number=10, journal_number=2}.
     */
    @Override
    public String toString() {
        return "AccountBean{" +
                "days=" + days +
                ", follow_number=" + follow_number +
                ", journal_number=" + journal_number +
                '}';
    }
}
