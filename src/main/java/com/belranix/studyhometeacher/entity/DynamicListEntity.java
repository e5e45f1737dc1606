package com.belranix.studyhometeacher.entity;

import java.util.List;

/**
 * One moment the teacher posted, parsed with fastjson.
 */
public class DynamicListEntity {

    private String Id;
    private String Info;
    private String CreateTime;
    /**
     * Stored file ids of the attached pictures.
     */
    private List<String> ImageIds;
    /**
     * How many parents liked the moment and how many comments it has.
     */
    private int ZanCount;
    private int CommentCount;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public List<String> getImageIds() {
        return ImageIds;
    }

    public void setImageIds(List<String> ImageIds) {
        this.ImageIds = ImageIds;
    }

    public int getZanCount() {
        return ZanCount;
    }

    public void setZanCount(int ZanCount) {
        this.ZanCount = ZanCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }
}
