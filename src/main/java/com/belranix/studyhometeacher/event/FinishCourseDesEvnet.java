package com.belranix.studyhometeacher.event;

/**
 * 结束编辑课程信息界面
 */
public class FinishCourseDesEvnet {
}
