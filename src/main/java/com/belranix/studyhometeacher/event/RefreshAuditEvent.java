package com.belranix.studyhometeacher.event;

/**
 * 审核通过/失败刷新首页
 */
public class RefreshAuditEvent {

}
