/*
 * Event carrying one int in a public field, assigned by the constructor.
 */
package com.belranix.studyhometeacher.event;

/**
 * 更新签到界面消息数
 */
public class SigneFragmentEvent {

    public int i;

    public SigneFragmentEvent(int i) {
        this.i = i;
    }
}
