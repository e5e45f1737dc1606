package com.belranix.studyhometeacher.event;

/**
 * 刷新全部主页列表
 */
public class RefreshUzonEvent {
}
