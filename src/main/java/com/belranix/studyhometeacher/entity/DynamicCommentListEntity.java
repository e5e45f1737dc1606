/*
 * Holds one comment's id, author name, head photo address, text and creation time, all as strings,
 * each read or written through a plain getter and setter with no checks.
 */
package com.belranix.studyhometeacher.entity;

/**
 * One comment on a moment.
 */
public class DynamicCommentListEntity {

    private String Id;
    private String UserName;
    private String HeadPhoto;
    private String Content;
    /**
     * CreateTime stays the text it was given; nothing here parses or formats it, and it is null
     * when never set.
     */
    private String CreateTime;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getHeadPhoto() {
        return HeadPhoto;
    }

    public void setHeadPhoto(String HeadPhoto) {
        this.HeadPhoto = HeadPhoto;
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
}
