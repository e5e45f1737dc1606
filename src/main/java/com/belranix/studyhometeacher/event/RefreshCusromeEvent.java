package com.belranix.studyhometeacher.event;

/**
 * 有新消息刷新界面
 */
public class RefreshCusromeEvent {
}
