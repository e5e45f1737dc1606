/*
 * Joins a parent's profile (id, name, two head photo addresses, mobile, attend time and the formal
 * flag) with the parent's messages; each MessageListEntity carries its own sender name and photos,
 * text, time and a list of ReplysEntity, so the nesting runs parent, message, reply, and no
 * accessor does more than read or write its field.
 */
package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * A parent with a page of the messages the parent left, parsed with fastjson.
 */
public class CurstomerDetailEnity {

    /**
     * ParentId is the only id at the top level; each message below carries its own Id.
     */
    private String ParentId;
    private String ParentName;
    private String HeadPhoto;
    /**
     * Both photo addresses are kept side by side, and nothing here picks one when the other is
     * missing.
     */
    private String WeChatHeadPhoto;
    /**
     * True for a customer who bought a course, false for a follower.
     */
    private boolean IsFormal;
    private String Mobile;
    private String AttendTime;
    /**
     * Stored and returned as the same list, not a copy; null when absent from the data, so check
     * it before iterating.
     */
    private List<MessageListEntity> MessageList;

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

    /**
     * A boolean, so a parent whose flag was absent from the data reads as false, the same as a
     * follower.
     */
    public boolean isIsFormal() {
        return IsFormal;
    }

    public void setIsFormal(boolean IsFormal) {
        this.IsFormal = IsFormal;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getAttendTime() {
        return AttendTime;
    }

    public void setAttendTime(String AttendTime) {
        this.AttendTime = AttendTime;
    }

    public List<MessageListEntity> getMessageList() {
        return MessageList;
    }

    public void setMessageList(List<MessageListEntity> MessageList) {
        this.MessageList = MessageList;
    }

    /**
     * A message the parent left, with the teacher's replies.
     */
    public static class MessageListEntity {

        private String Id;
        /**
         * Each message has its own sender name and photo fields, separate from the outer
         * ParentName and HeadPhoto; nothing keeps the two in step.
         */
        private String ParentName;
        private String ParentHeadPhoto;
        private String ParentWeChatHeadPhoto;
        private String Content;
        private String CreateTime;
        /**
         * Replies belong to one message; the list is null when the message had none in the data,
         * and its order is the order parsed.
         */
        private List<ReplysEntity> Replys;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String ParentName) {
            this.ParentName = ParentName;
        }

        public String getParentHeadPhoto() {
            return ParentHeadPhoto;
        }

        public void setParentHeadPhoto(String ParentHeadPhoto) {
            this.ParentHeadPhoto = ParentHeadPhoto;
        }

        public String getParentWeChatHeadPhoto() {
            return ParentWeChatHeadPhoto;
        }

        public void setParentWeChatHeadPhoto(String ParentWeChatHeadPhoto) {
            this.ParentWeChatHeadPhoto = ParentWeChatHeadPhoto;
        }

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

        public List<ReplysEntity> getReplys() {
            return Replys;
        }

        public void setReplys(List<ReplysEntity> Replys) {
            this.Replys = Replys;
        }

        public static class ReplysEntity {

            /**
             * A reply has only its text and time; it carries no sender fields.
             */
            private String ReplyContent;
            private String CreateTime;

            public String getReplyContent() {
                return ReplyContent;
            }

            public void setReplyContent(String ReplyContent) {
                this.ReplyContent = ReplyContent;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }
        }
    }
}
