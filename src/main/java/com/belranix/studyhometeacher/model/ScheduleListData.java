/*
 * Models a schedule reply that carries its own IsSuccess flag and is not wrapped in MsgData. Its
 * Data is a nested list: each outer element is a group, and each inner list holds DataEntity
 * entries, so callers index it as Data.get(group).get(entry).
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

public class ScheduleListData {

    private boolean IsSuccess;
    /**
     * Either level may be null or empty when the reply sends nothing; no defaults are filled in
     * here.
     */
    private List<List<DataEntity>> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<List<DataEntity>> getData() {
        return Data;
    }

    public void setData(List<List<DataEntity>> Data) {
        this.Data = Data;
    }

    /**
     * One schedule entry: the frequency detail id, the course name, a start time and two counts.
     */
    public static class DataEntity {
        private String FrequencyDetailId;

        private String CourseName;
        /**
         * The start time is kept as the string the reply sends; nothing here parses it into a date
         * or time.
         */
        private String StartTime;
        /**
         * AllCount and AppliedCount are ints, so both read as 0 when the reply omits them.
         */
        private int AllCount;
        private int AppliedCount;

        public String getFrequencyDetailId() {
            return FrequencyDetailId;
        }

        public void setFrequencyDetailId(String frequencyDetailId) {
            FrequencyDetailId = frequencyDetailId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getAllCount() {
            return AllCount;
        }

        public void setAllCount(int AllCount) {
            this.AllCount = AllCount;
        }

        public int getAppliedCount() {
            return AppliedCount;
        }

        public void setAppliedCount(int AppliedCount) {
            this.AppliedCount = AppliedCount;
        }
    }
}
