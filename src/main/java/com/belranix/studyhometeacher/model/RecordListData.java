package com.belranix.studyhometeacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The teacher's resume entries; carries its own IsSuccess and Data. Data must be a JSON array.
 */
public class RecordListData {

    private boolean IsSuccess;
    private List<DataEntity> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * One resume entry: a period and what the teacher did in it. Parcelable because it travels to
     * the menu and the edit screen as the "data" extra.
     */
    public static class DataEntity implements Parcelable {
        private String Id;
        private String StartTime;
        private String EndTime;
        private String Content;

        public DataEntity() {
        }

        public String getId() {
            return Id;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getContent() {
            return Content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.StartTime);
            dest.writeString(this.EndTime);
            dest.writeString(this.Content);
        }

        protected DataEntity(Parcel in) {
            this.Id = in.readString();
            this.StartTime = in.readString();
            this.EndTime = in.readString();
            this.Content = in.readString();
        }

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
