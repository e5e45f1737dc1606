package com.belranix.studyhometeacher.event;

/**
 * 刷新收支记录
 */
public class RefreshUntiketRecordEvent {
}
