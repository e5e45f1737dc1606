/*
 * Reply listing ticket records, with its own IsSuccess flag and a list of DataEntity. Each record
 * carries an id, a record type code, a title, a ticket count, an order id, a withdrawal number and
 * status, and a creation time. The field names match the JSON keys.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class UTicketListData {

    private boolean IsSuccess;

    /**
     * Null when the reply has no Data key; the list keeps the order the reply sends.
     */
    private List<DataEntity> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * One ticket record in the list; it holds data only.
     */
    public static class DataEntity {
        private String Id;
        /**
         * RecordType and WithdrawStatus are raw ints from the reply. No constants or mapping for
         * their values are defined here, and 0 also results when a key is missing.
         */
        private int RecordType;
        private String Title;
        /**
         * An int, so it reads as 0 when absent; no sign convention is applied here.
         */
        private int TicketCount;
        /**
         * OrderId and WithdrawNum are separate strings, and either may be null when the reply
         * omits it.
         */
        private String OrderId;
        private String WithdrawNum;
        private int WithdrawStatus;
        /**
         * Kept as the string the reply sends; nothing here parses it.
         */
        private String CreateTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public int getRecordType() {
            return RecordType;
        }

        public void setRecordType(int RecordType) {
            this.RecordType = RecordType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getTicketCount() {
            return TicketCount;
        }

        public void setTicketCount(int TicketCount) {
            this.TicketCount = TicketCount;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public String getWithdrawNum() {
            return WithdrawNum;
        }

        public void setWithdrawNum(String WithdrawNum) {
            this.WithdrawNum = WithdrawNum;
        }

        public int getWithdrawStatus() {
            return WithdrawStatus;
        }

        public void setWithdrawStatus(int WithdrawStatus) {
            this.WithdrawStatus = WithdrawStatus;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
