package com.belranix.studyhometeacher.event;

/**
 * 刷新新建课程第二部界面
 */
public class RefreshAddPlanSecondEvent {
}
