/*
 * Holds course-wide settings, two flags each paired with a count and, for IsDropIn, a DropInRange
 * string, followed by the list of classes as CourseFrequencysEntity; each class has its id, name,
 * first start time and four counts, and the accessors only read or write fields.
 */
package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * A course's class settings and classes, parsed with fastjson.
 */
public class DoorCourseSecondEnity {

    /**
     * The flags and counts are independent fields: nothing here sets DropInBuyCount to 0 when
     * IsDropIn is false, or FreeBuyCount when IsFreeBuy is false; both keep whatever the data
     * held.
     */
    private boolean IsDropIn;
    /**
     * DropInRange is kept as text, not split into numbers.
     */
    private String DropInRange;
    private int DropInBuyCount;
    private boolean IsFreeBuy;
    private int FreeBuyCount;
    /**
     * Null when the data held no class list; the getter returns the stored list itself.
     */
    private List<CourseFrequencysEntity> CourseFrequencys;

    public boolean isIsDropIn() {
        return IsDropIn;
    }

    public void setIsDropIn(boolean IsDropIn) {
        this.IsDropIn = IsDropIn;
    }

    public String getDropInRange() {
        return DropInRange;
    }

    public void setDropInRange(String DropInRange) {
        this.DropInRange = DropInRange;
    }

    public int getDropInBuyCount() {
        return DropInBuyCount;
    }

    public void setDropInBuyCount(int DropInBuyCount) {
        this.DropInBuyCount = DropInBuyCount;
    }

    public boolean isIsFreeBuy() {
        return IsFreeBuy;
    }

    public void setIsFreeBuy(boolean IsFreeBuy) {
        this.IsFreeBuy = IsFreeBuy;
    }

    public int getFreeBuyCount() {
        return FreeBuyCount;
    }

    public void setFreeBuyCount(int FreeBuyCount) {
        this.FreeBuyCount = FreeBuyCount;
    }

    public List<CourseFrequencysEntity> getCourseFrequencys() {
        return CourseFrequencys;
    }

    public void setCourseFrequencys(List<CourseFrequencysEntity> CourseFrequencys) {
        this.CourseFrequencys = CourseFrequencys;
    }

    /**
     * One class of the course.
     */
    public static class CourseFrequencysEntity {

        private String FrequencyId;
        private String FrequencyName;
        /**
         * FirstStartTime is the text from the data; nothing here parses it.
         */
        private String FirstStartTime;
        /**
         * ClassCount with CompletedClassCount, and AllCount with BuyCount, are pairs of plain ints
         * with nothing comparing one to the other; a missing value reads as 0.
         */
        private int ClassCount;
        private int CompletedClassCount;
        private int AllCount;
        private int BuyCount;

        public String getFrequencyId() {
            return FrequencyId;
        }

        public void setFrequencyId(String FrequencyId) {
            this.FrequencyId = FrequencyId;
        }

        public String getFrequencyName() {
            return FrequencyName;
        }

        public void setFrequencyName(String FrequencyName) {
            this.FrequencyName = FrequencyName;
        }

        public String getFirstStartTime() {
            return FirstStartTime;
        }

        public void setFirstStartTime(String FirstStartTime) {
            this.FirstStartTime = FirstStartTime;
        }

        public int getClassCount() {
            return ClassCount;
        }

        public void setClassCount(int ClassCount) {
            this.ClassCount = ClassCount;
        }

        public int getCompletedClassCount() {
            return CompletedClassCount;
        }

        public void setCompletedClassCount(int CompletedClassCount) {
            this.CompletedClassCount = CompletedClassCount;
        }

        public int getAllCount() {
            return AllCount;
        }

        public void setAllCount(int AllCount) {
            this.AllCount = AllCount;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int BuyCount) {
            this.BuyCount = BuyCount;
        }
    }
}
