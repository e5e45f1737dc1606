/*
 * Event carrying one course id string, stored in a public field by the constructor.
 */
package com.belranix.studyhometeacher.event;

/**
 * 实时更新代课管理状态
 */
public class RefreshArrageClassEvent {
    public String cid;//课程id

    public RefreshArrageClassEvent(String cid) {
        this.cid = cid;
    }
}
