/*
 * Holds one reply page: a success flag, a Message and a list of orders. Each order carries course,
 * class, parent, time, status, reason and the children signed up. Every field has only a getter
 * and no setter.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

/**
 * A page of sign-up orders to review (type 1) or reviewed (type 2). Data must be a JSON array.
 */
public class AuditListData {

    private boolean IsSuccess;
    private String Message;
    private List<DataEntity> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public static class DataEntity {
        private String OrderId;
        private String CourseName;
        private String FrequencyName;
        private String ParentName;
        private String Mobile;
        private String OrderTime;
        /**
         * 2 等待确认, 4 进行中, 5 审核未通过, 10 超时未审核, 16 已完成.
         */
        private int OrderStatus;
        /**
         * The refusal reason, empty otherwise.
         */
        private String Reason;
        private List<ChildrensEntity> Childrens;

        public String getOrderId() {
            return OrderId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public String getFrequencyName() {
            return FrequencyName;
        }

        public String getParentName() {
            return ParentName;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        /**
         * Returns 0 when the reply had no OrderStatus key, a value outside the listed codes, so a
         * comparison against any of those codes fails.
         */
        public int getOrderStatus() {
            return OrderStatus;
        }

        public String getReason() {
            return Reason;
        }

        /**
         * Null, not empty, when the order has no Childrens key.
         */
        public List<ChildrensEntity> getChildrens() {
            return Childrens;
        }
    }
}
