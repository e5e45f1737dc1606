/*
 * Holds one parent's profile, the children under that parent and, under each child, course counts
 * per type, so the reply nests three levels. Each level is a static nested class, so it can be
 * created on its own while its list is filled. Every field is reached through a getter and setter
 * pair. An absent key leaves null or 0.
 */
package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * A parent with the children, parsed with fastjson.
 */
public class ParentsDetailEntity {

    private String ParentId;
    private String ParentName;
    /**
     * HeadPhoto and WeChatHeadPhoto are separate fields; nothing here picks one over the other.
     */
    private String HeadPhoto;
    private String WeChatHeadPhoto;
    private String LearnIntention;
    private String Mobile;
    /**
     * A whole number; it reads 0 both when the reply gives 0 and when the key is missing.
     */
    private int CourseBuyCount;
    /**
     * Null rather than empty when the reply has no Children key.
     */
    private List<ChildrenEntity> Children;

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String ParentName) {
        this.ParentName = ParentName;
    }

    public String getHeadPhoto() {
        return HeadPhoto;
    }

    public void setHeadPhoto(String HeadPhoto) {
        this.HeadPhoto = HeadPhoto;
    }

    public String getWeChatHeadPhoto() {
        return WeChatHeadPhoto;
    }

    public void setWeChatHeadPhoto(String WeChatHeadPhoto) {
        this.WeChatHeadPhoto = WeChatHeadPhoto;
    }

    public String getLearnIntention() {
        return LearnIntention;
    }

    public void setLearnIntention(String LearnIntention) {
        this.LearnIntention = LearnIntention;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getCourseBuyCount() {
        return CourseBuyCount;
    }

    public void setCourseBuyCount(int CourseBuyCount) {
        this.CourseBuyCount = CourseBuyCount;
    }

    public List<ChildrenEntity> getChildren() {
        return Children;
    }

    public void setChildren(List<ChildrenEntity> Children) {
        this.Children = Children;
    }

    /**
     * Each child carries its own HeadPhoto, separate from the parent's, and its own CourseInfo
     * list.
     */
    public static class ChildrenEntity {

        private String Id;
        private String Name;
        private String NickName;
        /**
         * 0 is a boy.
         */
        private int Gender;
        private int Age;
        private String Description;
        private String HeadPhoto;
        private List<CourseInfoEntity> CourseInfo;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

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
         * Returns 0, which the field's rule reads as a boy, also when the reply had no Gender key,
         * so a missing value cannot be told apart from a boy here.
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

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public void setHeadPhoto(String HeadPhoto) {
            this.HeadPhoto = HeadPhoto;
        }

        public List<CourseInfoEntity> getCourseInfo() {
            return CourseInfo;
        }

        public void setCourseInfo(List<CourseInfoEntity> CourseInfo) {
            this.CourseInfo = CourseInfo;
        }

        /**
         * Pairs a type id with a course count; for example TypeId "a" with CourseCount 2 is one
         * entry, and a second type needs a second entry in the list.
         */
        public static class CourseInfoEntity {

            private String TypeId;
            private int CourseCount;

            public String getTypeId() {
                return TypeId;
            }

            public void setTypeId(String TypeId) {
                this.TypeId = TypeId;
            }

            public int getCourseCount() {
                return CourseCount;
            }

            public void setCourseCount(int CourseCount) {
                this.CourseCount = CourseCount;
            }
        }
    }
}
