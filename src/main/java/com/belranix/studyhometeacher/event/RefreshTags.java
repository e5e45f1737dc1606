/*
 * Empty event class with no fields; posting it is the whole signal.
 */
package com.belranix.studyhometeacher.event;

public class RefreshTags {//刷新课程标签
}
