package com.belranix.studyhometeacher.event;

/**
 * 刷新审批状态
 */
public class InReviewEvent {

}
