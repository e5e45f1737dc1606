package com.belranix.studyhometeacher.event;

/**
 * 回复刷新首页
 */
public class RefreshHomeEvent {

}
