package com.belranix.studyhometeacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of course evaluations. Comments, and in each comment Replys and CommentTags, must be JSON
 * arrays.
 */
public class EvalistData {

    private boolean IsSuccess;
    private DataEntity Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public DataEntity getData() {
        return Data;
    }

    public static class DataEntity {
        private List<CommentsEntity> Comments;

        public List<CommentsEntity> getComments() {
            return Comments;
        }

        public static class CommentsEntity {
            private String DynamicId;
            /**
             * A float as text, e.g. "4.5".
             */
            private String Score;
            private String HeadPhoto;
            /**
             * Read directly, it has no accessor; used when HeadPhoto is empty.
             */
            public String WeChatHeadPhoto;
            private String CourseName;
            private String UserName;
            private String CreateTime;
            private String Content;
            private List<ReplysEntity> Replys;
            /**
             * Ids of the pictures attached to the evaluation.
             */
            private List<String> CommentImgs;
            private List<String> CommentTags;

            public String getDynamicId() {
                return DynamicId;
            }

            public String getScore() {
                return Score;
            }

            public String getHeadPhoto() {
                return HeadPhoto;
            }

            public String getCourseName() {
                return CourseName;
            }

            public String getUserName() {
                return UserName;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public String getContent() {
                return Content;
            }

            public List<ReplysEntity> getReplys() {
                return Replys;
            }

            public List<String> getCommentImgs() {
                return CommentImgs;
            }

            public List<String> getCommentTags() {
                return CommentTags;
            }

            /**
             * The teacher's reply. Its keys are Content and CreateTime like the comment's own, so
             * the accessors carry an X.
             */
            public static class ReplysEntity {
                @SerializedName("Content")
                private String ContentX;
                @SerializedName("CreateTime")
                private String CreateTimeX;

                public String getContentX() {
                    return ContentX;
                }

                public void setContentX(String ContentX) {
                    this.ContentX = ContentX;
                }

                public String getCreateTimeX() {
                    return CreateTimeX;
                }

                public void setCreateTimeX(String CreateTimeX) {
                    this.CreateTimeX = CreateTimeX;
                }
            }
        }
    }
}
