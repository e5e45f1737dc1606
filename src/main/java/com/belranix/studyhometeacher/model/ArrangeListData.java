/*
 * Holds a reply's success flag and its list of classes. Each class can be flattened into an
 * Android Parcel and rebuilt from it, so it can move between screens in an Intent. The outer class
 * has only getters, while each DataEntity has a getter and setter for every private field.
 */
package com.belranix.studyhometeacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The classes of one course; carries its own IsSuccess and Data.
 */
public class ArrangeListData {

    private boolean IsSuccess;
    /**
     * Null rather than empty when the reply has no Data key.
     */
    private List<DataEntity> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * One class. Parcelable because it travels to the class detail screen as the "data" extra.
     */
    public static class DataEntity implements Parcelable {
        private String FrequencyId;
        private String FrequencyName;
        private String StartTime;
        private int FrequencyDetailFinishCount;
        /**
         * Read and assigned directly, it has no accessor.
         */
        public int ClassCount;
        private int BuyCount;
        private int AllCount;

        /**
         * Needed explicitly: declaring the Parcel constructor below removes Java's implicit
         * no-argument constructor, which creating an empty instance to fill from a reply relies
         * on.
         */
        public DataEntity() {
        }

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

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getFrequencyDetailFinishCount() {
            return FrequencyDetailFinishCount;
        }

        public void setFrequencyDetailFinishCount(int FrequencyDetailFinishCount) {
            this.FrequencyDetailFinishCount = FrequencyDetailFinishCount;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int BuyCount) {
            this.BuyCount = BuyCount;
        }

        public int getAllCount() {
            return AllCount;
        }

        public void setAllCount(int AllCount) {
            this.AllCount = AllCount;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must equal the read order in the Parcel constructor: three
            // strings, then FrequencyDetailFinishCount, ClassCount, BuyCount and AllCount as ints.
            // Swapping two writes would silently move a value into the wrong field on the other
            // side, for example a BuyCount of 5 arriving as ClassCount.
            dest.writeString(this.FrequencyId);
            dest.writeString(this.FrequencyName);
            dest.writeString(this.StartTime);
            dest.writeInt(this.FrequencyDetailFinishCount);
            dest.writeInt(this.ClassCount);
            dest.writeInt(this.BuyCount);
            dest.writeInt(this.AllCount);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, because a Parcel records
         * positions only, not field names.
         */
        protected DataEntity(Parcel in) {
            this.FrequencyId = in.readString();
            this.FrequencyName = in.readString();
            this.StartTime = in.readString();
            this.FrequencyDetailFinishCount = in.readInt();
            this.ClassCount = in.readInt();
            this.BuyCount = in.readInt();
            this.AllCount = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild DataEntity objects and
         * arrays from a Parcel, so it must stay public static final.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}
