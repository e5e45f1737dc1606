/*
 * Empty event class with no fields; subscribers react to its type alone.
 */
package com.belranix.studyhometeacher.event;

public class FinishCopyCourseEvent {//销毁复制课程的activity
}
