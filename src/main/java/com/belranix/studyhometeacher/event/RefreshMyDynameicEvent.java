package com.belranix.studyhometeacher.event;

/**
 * 刷新我的动态页面
 */
public class RefreshMyDynameicEvent {
}
