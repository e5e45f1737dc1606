/*
 * Holds a message list response — a success flag, a message string and a list of message entries —
 * and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three fields in the same order. The list is rebuilt through the element
 * type's own CREATOR.
 */
package com.belranix.studyhometeacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageCenterEntity implements Parcelable {
    
    /**
     * IsSuccess : true
     * Message :
     * Data : [{"CreateUserId":0,"EditUserId":0,"SendType":0,"IsSend":false,"CreateTime":"0001-01-01T00:00:00","EditTime":"0001-01-01T00:00:00","IntelligentTeacher":1000000005,"OfficialName":"MSDZ2145","ResponsiblePerson":"默认","MsgId":"16E80EDFC6DB4069B3C6D008FFB0370C","MsgTitle":"xxdsfsxfsdsdf","MsgPic":"/Upload/GiveTickets/U201704281031346907.jpg","TicketCount":1,"BuyLowerTicketCount":0,"RelateId":13,"MsgBody":"testsdsdsfs","UserId":0,"ReadTime":"2017-05-02T11:31:37.5403185","Type":0}]
     */
    
    private boolean IsSuccess;
    private String Message;
    /**
     * CreateUserId : 0
     * EditUserId : 0
     * SendType : 0
     * IsSend : false
     * CreateTime : 0001-01-01T00:00:00
     * EditTime : 0001-01-01T00:00:00
     * IntelligentTeacher : 1000000005
     * OfficialName : MSDZ2145
     * ResponsiblePerson : 默认
     * MsgId : 16E80EDFC6DB4069B3C6D008FFB0370C
     * MsgTitle : xxdsfsxfsdsdf
     * MsgPic : /Upload/GiveTickets/U201704281031346907.jpg
     * TicketCount : 1
     * BuyLowerTicketCount : 0
     * RelateId : 13
     * MsgBody : testsdsdsfs
     * UserId : 0
     * ReadTime : 2017-05-02T11:31:37.5403185
     * Type : 0
     */
    
    private List<MessageEntity> Data;
    
    /**
     * These accessors are named isSuccess and setSuccess, not isIsSuccess as in the other response
     * models, while the field keeps its capitalised name.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }
    
    public void setSuccess(boolean success) {
        IsSuccess = success;
    }
    
    public String getMessage() {
        return Message;
    }
    
    public void setMessage(String message) {
        Message = message;
    }
    
    public List<MessageEntity> getData() {
        return Data;
    }
    
    public void setData(List<MessageEntity> data) {
        Data = data;
    }
    
    public MessageCenterEntity() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is flag, then list, then message, which differs from the declaration
        // order. The constructor below must keep this exact sequence, or every later value reads
        // back wrong.
        dest.writeByte(this.IsSuccess ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.Data);
        dest.writeString(this.Message);
    }
    
    protected MessageCenterEntity(Parcel in) {
        this.IsSuccess = in.readByte() != 0;
        // createTypedArrayList builds a new list through MessageEntity.CREATOR; a list written as
        // null reads back as null.
        this.Data = in.createTypedArrayList(MessageEntity.CREATOR);
        this.Message = in.readString();
    }
    
    public static final Parcelable.Creator<MessageCenterEntity> CREATOR = new Parcelable
            .Creator<MessageCenterEntity>() {
        @Override
        public MessageCenterEntity createFromParcel(Parcel source) {
            return new MessageCenterEntity(source);
        }
        
        @Override
        public MessageCenterEntity[] newArray(int size) {
            return new MessageCenterEntity[size];
        }
    };
}
