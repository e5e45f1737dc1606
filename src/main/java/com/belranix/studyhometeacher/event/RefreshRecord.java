/*
 * Empty event class carrying no data; subscribers act on its type alone.
 */
package com.belranix.studyhometeacher.event;

public class RefreshRecord {//通知钱包页面和Uticket页面刷新数据
}
