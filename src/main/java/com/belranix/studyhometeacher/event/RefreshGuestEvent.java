/*
 * Event carrying an int; GuestbookFragment reloads page 1, fetching evaluations when it is 1 and
 * messages otherwise.
 */
package com.belranix.studyhometeacher.event;

public class RefreshGuestEvent {

    public int i;

    public RefreshGuestEvent(int i) {
        this.i = i;
    }
}
