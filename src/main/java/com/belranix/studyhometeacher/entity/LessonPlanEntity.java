/*
 * Holds the base fields of one course: name, cover image, price, type, timing, group size, age
 * range, map position, address, notes, tags and a video url. Most fields sit behind a getter and
 * setter pair. The tags arrive as a list of CourseTagsEntity objects nested in the same reply. A
 * key absent from the reply leaves its field at the Java default: null for strings and lists, 0
 * for ints.
 */
package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * A course's base information as the edit and preview screens load it, parsed with fastjson.
 */
public class LessonPlanEntity {

    private String CourseName;
    private String FirstImg;
    /**
     * U-tickets per lesson.
     */
    private int Price;
    /**
     * The type is carried twice, as an id and as a display name, and nothing here keeps the two in
     * step: each setter changes only its own field.
     */
    private String CourseTypeId;
    private String CourseTypeName;
    private int Duration;
    private int ClassCount;
    /**
     * ChildMinCount and ChildMaxCount are stored independently, so any ordering between them is up
     * to the code that sets them.
     */
    private int ChildMinCount;
    private int ChildMaxCount;
    /**
     * MinAge and MaxAge form the age range as two whole numbers; both read 0 when absent, which
     * gives a range of 0 to 0.
     */
    private int MinAge;
    private int MaxAge;
    /**
     * Coordinates are strings, so they keep the reply's exact digits and need parsing before any
     * arithmetic.
     */
    private String Longitude;
    private String Latitude;
    /**
     * Province, city and area each come as an id and name pair, six fields in all, each set
     * independently of the others.
     */
    private String ProvinceId;
    private String ProvinceName;
    private String CityId;
    private String CityName;
    private String AreaId;
    private String AreaName;
    /**
     * Street, District and HouseNum are the free-text parts of the address beyond province, city
     * and area.
     */
    private String Street;
    private String District;
    private String HouseNum;
    private String Attention;
    /**
     * Stays null, not empty, if the reply has no CourseTags key, so a loop over it must handle
     * null.
     */
    private List<CourseTagsEntity> CourseTags;

    /**
     * Read directly, it has no accessor.
     */
    public String VideoUrl;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getFirstImg() {
        return FirstImg;
    }

    public void setFirstImg(String FirstImg) {
        this.FirstImg = FirstImg;
    }

    /**
     * Returned as an int, so a price carries no fractional part.
     */
    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public String getCourseTypeId() {
        return CourseTypeId;
    }

    public void setCourseTypeId(String CourseTypeId) {
        this.CourseTypeId = CourseTypeId;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public void setCourseTypeName(String CourseTypeName) {
        this.CourseTypeName = CourseTypeName;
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

    public int getChildMinCount() {
        return ChildMinCount;
    }

    public void setChildMinCount(int ChildMinCount) {
        this.ChildMinCount = ChildMinCount;
    }

    public int getChildMaxCount() {
        return ChildMaxCount;
    }

    public void setChildMaxCount(int ChildMaxCount) {
        this.ChildMaxCount = ChildMaxCount;
    }

    public int getMinAge() {
        return MinAge;
    }

    public void setMinAge(int MinAge) {
        this.MinAge = MinAge;
    }

    public int getMaxAge() {
        return MaxAge;
    }

    public void setMaxAge(int MaxAge) {
        this.MaxAge = MaxAge;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getHouseNum() {
        return HouseNum;
    }

    public void setHouseNum(String HouseNum) {
        this.HouseNum = HouseNum;
    }

    public String getAttention() {
        return Attention;
    }

    public void setAttention(String Attention) {
        this.Attention = Attention;
    }

    public List<CourseTagsEntity> getCourseTags() {
        return CourseTags;
    }

    public void setCourseTags(List<CourseTagsEntity> CourseTags) {
        this.CourseTags = CourseTags;
    }

    /**
     * Static, so an instance can be created without an enclosing LessonPlanEntity, which filling
     * the CourseTags list from a reply requires.
     */
    public static class CourseTagsEntity {

        private String TagId;
        private String TagName;
        /**
         * 1 is a system tag, any other value a tag the teacher made.
         */
        private int TagType;

        public String getTagId() {
            return TagId;
        }

        public void setTagId(String TagId) {
            this.TagId = TagId;
        }

        public String getTagName() {
            return TagName;
        }

        public void setTagName(String TagName) {
            this.TagName = TagName;
        }

        /**
         * Returns 0 when the reply had no TagType key, and 0 falls on the teacher-made side of the
         * field's rule.
         */
        public int getTagType() {
            return TagType;
        }

        public void setTagType(int TagType) {
            this.TagType = TagType;
        }
    }
}
