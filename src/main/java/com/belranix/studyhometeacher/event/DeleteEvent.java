package com.belranix.studyhometeacher.event;

/**
 * 删除
 */
public class DeleteEvent {
}
