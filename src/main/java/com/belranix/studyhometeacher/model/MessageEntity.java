package com.belranix.studyhometeacher.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One system message of the message centre. Parcelable so that MessageCenterEntity can carry a
 * list of them.
 */
public class MessageEntity implements Parcelable {

    private String MsgTitle;
    private String MsgBody;
    /**
     * A server path such as /Upload/GiveTickets/x.jpg, empty when the message has no picture.
     */
    private String MsgPic;
    /**
     * U-tickets given with the message, 0 for none.
     */
    private int TicketCount;
    private String CreateTime;

    public String getMsgTitle() {
        return MsgTitle;
    }

    public String getMsgBody() {
        return MsgBody;
    }

    public String getMsgPic() {
        return MsgPic;
    }

    public int getTicketCount() {
        return TicketCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public MessageEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MsgTitle);
        dest.writeString(this.MsgBody);
        dest.writeString(this.MsgPic);
        dest.writeInt(this.TicketCount);
        dest.writeString(this.CreateTime);
    }

    protected MessageEntity(Parcel in) {
        this.MsgTitle = in.readString();
        this.MsgBody = in.readString();
        this.MsgPic = in.readString();
        this.TicketCount = in.readInt();
        this.CreateTime = in.readString();
    }

    public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };
}
