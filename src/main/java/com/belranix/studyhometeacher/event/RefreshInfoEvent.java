package com.belranix.studyhometeacher.event;

/**
 * 刷新个人中心
 */
public class RefreshInfoEvent {

}
