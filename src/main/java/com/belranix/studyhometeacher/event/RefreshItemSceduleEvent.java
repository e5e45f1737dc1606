/*
 * Empty event class; its type alone is the signal, with no payload.
 */
package com.belranix.studyhometeacher.event;

public class RefreshItemSceduleEvent {//刷新全体老师课程单个item
}
