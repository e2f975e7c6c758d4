/*
 * Gson bean for one page of deduction records. Each record says who sent the message, when it was
 * sent and when it was answered, the amount taken and the balance after it. All values stay the
 * server's strings, so callers parse times and amounts themselves.
 */
package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * One page of property/debit: the deductions for answering late (Gson bean).
 */
public class MessageDebitRecords {
    /**
     * Null, not empty, when the answer has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String fromUid;
        private String fromName;
        private String fromTime;
        private String replyTime;
        private String afterBalance;
        private String debitMoney;

        public String getFromUid() {
            return fromUid;
        }

        public String getFromName() {
            return fromName;
        }

        public String getFromTime() {
            return fromTime;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getAfterBalance() {
            return afterBalance;
        }

        public String getDebitMoney() {
            return debitMoney;
        }
    }
}
