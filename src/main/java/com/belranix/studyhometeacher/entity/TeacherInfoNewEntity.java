/*
 * Nests the teacher's head photo and name inside Data, next to the reply's IsSuccess flag.
 */
package com.belranix.studyhometeacher.entity;

/**
 * The teacher's name and photo, with the reply envelope, parsed with fastjson.
 */
public class TeacherInfoNewEntity {

    private boolean IsSuccess;
    private DataEntity Data;

    /**
     * Named isIsSuccess because the boolean getter puts "is" before the field name IsSuccess.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Null when the reply carries no Data key, whatever IsSuccess says.
     */
    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public static class DataEntity {

        private String HeadPhoto;
        private String TeacherName;

        public String getHeadPhoto() {
            return HeadPhoto;
        }

        public void setHeadPhoto(String HeadPhoto) {
            this.HeadPhoto = HeadPhoto;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }
    }
}
