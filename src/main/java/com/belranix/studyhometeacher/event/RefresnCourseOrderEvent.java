package com.belranix.studyhometeacher.event;

/**
 * 刷新收支界面
 */
public class RefresnCourseOrderEvent {
}
