/*
 * Reply holding a success flag and a list of DataEntity records, each record with an id, a teacher
 * id and an int image type, in its own IsSuccess/Data fields rather than a MsgData wrapper.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class TeacherIdData {
    private boolean IsSuccess;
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
     * One image record; the only logic it carries is its fields.
     */
    public static class DataEntity {
        private String Id;
        private String TeacherId;
        /**
         * A raw int code that reads as 0 when absent; no constants for its values are defined
         * here.
         */
        private int TeacherImageType;
        /**
         * Public and without accessors, unlike the other fields. It is false after parsing unless
         * the reply carries a key of the same name.
         */
        public boolean isShowDelete;

        public String getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(String TeacherId) {
            this.TeacherId = TeacherId;
        }

        public int getTeacherImageType() {
            return TeacherImageType;
        }

        public void setTeacherImageType(int TeacherImageType) {
            this.TeacherImageType = TeacherImageType;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }
    }
}
