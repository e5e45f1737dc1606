/*
 * Plain data holder for one course's state: course id, sort value, status code, video address,
 * video certification flag and video screenshot, each private with a getter and setter. The
 * boolean getter is named isIsVideoCertify after its field. No method validates anything, so
 * CourseStatus holds whatever int is set, whether or not it is one of the 0 to 4 codes listed
 * below.
 */
package com.belranix.studyhometeacher.event;

/**
 * 初始未填写
 * 0: -----课程信息不全 对应的图片是 1号图
 * 1: -----未提交  对应的图片是 1号图
 * 2: -----审核中   对应的图片是 2号图
 * 3: -----审核成功  对应的图片是   3号图
 * 4: -----审核失败  对应的图片是   4号图
 */
public class StateEntity {

    private String CourseId;
    private int Sort;
    private int CourseStatus;
    private String VideoUrl;
    private boolean IsVideoCertify;
    private String VideoScreenshot;

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getCourseStatus() {
        return CourseStatus;
    }

    public void setCourseStatus(int CourseStatus) {
        this.CourseStatus = CourseStatus;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public boolean isIsVideoCertify() {
        return IsVideoCertify;
    }

    public void setIsVideoCertify(boolean IsVideoCertify) {
        this.IsVideoCertify = IsVideoCertify;
    }

    public String getVideoScreenshot() {
        return VideoScreenshot;
    }

    public void setVideoScreenshot(String VideoScreenshot) {
        this.VideoScreenshot = VideoScreenshot;
    }
}
