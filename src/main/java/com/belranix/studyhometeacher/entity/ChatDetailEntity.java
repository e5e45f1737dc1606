/*
 * Holds the header of one conversation (the parent's name, two head photo addresses, learning
 * intention and attend time) and its messages in UChats; each field is read or written only
 * through its getter and setter pair, with no checks or conversion.
 */
package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * A page of the private chat with one parent, parsed with fastjson.
 */
public class ChatDetailEntity {

    private String ParentName;
    private String HeadPhoto;
    /**
     * Both photo addresses are kept side by side; nothing here chooses between them when one is
     * missing.
     */
    private String WeChatHeadPhoto;
    private String LearnIntention;
    private String AttendTime;
    /**
     * The setter stores the list it is given, and the getter returns that same list, so a caller
     * that changes it changes this entity; when the data has no UChats the field stays null, so
     * check it before iterating.
     */
    private List<UChatsEntity> UChats;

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

    public String getAttendTime() {
        return AttendTime;
    }

    public void setAttendTime(String AttendTime) {
        this.AttendTime = AttendTime;
    }

    public List<UChatsEntity> getUChats() {
        return UChats;
    }

    public void setUChats(List<UChatsEntity> UChats) {
        this.UChats = UChats;
    }

    /**
     * One message of the conversation.
     */
    public static class UChatsEntity {

        private String Content;
        private String CreateTime;
        /**
         * 1 sent by the parent, 2 by the teacher.
         */
        private int SendRole;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        /**
         * An int, so a message whose role is missing from the data reads as 0, which is neither
         * sender.
         */
        public int getSendRole() {
            return SendRole;
        }

        public void setSendRole(int SendRole) {
            this.SendRole = SendRole;
        }
    }
}
