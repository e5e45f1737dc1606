/*
 * Stores a user's name, head photo and the time of the like, each as a String behind a getter and
 * setter.
 */
package com.belranix.studyhometeacher.entity;

/**
 * One like of a moment: who gave it.
 */
public class UzoneZanListEntity {

    private String UserName;
    private String HeadPhoto;
    /**
     * Kept as text exactly as the reply sends it; nothing here parses it or sorts by it.
     */
    private String CreateTime;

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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
