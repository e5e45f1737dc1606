/*
 * Holds one parsed page of parent messages with the teacher's replies under each one. The top
 * level has the success flag and a DataEntity. DataEntity holds the message list. Each message
 * carries its text, its time, the parent's name, two separate head photo strings and its own reply
 * list. Messages and the page expose only getters, so they stay as parsed.
 */
package com.belranix.studyhometeacher.model;

import java.util.List;

/**
 * A page of parent messages. Messages, and in each message Replys, must be JSON arrays, and
 * ParentHeadPhoto a string (empty when there is none).
 */
public class GuestbookData {

    /**
     * The getter is named isIsSuccess because the field name already begins with Is.
     */
    private boolean IsSuccess;
    private DataEntity Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public DataEntity getData() {
        return Data;
    }

    public static class DataEntity {
        private List<MessagesEntity> Messages;

        public List<MessagesEntity> getMessages() {
            return Messages;
        }

        public static class MessagesEntity {
            private String Id;
            private String Content;
            private String CreateTime;
            private String ParentName;
            private String ParentHeadPhoto;
            /**
             * Kept apart from ParentHeadPhoto; a reader that shows a picture has to choose between
             * the two itself.
             */
            private String ParentWeChatHeadPhoto;
            private List<ReplysEntity> Replys;

            public String getId() {
                return Id;
            }

            public String getContent() {
                return Content;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getParentName() {
                return ParentName;
            }

            public String getParentHeadPhoto() {
                return ParentHeadPhoto;
            }

            public String getParentWeChatHeadPhoto() {
                return ParentWeChatHeadPhoto;
            }

            public List<ReplysEntity> getReplys() {
                return Replys;
            }

            /**
             * A reply's text key is ReplyContent, not Content, so it does not clash with the
             * message's own key and needs no renaming as the evaluation replies do.
             */
            public static class ReplysEntity {
                private String ReplyContent;
                private String CreateTime;

                public String getReplyContent() {
                    return ReplyContent;
                }

                /**
                 * Only replies have setters, so a reply's text and time can be changed after
                 * parsing while the message around it cannot.
                 */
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
}
