package com.belranix.studyhometeacher.event;

/**
 * 刷新评论列表
 */
public class RefreshCommentListEvent {


}
