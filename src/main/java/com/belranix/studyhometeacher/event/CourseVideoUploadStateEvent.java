/*
 * Event carrying one int upload state, stored by the constructor in a public field.
 */
package com.belranix.studyhometeacher.event;

public class CourseVideoUploadStateEvent {

    public CourseVideoUploadStateEvent(int isUploading) {
        this.isUploading = isUploading;
    }

    public int isUploading;//0是未填写+已填写未提交,1是审核中,2是仅成功失败

}
