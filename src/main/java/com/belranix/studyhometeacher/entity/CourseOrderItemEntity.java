/*
 * Carries one order: its id, course and class name, how many lessons it has and how many are done,
 * the parent's name and mobile, when it was ordered, a status code, and the children it covers as
 * ChildrensEntity; every accessor only reads or writes its field.
 */
package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * One sign-up order of a course, parsed with fastjson.
 */
public class CourseOrderItemEntity {

    private String OrderId;
    private String CourseName;
    private String FrequencyName;
    /**
     * CourseCount and CompleteCount are separate ints with nothing comparing them, so progress
     * such as 3 of 10 is shown from the two values as given; each reads 0 when absent from the
     * data.
     */
    private int CourseCount;
    private int CompleteCount;
    private String ParentName;
    private String Mobile;
    /**
     * OrderTime stays the text the data holds; nothing here parses it into a date.
     */
    private String OrderTime;
    /**
     * 2 等待确认, 4 进行中, 5 审核未通过, 10 超时未审核, 16 已完成.
     */
    private int OrderStatus;
    /**
     * One order may list several children; the list is null, not empty, when the field was absent.
     */
    private List<ChildrensEntity> Childrens;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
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

    public int getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(int CourseCount) {
        this.CourseCount = CourseCount;
    }

    public int getCompleteCount() {
        return CompleteCount;
    }

    public void setCompleteCount(int CompleteCount) {
        this.CompleteCount = CompleteCount;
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

    /**
     * Returns the raw code, so a value outside the listed codes, or 0 when the status is missing,
     * is left to the caller.
     */
    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public List<ChildrensEntity> getChildrens() {
        return Childrens;
    }

    public void setChildrens(List<ChildrensEntity> Childrens) {
        this.Childrens = Childrens;
    }

    public static class ChildrensEntity {

        private String Name;
        private String NickName;
        /**
         * 1 is a boy.
         */
        private int Gender;
        /**
         * Age is a plain int, 0 when the data has none.
         */
        private int Age;
        private String HeadPhoto;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        /**
         * Returns the raw code; only 1 has a stated meaning, so any other value, including 0 when
         * the data has none, is left to the caller.
         */
        public int getGender() {
            return Gender;
        }

        public void setGender(int Gender) {
            this.Gender = Gender;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public void setHeadPhoto(String HeadPhoto) {
            this.HeadPhoto = HeadPhoto;
        }
    }
}
