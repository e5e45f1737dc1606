package com.belranix.studyhometeacher.event;

/**
 * 刷新接课设置
 */
public class RefreshSettingEvent {
}
