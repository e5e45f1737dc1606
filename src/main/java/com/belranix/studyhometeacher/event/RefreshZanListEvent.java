/*
 * Event carrying a single int, set once through the constructor into a public field.
 */
package com.belranix.studyhometeacher.event;

public class RefreshZanListEvent {

    public int i;

    public RefreshZanListEvent(int i) {
        this.i = i;
    }
}
