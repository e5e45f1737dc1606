/*
 * Holds the teacher's home dashboard as parsed from the server. It carries profile text, three
 * scores kept as strings, an experience value, three counts of unhandled items, the customer list
 * and three latest items, two of which may be null. Each nested type mirrors one JSON object.
 * CityName is the only public field, and everything else is read through getters. Readers must
 * check LatestFrequency and LatestCourse for null before using them.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

/**
 * Home dashboard payload, parsed as MsgData<TeacherHomeData>. MyCustomers must be a JSON array,
 * and each customer's HeadPhoto a string (empty when there is none).
 */
public class TeacherHomeData {

    private String Id;
    private String HeadPhoto;
    private String TeacherName;
    private String JobTitle;
    private String Summary;
    /**
     * The scores are strings, so a reader has to parse them before comparing or doing any
     * arithmetic.
     */
    private String ProfessionScore;
    private String InteractiveScore;
    private String AffinityScore;
    /**
     * Read directly, it has no accessor.
     */
    public String CityName;
    /**
     * ExperienceValue and the three counts below are ints, so one left unset by the response stays
     * at 0 rather than null.
     */
    private int ExperienceValue;
    private int NoReadCommentCount;
    private int NoReadMessageCount;
    private int NoDealCertifyCount;
    /**
     * Each customer has HeadPhoto and WeChatHeadPhoto as two separate strings; neither is derived
     * from the other here.
     */
    private List<MyCustomersEntity> MyCustomers;
    /**
     * Null when no session is planned.
     */
    private LatestFrequencyEntity LatestFrequency;
    /**
     * Null when no course was published yet.
     */
    private LatestCourseEntity LatestCourse;
    /**
     * Nothing here gives LatestUZone a default, so it holds null unless the response filled it.
     */
    private LatestUZoneEntity LatestUZone;

    public String getId() {
        return Id;
    }

    public String getHeadPhoto() {
        return HeadPhoto;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public String getSummary() {
        return Summary;
    }

    public String getProfessionScore() {
        return ProfessionScore;
    }

    public String getInteractiveScore() {
        return InteractiveScore;
    }

    public String getAffinityScore() {
        return AffinityScore;
    }

    public int getExperienceValue() {
        return ExperienceValue;
    }

    public int getNoReadCommentCount() {
        return NoReadCommentCount;
    }

    public int getNoReadMessageCount() {
        return NoReadMessageCount;
    }

    public int getNoDealCertifyCount() {
        return NoDealCertifyCount;
    }

    public List<MyCustomersEntity> getMyCustomers() {
        return MyCustomers;
    }

    public LatestFrequencyEntity getLatestFrequency() {
        return LatestFrequency;
    }

    public LatestCourseEntity getLatestCourse() {
        return LatestCourse;
    }

    public LatestUZoneEntity getLatestUZone() {
        return LatestUZone;
    }

    public static class MyCustomersEntity {
        private String Id;
        private String UserName;
        private String HeadPhoto;
        private String WeChatHeadPhoto;

        public String getId() {
            return Id;
        }

        public String getUserName() {
            return UserName;
        }

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public String getWeChatHeadPhoto() {
            return WeChatHeadPhoto;
        }
    }

    /**
     * The next session of any class.
     */
    public static class LatestFrequencyEntity {
        private String FrequencyDetailId;
        private String CourseName;
        private String LatestStartTime;
        /**
         * BuyCount and ChildMaxCount are two independent ints; nothing in this class relates or
         * limits one by the other.
         */
        private int BuyCount;
        private int ChildMaxCount;

        public String getFrequencyDetailId() {
            return FrequencyDetailId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public String getLatestStartTime() {
            return LatestStartTime;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public int getChildMaxCount() {
            return ChildMaxCount;
        }
    }

    public static class LatestCourseEntity {
        private String Id;
        private String CourseName;
        private String FirstImg;
        /**
         * 1 预热, 2 报名.
         */
        private int CourseStatus;
        /**
         * The getters are named isIsDropIn and isIsCertify because the field names already begin
         * with Is.
         */
        private boolean IsDropIn;
        private boolean IsCertify;

        public String getId() {
            return Id;
        }

        public String getCourseName() {
            return CourseName;
        }

        public String getFirstImg() {
            return FirstImg;
        }

        public int getCourseStatus() {
            return CourseStatus;
        }

        public boolean isIsDropIn() {
            return IsDropIn;
        }

        public boolean isIsCertify() {
            return IsCertify;
        }
    }

    /**
     * The latest moment the teacher posted.
     */
    public static class LatestUZoneEntity {
        private String Info;
        private String CreateTime;

        public String getInfo() {
            return Info;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
