/*
 * Reply for one ticket record's details, with its own IsSuccess flag and a single DataEntity. The
 * entity holds course and frequency names, the parent's name and mobile, several times as strings,
 * int counts and price, and the children list. Names match the JSON keys, so no annotations are
 * used.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class UTicketDetailsData {

    private boolean IsSuccess;
    private DataEntity Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Data is a single object here, not a list; it is null when the reply omits it.
     */
    public static class DataEntity {

        private String CourseName;
        private String FrequencyName;
        private String ParentName;
        private String Mobile;
        /**
         * OrderTime, CertifyTime, StartTime and ScanCodeTime are kept as the strings the reply
         * sends; nothing here parses or compares them.
         */
        private String OrderTime;
        private String CertifyTime;
        /**
         * Duration, ClassCount, Sort, TicketCount and OrderPrice are ints, so each reads as 0 when
         * missing, and 0 cannot be told apart from an absent key.
         */
        private int Duration;
        private int ClassCount;
        private int Sort;
        private String StartTime;
        private String ScanCodeTime;
        private int TicketCount;
        /**
         * An int, so it holds whole numbers only; no unit is defined in this class.
         */
        private int OrderPrice;
        /**
         * Read from the key Children, while ScannerOkInfo reads the same ChildrensEntity type from
         * Childrens. Renaming either field changes which key fills it.
         */
        private List<ChildrensEntity> Children;

        public List<ChildrensEntity> getChildren() {
            return Children;
        }

        public void setChildren(List<ChildrensEntity> Children) {
            this.Children = Children;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public String getFrequencyName() {
            return FrequencyName;
        }

        public void setFrequencyName(String FrequencyName) {
            this.FrequencyName = FrequencyName;
        }

        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String ParentName) {
            this.ParentName = ParentName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }

        public String getCertifyTime() {
            return CertifyTime;
        }

        public void setCertifyTime(String CertifyTime) {
            this.CertifyTime = CertifyTime;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public int getClassCount() {
            return ClassCount;
        }

        public void setClassCount(int ClassCount) {
            this.ClassCount = ClassCount;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getScanCodeTime() {
            return ScanCodeTime;
        }

        public void setScanCodeTime(String ScanCodeTime) {
            this.ScanCodeTime = ScanCodeTime;
        }

        public int getTicketCount() {
            return TicketCount;
        }

        public void setTicketCount(int TicketCount) {
            this.TicketCount = TicketCount;
        }

        public int getOrderPrice() {
            return OrderPrice;
        }

        public void setOrderPrice(int OrderPrice) {
            this.OrderPrice = OrderPrice;
        }
    }
}
